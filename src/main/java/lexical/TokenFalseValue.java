/*
 * Boolean false literal token; toString prints lowercase "false", unlike Token's "False".
 */
package lexical;

public class TokenFalseValue extends Token
{

	public TokenFalseValue()
	{
		super(IdToken.FALSE, false);
	}
	
	@Override
	public Object getValue()
	{
		return value;
	}
	
	@Override
	public String toString() {
		return ""+this.value;
	}
}
