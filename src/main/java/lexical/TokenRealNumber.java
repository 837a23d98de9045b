package lexical;

//-------------------------------------------------------------------------
public class TokenRealNumber extends Token
{

	public TokenRealNumber(double value)
	{		
		super(801, value);
	}
	
	@Override
	public String toString() {
		return ""+this.value;
	}
}
