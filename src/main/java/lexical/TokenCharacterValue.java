package lexical;

//-------------------------------------------------------------------------
public class TokenCharacterValue extends Token {

	public TokenCharacterValue(char value) {
        super(802, value);

	}
	
	@Override
	public String toString() {
		return "'"+this.value+"'";
	}
}
