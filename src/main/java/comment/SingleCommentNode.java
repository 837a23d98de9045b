/*
 * Renders a line comment: a same-line comment follows two spaces, others start a new line indented
 * by level tabs.
 */
package comment;

public class SingleCommentNode extends CommentNode {

// Constructor.
	SingleCommentNode( String comment, boolean sameLine)
	{
    super(comment,sameLine);
}

	public String getComment(int level, String lang )
	{
	  String commentCode = "";
    if (sameLine) commentCode = commentCode + "  ";
    else
    {
      commentCode = "\n";
      for (int i = 0; i < level; i++) commentCode = commentCode + "\t";
    }

	  // Python uses #, PHP uses // without a newline, and CS and Java end with a newline. Any
	  // other language gets only the spacing.
	  if (lang.equals("Python")) commentCode = commentCode + "#" + comment;
    else if ((lang.equals("CS")) || (lang.equals("Java")))
    {
      commentCode = commentCode + "//" + comment + "\n";
    }
    else if (lang.equals("PHP"))
    {
      commentCode = commentCode + "//" + comment;
    }
    return commentCode;
	}
}
