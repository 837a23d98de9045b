/*
 * Integer literal token holding a boxed Integer; it prints its decimal value, e.g. 42 as "42".
 */
package lexical;

//-------------------------------------------------------------------------
public class TokenIntegerNumber extends Token
{

	public TokenIntegerNumber(int value)
	{
		super(IdToken.INTEGERNUMBER, value);
	}
	
	@Override
	public String toString() {
		return ""+this.value;
	}
}
