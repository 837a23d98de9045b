/*
 * Collects comments in a singly linked list in insertion order, appending single-line or
 * multi-line nodes at the tail, then renders them by joining each node's text for a given level
 * and language.
 */
package comment;

public class Comment {
	CommentNode firstCommentNode;
  CommentNode lastCommentNode;

  public Comment() {
	  firstCommentNode = null;
    lastCommentNode = null;
	}

  public void addSingleCommentNode(String comment, boolean sameLine)
  {
   	CommentNode tmp = new SingleCommentNode(comment, sameLine);
		if (this.firstCommentNode == null) { // First node.
			this.firstCommentNode = tmp;
      this.lastCommentNode = tmp;
		} else {
      // Both pointers start null together, so a non-null head guarantees a tail to link from.
      this.lastCommentNode.nextComment = tmp;
      this.lastCommentNode = tmp;
    }
  }

  public void addMultipleCommentNode(String comment, boolean sameLine)
  {
   	CommentNode tmp = new MultipleCommentNode(comment, sameLine);
		if (this.firstCommentNode == null) {
			this.firstCommentNode = tmp;
      this.lastCommentNode = tmp;
		}	else {
      this.lastCommentNode.nextComment = tmp;
      this.lastCommentNode = tmp;
    }
  }

	// Each comment node is printed.
  public String getComments(int level, String lang) {

	  String comments = "";
    CommentNode tmp = this.firstCommentNode;
    while (tmp != null) {
      comments = comments + tmp.getComment(level, lang);
	    tmp = tmp.nextComment;
    }

		// An empty list returns the empty string.
		return comments;
  }
}
