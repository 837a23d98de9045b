package comment;

public class MultipleCommentNode extends CommentNode {

// Constructor.
	MultipleCommentNode( String comment, boolean sameLine)
	{
    super(comment,sameLine);
  }

	public String getComment(int level, String lang)
	{
    String s = "\n";
    if (lang.equals("Python"))
    {
      for (int i = 0; i < level; i++) s = s + "\t";
      // sameLine only changes the ending: a trailing space keeps code on that line, else a
      // newline. Other languages yield just "\n".
      if (sameLine) s = s + "'''" +comment + "''' ";
      else s = s + "'''" +comment + "''' \n";
    }
    else if (lang.equals("CS") || lang.equals("Java") || lang.equals("PHP"))
    {
      for (int i = 0; i < level; i++) s = s + "\t";
      if (sameLine) s = s + "/*" +comment + "*/ ";
      else s = s + "/*" +comment + "*/ \n";
    }

    return s;
	}
}
