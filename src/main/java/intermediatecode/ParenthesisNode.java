/*
 * Wraps one subexpression so that each target-language generator re-emits it between parentheses,
 * while three-address code drops the grouping and lowers the inner expression directly; the node's
 * data type is copied from that expression when it is built.
 */
package intermediatecode;

public class ParenthesisNode extends OperatorNode {
  public ExpressionNode expression;

  public ParenthesisNode(ExpressionNode expression) {
    super(null, expression.dataType);
    this.expression = expression;
  }

  public ExpressionNode generateThreeAddressesCode() {
    // Parentheses only fix evaluation order, which the lowered temporaries already capture.
    return expression.makeThreeAddressesCode();
  }

  public String generateExpressionPythonCode() {
    return "(" + expression.generateExpressionPythonCode() + ") ";
  }

  public String generateExpressionCSCode() {
    return "(" + expression.generateExpressionCSCode() + ") ";
  }

  public String generateExpressionJavaCode() {
    return "(" + expression.generateExpressionJavaCode() + ") ";
  }

  public String generateExpressionPHPCode() {
    return "(" + expression.generateExpressionPHPCode() + ") ";
  }

  @Override
  public void printPHPCode(int level) {
  }

  public String toString() {
    return "(" + expression.toString() + ")";
  }

}
