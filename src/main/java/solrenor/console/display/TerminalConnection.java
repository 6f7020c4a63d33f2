/*
 * Opens a TCP socket to the host and keeps its two streams; send writes and flushes bytes out. The
 * input stream is protected, left for package code or subclasses to read.
 */
package solrenor.console.display;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

/** The plain TCP connection to the host. */
public class TerminalConnection
{
	protected InputStream inputStream;
	private OutputStream outputStream;

	public TerminalConnection(int sinkpatternsize, String sinkpattern) throws Exception
	{
	}

	public void connect(String host,int port) throws IOException
	{
		Socket socket=new Socket(host,port);
		inputStream=socket.getInputStream();
		outputStream=socket.getOutputStream();
	}

	/**
	 * connect must run first, since only it sets the output stream.
	 */
	public void send(byte[] bytes) throws IOException
	{
		outputStream.write(bytes);
		outputStream.flush();
	}
}
