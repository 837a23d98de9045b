/*
 * Holds one comment's text, whether it shares a line with code, and a link to the next comment,
 * rendered per target language.
 */
package comment;

public abstract class CommentNode {
  String comment;
  boolean sameLine;
  CommentNode nextComment;

// Constructor.
	CommentNode( String comment, boolean sameLine)
	{
		this.comment = comment;
    this.sameLine = sameLine;
		this.nextComment = null;
	}

	public abstract String getComment(int level, String lang);
}
