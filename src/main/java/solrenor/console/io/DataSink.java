package solrenor.console.io;

import java.io.IOException;

/** Receives the bytes read from the host. */
public interface DataSink
{
	public void write(byte[] bytes) throws IOException;
}
