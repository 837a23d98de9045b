/*
 * Operator tokens that keep their source spelling in lexema, which toString prints, while the
 * inherited lexeme keeps the table name. For example, AND prints "&&" but its lexeme is "And". The
 * static constants provide one ready-made instance for each common operator.
 */
package lexical;

//-------------------------------------------------------------------------
public class TokenOperator extends Token {

	/**
	 * Field initialisers run right after super returns, so lexema is "" before this assignment
	 * replaces it.
	 */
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
	static public final TokenOperator AND = new TokenOperator("&&", IdToken.AND);
	static public final TokenOperator OR = new TokenOperator("||", IdToken.OR);
	static public final TokenOperator EQ = new TokenOperator("==", IdToken.EQ);
	static public final TokenOperator NE = new TokenOperator("!=", IdToken.NE);
	static public final TokenOperator LE = new TokenOperator("<=", IdToken.LE);
	static public final TokenOperator GE = new TokenOperator(">=", IdToken.GE);
	static public final TokenOperator MINUS = new TokenOperator("minus", IdToken.MINUS);
	static public final TokenOperator ASSIGNMENT = new TokenOperator("<-", IdToken.ASSIGNMENT);
	static public final TokenOperator DIV = new TokenOperator("Div", IdToken.DIV);
	static public final TokenOperator MOD = new TokenOperator("Mod", IdToken.MOD);
	static public final TokenOperator MULTIARRAY = new TokenOperator("][", IdToken.MULTIARRAY);
	static public final TokenOperator TEMP = new TokenOperator("t", IdToken.TEMP);


	/**
	 * Both fields hide same-purpose members of Token. getValue and setValue work on this value,
	 * but reading .value through a Token-typed reference reads the superclass field, which
	 * Token(int) set.
	 */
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
