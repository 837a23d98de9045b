/*
 * Base for unary operator nodes: it stores the operand, types the result as at least Integer
 * through maxNumericType, and reports a semantic error when that yields null.
 */
package intermediatecode;

import lexical.DataType;
import lexical.Token;

public abstract class OperadorUnario extends OperatorNode {

    // expr --> posible expresion (identificador, constante o temporal)
    public ExpressionNode expr;

    public OperadorUnario(Token operador, ExpressionNode expr) {
        super(operador, null);
        this.expr = expr;
        dataType = DataType.maxNumericType (DataType.Integer, expr.dataType);   //minimo sera el tipo Integer
        if (dataType == null) error("Semantic error: Incompatible data type.");
    }

    public ExpressionNode generateThreeAddressesCode() {
        return null;
    }

    public String toString() {
        // Renders the operator token and the operand separated by one space.
        return token.toString() +" " + expr.toString();
    }

}
