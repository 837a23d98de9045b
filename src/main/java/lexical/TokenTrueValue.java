/*
 * Boolean true literal token; toString prints lowercase "true", unlike Token's "True".
 */
package lexical;

public class TokenTrueValue extends Token {

	public TokenTrueValue()
	{
		super(IdToken.TRUE, true);	
	}
	
	@Override
	public Object getValue() {
		return value;
	}
	
	@Override
	public String toString() {
		return ""+this.value;
	}
}
