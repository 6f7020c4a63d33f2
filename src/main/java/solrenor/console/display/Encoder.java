package solrenor.console.display;

/** Encodes the bytes sent to the host; they go on the line unchanged. */
public class Encoder
{
	public byte[] encode(byte b,byte[] bytes)
	{
		return bytes;
	}
}
