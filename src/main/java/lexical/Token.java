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
	public final int id;
	public String name = "TokenName";
	public String type = "TypeName";
	public String lexeme = "A lexeme";
	//datatype
	public DataType dataType = null;
	
	public Object value = null;
	
	public Token(int idToken)
	{
		this.id = idToken;
		getTokenNameAndLexemeAndType(idToken);
		if(idToken==805)
		{
			value = true;
			lexeme = "True";
		}
		if(idToken==806)
		{
			value = false;
			lexeme = "False";
		}
	}
	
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
	public Token(int idToken, String lexeme, DataType dataType)
	{
		this.id=idToken;
		getTokenNameAndLexemeAndType(idToken);
		this.lexeme = lexeme;
		this.dataType = dataType;
	}
	public Token(int idToken, String lexeme)
	{
		this.id=idToken;
		getTokenNameAndLexemeAndType(idToken);
		this.lexeme = lexeme;
		this.value = lexeme;
	}
	public Token(int idToken, String lexema, boolean okDataType)
	{
		this.id=idToken;
		getTokenNameAndLexemeAndType(idToken);
		this.lexeme = lexema;
	}
	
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
		switch (idToken) 
		{
			case 310:
				lexeme = "Program";
				type = "routineName";
				break;
			case 311:
				lexeme = "Function";
				type = "routineName";
				break;
			case 312:
				lexeme = "Procedure";
				type = "routineName";
				break;
	
	
			case 320:
				lexeme = "ProgramName";
				break;
			case 321:
				lexeme = "ProcedureName";
				break;
			case 322:
				lexeme = "FunctionName";
				break;
			
			
			case 333:
				lexeme = "Begin";
				type = "BlockInstruction";
				break;
			case 334:
				lexeme = "End";
				type = "BlockInstruction";
				break;
			case 335:
				lexeme = "Return";
				type = "BlockInstruction";
				break;

			case 405:
				lexeme = "Data type";
				break;
			case 410:
				lexeme = "Assignment";
				type = "Assign Op";
				break;
	
			case 500:
				lexeme = "If";
				type = "IfInstruction";
				break;
			case 501:
				lexeme = "Then";
				type = "IfInstruction";
				break;
			case 502:
				lexeme = "Else";
				type = "IfElseInstruction";
				break;
			case 503:
				lexeme = "While";
				type = "WhileInstruction";
				break;
			case 504:
				lexeme = "Do";
				type = "While&ForInstruction";
				break;
			case 505:
				lexeme = "Repeat";
				type = "RepeatInstruction";
				break;				
			case 506:
				lexeme = "Until";
				type = "RepeatInstruction";
				break;
			case 507:
				lexeme = "For";
				type = "ForInstruction";
				break;
			case 508:
				lexeme = "To";
				type = "ForInstruction";
				break;
			case 509:
				lexeme = "Downto";
				type = "ForInstruction";
				break;
			case 510:
				lexeme = "Case";
				type = "CaseInstruction";
				break;
			case 511:
				lexeme = "Of";
				type = "CaseInstruction";
				break;
			case 512:
				lexeme = "Break";
				type = "LoopInstruction";
				break;
			case 513:
				lexeme = "Continue";
				type = "LoopInstruction";
				break;
			case 514:
				lexeme = "Step";
				type = "ForInstruction";
				break;
			case 515:
				lexeme = "Otherwise";
				type = "CaseInstruction";
				break;
				
			case 602:
				lexeme = "And";
				type = "LogicalOperator";
				break;
			case 603:
				lexeme = "Or";
				type = "LogicalOperator";
				break;
			case 604:
				lexeme = "Not";
				type = "LogicalOperator";
				break;
				
			case 610:
				lexeme = "Equal";
				type = "RelationalOperator";
				break;
			case 611:
				lexeme = "Not equal";
				type = "RelationalOperator";
				break;
			case 612:
				lexeme = "Greater than";
				type = "RelationalOperator";
				break;
			case 613:
				lexeme = "Greater or equal";
				type = "RelationalOperator";
				break;
			case 614:
				lexeme = "Less than";
				type = "RelationalOperator";
				break;
			case 615:
				lexeme = "Less or equal";
				type = "RelationalOperator";
				break;
				
			case 620:
				lexeme = "Plus";
				type = "ArithmeticOperator";
				break;
			case 621:
				lexeme = "Minus";
				type = "ArithmeticOperator";
				break;
			case 622:
				lexeme = "Times";
				type = "ArithmeticOperator";
				break;
			case 623:
				lexeme = "Divideby";
				type = "ArithmeticOperator";
				break;
			case 624:
				lexeme = "Div";
				type = "ArithmeticOperator";
				break;
				
			case 625:
				lexeme = "Mod";
				type = "ArithmeticOperator";
				break;
				
			case 700:
				lexeme = "Identifier";
				type = "Variable, ProgName, ProcName, FuncName";
				break;
			case 710:
				lexeme = "Integer";
				type = "Integer";
				break;
			case 711:
				lexeme = "Real";
				type = "Real";
				break;
			case 712:
				lexeme = "Character";
				type = "DataType";
				break;
			case 713:
				lexeme = "String";
				type = "DataType";
				break;
			case 714:
				lexeme = "Boolean";
				type = "DataType";
				break;
				
			case 715:
				lexeme = "ArrayDataType";
				break;
				
			case 800:
				lexeme = "IntegerNumber";
				type = "IntegerValue";
				break;
			case 801:
				lexeme = "RealNumber";
				type = "RealValue";
				break;
			case 802:
				lexeme = "CharacterValue";
				type = "CharacterValue";
				break;
			case 803:
				lexeme = "StringValue";
				type = "StringValue";
				break;
	
			case 805:
				lexeme = "True";
				type = "BooleanValue";
				break;
			case 806:
				lexeme = "False";
				type = "BooleanValue";
				break;
			case 850:
				lexeme = "Temp";
				type = "TempVariable";
				break;
				
			case 901:
				lexeme = "Parbegin";
				type = "ConcurrentBlockInstruction";
				break;
			case 902:
				lexeme = "Parend";
				type = "ConcurrentBlockInstruction";
				break;
	
			case 65535:
				lexeme = "EOF";
				type = "EndOfFile";
				break;
			default:
				lexeme = ""+(char)idToken;
				type = "AChar";
				break;
		}
		this.name = "Token" + this.lexeme;
	}
	
	@Override
	public String toString() {
		if(this.id==805)
		{
			return "True";
		}
		if(this.id==625)
		{
			return "][";
		}
		if(this.id==806)
		{
			return "False";
		}
		return ""+(char)this.id;
	}
}
