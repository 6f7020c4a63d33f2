package solrenor.console.display;

/** The function key table: keys 1 to 8 send the HP user keys' defaults, ESC p to ESC w and CR. */
public class FunctionKeys
{
	public byte[] getSequence(int keyNumber)
	{
		return new byte[]{27,(byte)('p'+keyNumber-1),13};
	}
}
