package intermediatecode;

import lexical.Token;

public class OperadorNot extends LogicalOperatorNode {

    public OperadorNot(Token operador, ExpressionNode x) {
        super(operador, x, x);
    }

    public void printGotoThreeAddressesCode(int labelIfTrue, int labelifFalse) {
        expr2.printGotoThreeAddressesCode(labelifFalse, labelIfTrue);
    }

    public String toString() {
        return token.toString() +" " +expr2.toString();
    }
}
