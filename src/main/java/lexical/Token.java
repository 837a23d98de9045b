/*
 * Builds the lexical token objects of the compiler. Every constructor stores the numeric id and
 * then calls getTokenNameAndLexemeAndType, which fills lexeme and type from a fixed table keyed by
 * id and derives name from that lexeme. Constructors that take a lexeme overwrite it only after
 * that call, so name reflects the table entry rather than the given text. The value field holds
 * the literal's payload as a boxed object. toString prints the id as a single character, except
 * for a few special ids.
 */
package lexical;

//-------------------------------------------------------------------------

/**class to represent the Tokens
 * This is the father of all the Tokens
 * all the objects of differents types of tokens will be created
 * 	bein the main type of the object always this class
 * 
 * Another entity that is referring of all the tokens is the class tokens
 * 	Check the file 'tokens'
 */
public class Token
{
	/**
	 * Numeric token kind, compared against IdToken constants; final, so it is fixed once the
	 * constructor runs.
	 */
	public final int id;
	/**
	 * Overwritten by the table lookup as "Token" followed by the table lexeme, e.g. "TokenIf" for
	 * IdToken.IF.
	 */
	public String name = "TokenName";
	/**
	 * Category text from the table; ids whose case sets no type, such as DATATYPE or PROGRAMNAME,
	 * keep this default.
	 */
	public String type = "TypeName";
	public String lexeme = "A lexeme";
	//datatype
	public DataType dataType = null;
	
	/**
	 * Boxed literal payload: Boolean, Integer, Double, Character or String, depending on the
	 * constructor used. Tokens built through Token(int) leave it null, except TRUE and FALSE.
	 */
	public Object value = null;
	
	/**
	 * The table lookup already gives lexeme "True" or "False" for these two ids; this constructor
	 * adds the matching Boolean value.
	 */
	public Token(int idToken)
	{
		this.id = idToken;
		getTokenNameAndLexemeAndType(idToken);
		if(idToken==IdToken.TRUE)
		{
			value = true;
			lexeme = "True";
		}
		if(idToken==IdToken.FALSE)
		{
			value = false;
			lexeme = "False";
		}
	}
	
	/**
	 * This constructor and the next three autobox their primitive argument into value. For
	 * example, Token(IdToken.INTEGERNUMBER, 7) stores Integer 7 with lexeme "IntegerNumber".
	 */
	public Token(int idToken, boolean value)
	{
		this.id = idToken;
		this.value = value;
		getTokenNameAndLexemeAndType(idToken);
	}
	public Token(int idToken, int value)
	{
		this.id = idToken;
		this.value = value;
		getTokenNameAndLexemeAndType(idToken);
	}
	public Token(int idToken, double value)
	{
		this.id = idToken;
		this.value = value;
		getTokenNameAndLexemeAndType(idToken);
	}
	public Token(int idToken, char value)
	{
		this.id = idToken;
		this.value = value;
		getTokenNameAndLexemeAndType(idToken);
	}
	/**
	 * The lookup runs first and the given lexeme replaces the table one afterwards. So
	 * Token(IdToken.IDENTIFIER, "x", t) has lexeme "x" but name "TokenIdentifier", and value stays
	 * null.
	 */
	public Token(int idToken, String lexeme, DataType dataType)
	{
		this.id=idToken;
		getTokenNameAndLexemeAndType(idToken);
		this.lexeme = lexeme;
		this.dataType = dataType;
	}
	/**
	 * Both lexeme and value receive the same string, so the text can be read through either field.
	 */
	public Token(int idToken, String lexeme)
	{
		this.id=idToken;
		getTokenNameAndLexemeAndType(idToken);
		this.lexeme = lexeme;
		this.value = lexeme;
	}
	/**
	 * Sets lexeme from the argument; value and dataType stay null.
	 */
	public Token(int idToken, String lexema, boolean okDataType)
	{
		this.id=idToken;
		getTokenNameAndLexemeAndType(idToken);
		this.lexeme = lexema;
	}
	
	/**
	 * A Boolean object argument, as opposed to a primitive, resolves to this overload rather than
	 * the boolean one, because Java tries overloads without unboxing first. dataType stays null.
	 */
	public Token(int id, String lexema, Object value)
	{
		this.id=id;
		getTokenNameAndLexemeAndType(id);
		this.lexeme = lexema;
		this.value = value;
	}
	
	//---------------------------------------------
	public Object getValue()
	{
		return value;
	}
	
	public void setValue(Object value)
	{
		this.value = value;
	}
	//---------------------------------------------
	
	public void getTokenNameAndLexemeAndType(int idToken)
	{
		// Each branch sets lexeme, and most also set type; ids without a case fall to default. The
		// name is derived after the switch.
		switch (idToken) 
		{
			case IdToken.PROGRAM:
				lexeme = "Program";
				type = "routineName";
				break;
			case IdToken.FUNCTION:
				lexeme = "Function";
				type = "routineName";
				break;
			case IdToken.PROCEDURE:
				lexeme = "Procedure";
				type = "routineName";
				break;
	
	
			// These three cases set no type, so type keeps its previous content, which is
			// "TypeName" on a fresh token.
			case IdToken.PROGRAMNAME:
				lexeme = "ProgramName";
				break;
			case IdToken.PROCEDURENAME:
				lexeme = "ProcedureName";
				break;
			case IdToken.FUNCTIONNAME:
				lexeme = "FunctionName";
				break;
			
			
			case IdToken.BEGIN:
				lexeme = "Begin";
				type = "BlockInstruction";
				break;
			case IdToken.END:
				lexeme = "End";
				type = "BlockInstruction";
				break;
			case IdToken.RETURN:
				lexeme = "Return";
				type = "BlockInstruction";
				break;

			case IdToken.DATATYPE:
				lexeme = "Data type";
				break;
			case IdToken.ASSIGNMENT:
				lexeme = "Assignment";
				type = "Assign Op";
				break;
	
			case IdToken.IF:
				lexeme = "If";
				type = "IfInstruction";
				break;
			case IdToken.THEN:
				lexeme = "Then";
				type = "IfInstruction";
				break;
			case IdToken.ELSE:
				lexeme = "Else";
				type = "IfElseInstruction";
				break;
			case IdToken.WHILE:
				lexeme = "While";
				type = "WhileInstruction";
				break;
			case IdToken.DO:
				lexeme = "Do";
				type = "While&ForInstruction";
				break;
			case IdToken.REPEAT:
				lexeme = "Repeat";
				type = "RepeatInstruction";
				break;				
			case IdToken.UNTIL:
				lexeme = "Until";
				type = "RepeatInstruction";
				break;
			case IdToken.FOR:
				lexeme = "For";
				type = "ForInstruction";
				break;
			case IdToken.TO:
				lexeme = "To";
				type = "ForInstruction";
				break;
			case IdToken.DOWNTO:
				lexeme = "Downto";
				type = "ForInstruction";
				break;
			case IdToken.CASE:
				lexeme = "Case";
				type = "CaseInstruction";
				break;
			case IdToken.OF:
				lexeme = "Of";
				type = "CaseInstruction";
				break;
			case IdToken.BREAK:
				lexeme = "Break";
				type = "LoopInstruction";
				break;
			case IdToken.CONTINUE:
				lexeme = "Continue";
				type = "LoopInstruction";
				break;
			case IdToken.STEP:
				lexeme = "Step";
				type = "ForInstruction";
				break;
			case IdToken.OTHERWISE:
				lexeme = "Otherwise";
				type = "CaseInstruction";
				break;
				
			case IdToken.AND:
				lexeme = "And";
				type = "LogicalOperator";
				break;
			case IdToken.OR:
				lexeme = "Or";
				type = "LogicalOperator";
				break;
			case IdToken.NOT:
				lexeme = "Not";
				type = "LogicalOperator";
				break;
				
			case IdToken.EQ:
				lexeme = "Equal";
				type = "RelationalOperator";
				break;
			case IdToken.NE:
				lexeme = "Not equal";
				type = "RelationalOperator";
				break;
			case IdToken.GT:
				lexeme = "Greater than";
				type = "RelationalOperator";
				break;
			case IdToken.GE:
				lexeme = "Greater or equal";
				type = "RelationalOperator";
				break;
			case IdToken.LT:
				lexeme = "Less than";
				type = "RelationalOperator";
				break;
			case IdToken.LE:
				lexeme = "Less or equal";
				type = "RelationalOperator";
				break;
				
			case IdToken.PLUS:
				lexeme = "Plus";
				type = "ArithmeticOperator";
				break;
			case IdToken.MINUS:
				lexeme = "Minus";
				type = "ArithmeticOperator";
				break;
			case IdToken.TIMES:
				lexeme = "Times";
				type = "ArithmeticOperator";
				break;
			case IdToken.DIVIDEBY:
				lexeme = "Divideby";
				type = "ArithmeticOperator";
				break;
			case IdToken.DIV:
				lexeme = "Div";
				type = "ArithmeticOperator";
				break;
				
			case IdToken.MOD:
				lexeme = "Mod";
				type = "ArithmeticOperator";
				break;
				
			case IdToken.IDENTIFIER:
				lexeme = "Identifier";
				type = "Variable, ProgName, ProcName, FuncName";
				break;
			case IdToken.INTEGER:
				lexeme = "Integer";
				type = "Integer";
				break;
			case IdToken.REAL:
				lexeme = "Real";
				type = "Real";
				break;
			case IdToken.CHARACTER:
				lexeme = "Character";
				type = "DataType";
				break;
			case IdToken.STRING:
				lexeme = "String";
				type = "DataType";
				break;
			case IdToken.BOOLEAN:
				lexeme = "Boolean";
				type = "DataType";
				break;
				
			case IdToken.ARRAYDATATYPE:
				lexeme = "ArrayDataType";
				break;
				
			case IdToken.INTEGERNUMBER:
				lexeme = "IntegerNumber";
				type = "IntegerValue";
				break;
			case IdToken.REALNUMBER:
				lexeme = "RealNumber";
				type = "RealValue";
				break;
			case IdToken.CHARACTERVALUE:
				lexeme = "CharacterValue";
				type = "CharacterValue";
				break;
			case IdToken.STRINGVALUE:
				lexeme = "StringValue";
				type = "StringValue";
				break;
	
			case IdToken.TRUE:
				lexeme = "True";
				type = "BooleanValue";
				break;
			case IdToken.FALSE:
				lexeme = "False";
				type = "BooleanValue";
				break;
			case IdToken.TEMP:
				lexeme = "Temp";
				type = "TempVariable";
				break;
				
			case IdToken.PARBEGIN:
				lexeme = "Parbegin";
				type = "ConcurrentBlockInstruction";
				break;
			case IdToken.PAREND:
				lexeme = "Parend";
				type = "ConcurrentBlockInstruction";
				break;
	
			case IdToken.EOF:
				lexeme = "EOF";
				type = "EndOfFile";
				break;
			// Any other id is treated as a single-character token: id 59 gives lexeme ";", type
			// "AChar" and name "Token;". No case is labelled MULTIARRAY, so that id also lands in
			// this branch.
			default:
				lexeme = ""+(char)idToken;
				type = "AChar";
				break;
		}
		// Built from the table lexeme, because constructors overwrite lexeme only after this
		// method returns.
		this.name = "Token" + this.lexeme;
	}
	
	/**
	 * Only TRUE, FALSE and MULTIARRAY get fixed text. Every other id is cast to a char, so id 43
	 * prints "+", and a keyword id prints whatever character its number maps to.
	 */
	@Override
	public String toString() {
		if(this.id==IdToken.TRUE)
		{
			return "True";
		}
		if(this.id==IdToken.MULTIARRAY)
		{
			return "][";
		}
		if(this.id==IdToken.FALSE)
		{
			return "False";
		}
		return ""+(char)this.id;
	}
}
