package lexical;

public class TokenTrueValue extends Token {

	public TokenTrueValue()
	{
		super(805, true);	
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
