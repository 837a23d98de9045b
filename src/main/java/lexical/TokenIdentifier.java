package lexical;

// Class very important for Symbol Table because here is where 
// a token, like a variable, a data type, constant etc, change
// from a constant to an identifier
//-------------------------------------------------------------------------
public class TokenIdentifier extends Token {
	public TokenIdentifier(int idToken) {
		super(idToken);
	}

	public TokenIdentifier(int idToken, String str) {
		super(idToken, str);
	}

	public TokenIdentifier(int idToken, String lexeme, DataType dataType) {
		super(idToken, lexeme, dataType);
	}

	public TokenIdentifier(int idToken, String lexeme, boolean okDataType) {
		super(idToken, lexeme, okDataType);
	}

	@Override
	public String toString() {
		return this.lexeme;
	}

}
