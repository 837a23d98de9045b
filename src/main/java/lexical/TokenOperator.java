package lexical;

//-------------------------------------------------------------------------
public class TokenOperator extends Token {

	public TokenOperator(String stLexeme, int idToken) {
		super(idToken);
		this.lexema = stLexeme;
	}
	
	public TokenOperator(String stLexeme, int idToken, boolean value) {
		super(idToken);
		this.lexema = stLexeme;
		this.value = value;
	}

	// Operators
	static public final TokenOperator AND = new TokenOperator("&&", 602);
	static public final TokenOperator OR = new TokenOperator("||", 603);
	static public final TokenOperator EQ = new TokenOperator("==", 610);
	static public final TokenOperator NE = new TokenOperator("!=", 611);
	static public final TokenOperator LE = new TokenOperator("<=", 615);
	static public final TokenOperator GE = new TokenOperator(">=", 613);
	static public final TokenOperator MINUS = new TokenOperator("minus", 621);
	static public final TokenOperator ASSIGNMENT = new TokenOperator("<-", 410);
	static public final TokenOperator DIV = new TokenOperator("Div", 624);
	static public final TokenOperator MOD = new TokenOperator("Mod", 625);
	static public final TokenOperator MULTIARRAY = new TokenOperator("][", 625);
	static public final TokenOperator TEMP = new TokenOperator("t", 850);


	public String lexema = "";
	// this is needed for operators and delimiters
	public Object value = null;

	public Object getValue() {
		return value;
	}
	
	public void setValue(Object value) {
		this.value = value;
	}
	
	@Override
	public String toString() {
		return this.lexema;
	}
}
