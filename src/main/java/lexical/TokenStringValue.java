/*
 * String literal token; toString wraps the text in double quotes.
 */
package lexical;

public class TokenStringValue extends Token
{
	public TokenStringValue(String value)
	{		
		super(IdToken.STRINGVALUE, value);
	}
	
	@Override
	public String toString() {
		return "\""+this.value+"\"";
	}
}
