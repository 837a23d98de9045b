package lexical;

//-------------------------------------------------------------------------
public class TokenIntegerNumber extends Token
{

	public TokenIntegerNumber(int value)
	{
		super(800, value);
	}
	
	@Override
	public String toString() {
		return ""+this.value;
	}
}
