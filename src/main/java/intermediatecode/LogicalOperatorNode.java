/*
 * Represents logical AND, OR and NOT expressions, typing them when built and rendering them as
 * code. The constructors derive dataType from the operands and stop the run through error() when
 * no type results. generateThreeAddressesCode turns the jump code of the subclass's
 * printGotoThreeAddressesCode into a true/false temporary. The generateExpression*Code methods
 * rebuild the text recursively by token id, and getValue evaluates the operands' current values.
 */
package intermediatecode;

import lexical.DataType;
import lexical.IdToken;
import lexical.Token;

public class LogicalOperatorNode extends ExpressionNode {

    public ExpressionNode expr1, expr2;

    /**
     * Binary form: a null result from DataType.getDataTypeCompatible on the two operand types
     * counts as a type clash.
     */
    public LogicalOperatorNode(Token tok, ExpressionNode e1, ExpressionNode e2) {
        super(tok, null);
        expr1 = e1;
        expr2 = e2;
        dataType = DataType.getDataTypeCompatible(expr1.dataType, expr2.dataType);
        if (dataType == null) error("Semantic error: Incompatible data type between operands");
    }

    public LogicalOperatorNode(Token tok, ExpressionNode e1) {
        super(tok, null);
        expr1 = e1;
        dataType = comprobar(expr1.dataType);
        if (dataType == null) error("Semantic error: Incompatible data type between operands");
    }

    //para el operador not
    public DataType comprobar(DataType type1) {
        // Any other type, null included, yields null, which the unary constructor reports as a
        // semantic error.
        if (type1 == DataType.Boolean) return DataType.Boolean;
        else return null;
    }

    //AND OR
    public DataType comprobar(DataType type1, DataType type2) {
        if (type1 == DataType.Boolean && type2 == DataType.Boolean)
            return DataType.Boolean;
        else
            return null;
    }

    /**
     * The jump code gets 0 as its true target, so a true condition falls through into the true
     * assignment. Example: with the label counter at 4, labelFalse is 5 and labelEnd is 6, giving
     * temp = true; goto L6; L5: temp = false; L6:.
     */
    public ExpressionNode generateThreeAddressesCode() {
        int labelFalse = newLabel();
        int labelEnd = newLabel();
        TempNode temp = new TempNode(dataType);
        printGotoThreeAddressesCode(0, labelFalse);
        aThreeAddressesCodeLine(temp.toString() + " = true");
        aThreeAddressesCodeLine("goto L" + labelEnd);
        printAThreeAddressesCodeLabel(labelFalse);
        aThreeAddressesCodeLine(temp.toString() + " = false");
        printAThreeAddressesCodeLabel(labelEnd);
        return temp;
    }

    /**
     * Each operand is first reduced with makeThreeAddressesCode and the resulting nodes' text is
     * joined; a NOT token matches neither test, so nothing is printed for it.
     */
    public void printJavaCode(int level) {
        ExpressionNode left = expr1.makeThreeAddressesCode();
        ExpressionNode right = expr2.makeThreeAddressesCode();
        if (token.id == IdToken.AND) printAJavaCodeLine(level, left.toString() + " && " + right.toString());
        if (token.id == IdToken.OR) printAJavaCodeLine(level, left.toString() + " || " + right.toString());
    }

    public void printPHPCode(int level) {
    }

    @Override
    public String generateExpressionPythonCode() {
        String logicalExpr= "";

        // Only expr1 is used for NOT; a token id outside these three leaves the empty string.
        if (token.id == IdToken.AND) logicalExpr = expr1.generateExpressionPythonCode() + " and " + expr2.generateExpressionPythonCode();
        else if (token.id == IdToken.OR) logicalExpr = expr1.generateExpressionPythonCode() + " or " + expr2.generateExpressionPythonCode();
        else if (token.id == IdToken.NOT) logicalExpr = " not " + expr1.generateExpressionPythonCode();

        return logicalExpr;
    }

    @Override
    public String generateExpressionJavaCode() {
        String logicalExpr= "";

        // Same pattern as the Python form, using C-style operators.
        if (token.id == IdToken.AND) logicalExpr = expr1.generateExpressionJavaCode() + " && " + expr2.generateExpressionJavaCode();
        else if (token.id == IdToken.OR) logicalExpr = expr1.generateExpressionJavaCode() + " || " + expr2.generateExpressionJavaCode();
        else if (token.id == IdToken.NOT) logicalExpr = " ! " + expr1.generateExpressionJavaCode();

        return logicalExpr;
    }

    @Override
    public String generateExpressionPHPCode() {
        String logicalExpr= "";

        if (token.id == IdToken.AND) logicalExpr = expr1.generateExpressionPHPCode() + " && " + expr2.generateExpressionPHPCode();
        else if (token.id == IdToken.OR) logicalExpr = expr1.generateExpressionPHPCode() + " || " + expr2.generateExpressionPHPCode();
        else if (token.id == IdToken.NOT) logicalExpr = " ! " + expr1.generateExpressionPHPCode();

        return logicalExpr;
    }

    @Override
    public String generateExpressionCSCode() {
        String logicalExpr= "";

        if (token.id == IdToken.AND) logicalExpr = expr1.generateExpressionCSCode() + " && " + expr2.generateExpressionCSCode();
        else if (token.id == IdToken.OR) logicalExpr = expr1.generateExpressionCSCode() + " || " + expr2.generateExpressionCSCode();
        else if (token.id == IdToken.NOT) logicalExpr = " ! " + expr1.generateExpressionCSCode();

        return logicalExpr;
    }

    public String toString() {
        return expr1 +" " + token + " "+ expr2;
    }

    public Object getValue (){
        Object value = Boolean.valueOf(true);

        Object value1 = expr1.getValue();
        // Reusing value1 means expr2, which the unary constructor leaves null, is never read for
        // NOT.
        Object value2 = token.id == IdToken.NOT ? value1 : expr2.getValue();  // Not has one operand

        // error() prints the message and exits the process, so control does not reach the code
        // below with a null value.
        if (value1 == null)
            error("Running error. " + expr1 + " is not inittialize");
        if (value2 == null)
            error("Running error. " + expr2 + " is not inittialize");

        if (value2 == null || value1 == null) return value;

        // The casts assume both values are Boolean; for example, AND of true and false yields
        // false.
        switch (token.id) {
            case IdToken.AND:
                value = (Boolean) value1 && (Boolean) value2;
                break;
            case IdToken.OR:
                value = (Boolean) value1 || (Boolean) value2;
                break;
            case IdToken.NOT:
                value = !(Boolean) value1;
                break;
        }
        return value;
    }

}
