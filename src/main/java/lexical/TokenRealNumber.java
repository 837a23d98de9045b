/*
 * Real literal token holding a boxed Double, printed by Double.toString, e.g. 3 as "3.0".
 */
package lexical;

//-------------------------------------------------------------------------
public class TokenRealNumber extends Token
{

	public TokenRealNumber(double value)
	{		
		super(IdToken.REALNUMBER, value);
	}
	
	@Override
	public String toString() {
		return ""+this.value;
	}
}
