/*
 * Character literal token with a boxed char value; toString quotes it, so a prints as 'a'.
 */
package lexical;

//-------------------------------------------------------------------------
public class TokenCharacterValue extends Token {

	public TokenCharacterValue(char value) {
        super(IdToken.CHARACTERVALUE, value);

	}
	
	@Override
	public String toString() {
		return "'"+this.value+"'";
	}
}
