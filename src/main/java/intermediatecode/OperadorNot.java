/*
 * NOT node: the single operand fills both slots of the binary parent, and jump code swaps the
 * caller's true and false labels for it.
 */
package intermediatecode;

import lexical.Token;

public class OperadorNot extends LogicalOperatorNode {

    public OperadorNot(Token operador, ExpressionNode x) {
        super(operador, x, x);
    }

    public void printGotoThreeAddressesCode(int labelIfTrue, int labelIfFalse) {
        expr2.printGotoThreeAddressesCode(labelIfFalse, labelIfTrue);
    }

    public String toString() {
        return token.toString() +" " +expr2.toString();
    }
}
