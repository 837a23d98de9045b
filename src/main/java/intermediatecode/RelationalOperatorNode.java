/*
 * Models a comparison of two operands using one of six relational tokens (<=, >=, !=, ==, >, <).
 * The constructor checks that the operand types are compatible and then gives the node the Boolean
 * type. The same operands are then lowered to a conditional jump in three-address code, rendered
 * as infix text for Java, C#, Python or PHP, or evaluated directly by getValue. Java and C# get
 * special forms for two string operands, because neither orders strings with the plain operators.
 */
package intermediatecode;

import lexical.ArrayDataType;
import lexical.DataType;
import lexical.IdToken;
import lexical.Token;

public class  RelationalOperatorNode extends LogicalOperatorNode {
    public ExpressionNode expr1;
    public ExpressionNode expr2;
    
	public RelationalOperatorNode(Token tok, ExpressionNode expr1, ExpressionNode expr2) {
        super(tok, expr1, expr2);
        this.expr1 = expr1;
        this.expr2 = expr2;
        
        // Check data types
        dataType = DataType.getDataTypeCompatible(expr1.dataType,expr2.dataType);
        if ( dataType == null ) error("Semantic error: Incompatible data type between operands");
        dataType = DataType.Boolean;
	}
	
	/**
	 * Returns Boolean only when both types are the very same object and neither is an array type;
	 * any other pair yields null.
	 */
	public DataType comprobar(DataType tipo1, DataType tipo2) {
        // Check data types
        if (tipo1 instanceof ArrayDataType || tipo2 instanceof ArrayDataType) return null;
        if ( tipo1 == tipo2) return DataType.Boolean;
        return null;
    }

   public void printGotoThreeAddressesCode(int labelIfTrue, int labelIfFalse) {
        // Both operands are lowered first, which may emit their own lines, so the condition names
        // the lowered results rather than the original subexpressions.
        ExpressionNode a = expr1.makeThreeAddressesCode();
        ExpressionNode b = expr2.makeThreeAddressesCode();

        String condicion = a.toString() + " " + token.toString() + " " + b.toString();
        printConditionalGotoThreeAddressesCode(condicion, labelIfTrue, labelIfFalse);
    }

    public String generateExpressionJavaCode() {
		String operator = "";
		if (token.id == IdToken.LE) { operator = " <= ";
		} else if (token.id == IdToken.GE) { operator = " >= ";
		} else if (token.id == IdToken.NE) { operator = " != ";
		} else if (token.id == IdToken.EQ) { operator = " == ";
		} else if (token.id == '>') { operator = " > ";
		} else if (token.id == '<') { operator = " < ";
		} 
		// For two strings Java's == compares references, so equality goes through Objects.equals,
		// negated with ! for !=, and ordering goes through compareTo against zero: a < b becomes
		// (a).compareTo(b) < 0.
		if (DataType.getDataTypeCompatible(expr1.dataType, expr2.dataType) == DataType.String) {
			if (token.id == IdToken.EQ || token.id == IdToken.NE)
				return (token.id == IdToken.NE ? "!" : "") + "java.util.Objects.equals(" + expr1.generateExpressionJavaCode() + ", " + expr2.generateExpressionJavaCode() + ")";
			return "(" + expr1.generateExpressionJavaCode() + ").compareTo(" + expr2.generateExpressionJavaCode() + ")" + operator + "0";
		}
		return expr1.generateExpressionJavaCode() + operator + expr2.generateExpressionJavaCode();
	}


	@Override
	public String generateExpressionPythonCode() {
		String operator = "";
		if (token.id == IdToken.LE) { operator = " <= ";
		} else if (token.id == IdToken.GE) { operator = " >= ";
		} else if (token.id == IdToken.NE) { operator = " != ";
		} else if (token.id == IdToken.EQ) { operator = " == ";
		} else if (token.id == '>') { operator = " > ";
		} else if (token.id == '<') { operator = " < ";
		} 
		// Python and PHP apply these operators to strings as well as numbers, so no string case is
		// needed here.
		return expr1.generateExpressionPythonCode() + operator + expr2.generateExpressionPythonCode();
	}

  
  public String generateExpressionPHPCode() {
		String operator = "";
		if (token.id == IdToken.LE) { operator = " <= ";
		} else if (token.id == IdToken.GE) { operator = " >= ";
		} else if (token.id == IdToken.NE) { operator = " != ";
		} else if (token.id == IdToken.EQ) { operator = " == ";
		} else if (token.id == '>') { operator = " > ";
		} else if (token.id == '<') { operator = " < ";
		} 
		return expr1.generateExpressionPHPCode() + operator + expr2.generateExpressionPHPCode();
	}

	
	@Override
	public String generateExpressionCSCode() {
		String operator = "";
		if (token.id == IdToken.LE) { operator = " <= ";
		} else if (token.id == IdToken.GE) { operator = " >= ";
		} else if (token.id == IdToken.NE) { operator = " != ";
		} else if (token.id == IdToken.EQ) { operator = " == ";
		} else if (token.id == '>') { operator = " > ";
		} else if (token.id == '<') { operator = " < ";
		} 
		// C# defines == and != on string contents but no ordering operators, so only <, >, <= and
		// >= become string.CompareOrdinal(a, b) compared against zero.
		if (DataType.getDataTypeCompatible(expr1.dataType, expr2.dataType) == DataType.String && token.id != IdToken.EQ && token.id != IdToken.NE)
			return "string.CompareOrdinal(" + expr1.generateExpressionCSCode() + ", " + expr2.generateExpressionCSCode() + ")" + operator + "0";
		return expr1.generateExpressionCSCode() + operator + expr2.generateExpressionCSCode();

	}

    /**
     * Infix text such as a <= b, built from the operands' and the token's own toString.
     */
    public String toString() { return expr1 + " " + token + " " + expr2; }

	/**
	 * Evaluates both operands, reports an uninitialized one, then compares in one of three ways
	 * chosen by maxNumericType; the result starts as the Integer 0 and stays so when either value
	 * is null.
	 */
	public Object getValue() {
		Object value = 0;
		Object value1 = expr1.getValue();
		Object value2 = expr2.getValue();

		if (value1 == null) error("Running error. " + expr1 + " is not initialize");
		if (value2 == null) error("Running error. " + expr2 + " is not initialize");

		if (value1 != null && value2 != null) {
			DataType type = DataType.maxNumericType(expr1.dataType,expr2.dataType);
			if ( type == null ) {	// String, Character or Boolean operands compare in their own order
				// The unchecked cast relies on the value's class implementing Comparable, as
				// String, Character and Boolean do; the sign of order then answers each operator.
				int order = ((Comparable<Object>)value1).compareTo(value2);
				switch (token.id) {
					case IdToken.EQ: value = order == 0; break;
					case IdToken.NE: value = order != 0; break;
					case IdToken.LE: value = order <= 0; break;
					case IdToken.GE: value = order >= 0; break;
					case '>': value = order > 0; break;
					case '<': value = order < 0; break;
				}
			} else if ( type.lexeme.equals("Integer") ) {
				switch (token.id) {
					case IdToken.EQ:
						value = (int)value1 == (int)value2;
						break;
					case IdToken.NE:
						value = (int)value1 != (int)value2;
						break;
					case IdToken.LE:
						value = (int)value1 <= (int)value2;
						break;
					case IdToken.GE:
						value = (int)value1 >= (int)value2;
						break;
					case '>':
						value = (int)value1 > (int)value2;
						break;
					case '<':
						value = (int)value1 < (int)value2;
						break;
				}
			} else {
				// Equal values, such as 2.5 and 2.5, are compared as Double directly.
				if (value1.equals(value2)) {
					switch (token.id) {
						case IdToken.EQ:
							value = ((Double)value1).doubleValue() == ((Double)value2).doubleValue();
							break;
						case IdToken.NE:
							value = ((Double)value1).doubleValue() != ((Double)value2).doubleValue();
							break;
						case IdToken.LE:
							value = (Double)value1 <= (Double)value2;
							break;
						case IdToken.GE:
							value = (Double)value1 >= (Double)value2;
							break;
						case '>':
							value = (Double)value1 > (Double)value2;
							break;
						case '<':
							value = (Double)value1 < (Double)value2;
							break;
					}
				} else {
					// Mixed operands are widened: an Integer-typed value becomes a double before
					// the Double casts, so 3 > 2.5 is evaluated as 3.0 > 2.5, which is true.
					if ( expr1.dataType == DataType.Integer ) value1 = (double) (int)value1;
					if ( expr2.dataType == DataType.Integer ) value2 = (double) (int)value2;

					switch (token.id) {
						case IdToken.EQ:
							value = ((Double)value1).doubleValue() == ((Double)value2).doubleValue();
							break;
						case IdToken.NE:
							value = ((Double)value1).doubleValue() != ((Double)value2).doubleValue();
							break;
						case IdToken.LE:
							value = (Double)value1 <= (Double)value2;
							break;
						case IdToken.GE:
							value = (Double)value1 >= (Double)value2;
							break;
						case '>':
							value = (Double)value1 > (Double)value2;
							break;
						case '<':
							value = (Double)value1 < (Double)value2;
							break;
					}
				}
			}
		}
		return value;
	}

}
