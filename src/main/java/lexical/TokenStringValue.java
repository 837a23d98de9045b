package lexical;

public class TokenStringValue extends Token
{
	public TokenStringValue(String value)
	{		
		super(803, value);
	}
	
	@Override
	public String toString() {
		return "\""+this.value+"\"";
	}
}
