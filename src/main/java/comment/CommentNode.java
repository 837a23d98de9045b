package comment;

public abstract class CommentNode {
  String comment;
  boolean sameLine;
  CommentNode nextComment;

// Constructor.
	CommentNode( String comment1, boolean sameLine1)
	{
		this.comment = comment1;
    this.sameLine = sameLine1;
		this.nextComment = null;
	}

	public abstract String getComment(int level, String lang);
}
