package intermediatecode;

public class ParenthesisNode extends OperatorNode {
  public ExpressionNode expression;

  public ParenthesisNode(ExpressionNode expression) {
    super(null, expression.dataType);
    this.expression = expression;
  }

  public ExpressionNode generateThreeAddressesCode() {
    int f = newLabel();
    int a = newLabel();
    TempNode temp = new TempNode(dataType);
    printGotoThreeAddressesCode(0, f);
    aThreeAddressesCodeLine(temp.toString() + " = true");
    aThreeAddressesCodeLine("goto L" + a);
    printAThreeAddressesCodeLabel(f);
    aThreeAddressesCodeLine(temp.toString() + " = false");
    printAThreeAddressesCodeLabel(a);
    return temp;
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
