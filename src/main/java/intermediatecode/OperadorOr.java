/*
 * OR node producing short-circuit jumps: the first operand jumps on true to the caller's true
 * label, or to a fresh label placed after the second operand when none is given; on false it falls
 * into the second operand, which uses the caller's labels.
 */
package intermediatecode;

import lexical.Token;

public class OperadorOr extends LogicalOperatorNode {

    public OperadorOr(Token operador, ExpressionNode x1, ExpressionNode x2) {
        super(operador, x1, x2);
    }

    public void printGotoThreeAddressesCode(int labelIfTrue, int labelIfFalse) {
        int label = labelIfTrue != 0 ? labelIfTrue : newLabel();
        expr1.printGotoThreeAddressesCode(label, 0);
        expr2.printGotoThreeAddressesCode(labelIfTrue, labelIfFalse);
        if (labelIfTrue == 0) printAThreeAddressesCodeLabel(label);
    }

    public void printPythonCode(int level) {
        System.out.println("IN LOGICAL OPERATOR NODE FIXME:");
    }

    @Override
    public String generateExpressionPythonCode () {
        return expr1.generateExpressionPythonCode() + " or " + expr2.generateExpressionPythonCode();
    }
}
