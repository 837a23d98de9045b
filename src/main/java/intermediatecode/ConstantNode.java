/*
 * Holds a literal value in the expression tree, built from a token and a data type, with integer
 * and real shortcuts that create the matching token. Boolean constants are shared as the True and
 * False instances, and jump code relies on comparing against those exact instances.
 */
package intermediatecode;

import lexical.DataType;
import lexical.Token;
import lexical.TokenFalseValue;
import lexical.TokenIntegerNumber;
import lexical.TokenRealNumber;
import lexical.TokenTrueValue;

/**
 * ConstantNode class definition
 */
public class ConstantNode extends ExpressionNode {

    public static final ConstantNode True = new ConstantNode(new TokenTrueValue(),
            DataType.Boolean);
    public static final ConstantNode False = new ConstantNode(new TokenFalseValue(),
            DataType.Boolean);

    public ConstantNode(final Token tok, final DataType t) {
        super(tok, t);
    }

    public ConstantNode(final int i) {
        super(new TokenIntegerNumber(i), DataType.Integer);
    }

    public ConstantNode(final double d) {
        super(new TokenRealNumber(d), DataType.Real);
    }

    @Override
    public void printGotoThreeAddressesCode(final int labelIfTrue,
                                            final int labelIfFalse) {
        // This is an identity comparison: only the shared True and False objects produce a goto,
        // and a label of 0 suppresses it. Numeric constants and separately built boolean constants
        // emit nothing.
        if ((this == True) && (labelIfTrue != 0)) {
            aThreeAddressesCodeLine("goto L" + labelIfTrue);
        } else if ((this == False) && (labelIfFalse != 0)) {
            aThreeAddressesCodeLine("goto L" + labelIfFalse);
        }
    }

    @Override
    public String generateExpressionPythonCode() {

        // Python spells booleans with a capital letter, so the lowercase token text is rewritten;
        // any other literal passes through unchanged.
        if (token.toString().equals("true")) {
            return "True";
        } else if (token.toString().equals("false")) {
            return "False";
        }

        return token.toString();
    }

    @Override
    public String generateExpressionJavaCode() {

        if (token.toString().equals("true")) {
            return "true";
        } else if (token.toString().equals("false")) {
            return "false";
        }

        return token.toString();
    }

    @Override
    public String generateExpressionPHPCode() {
        // PHP output uses the token text unchanged, booleans included.
        return token.toString();
    }

    @Override
    public String generateExpressionCSCode() {

        if (token.toString().equals("true")) {
            return "true";
        } else if (token.toString().equals("false")) {
            return "false";
        }

        return token.toString();
    }

    @Override
    public void printPHPCode(int level) {
        printAPHPCodeLine(level, "$");
    }

    @Override
    public Object getValue() {
        return token.getValue();
    }

}
