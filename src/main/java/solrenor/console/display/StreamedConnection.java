package solrenor.console.display;

import solrenor.console.io.DataSink;
import java.io.IOException;

/**  Connection that reads a given number of bytes from the input stream
 *   and hands them to a sink.
 */

class StreamedConnection extends TerminalConnection
{
	static final int debugOff=-1;
	static final int streamMarker=1916;

	public StreamedConnection(int sinkpatternsize, String sinkpattern ) throws Exception
	{
		super(sinkpatternsize,sinkpattern);
	}

	/**************************************************************************************
	 * Reads the given number of bytes from the input stream into a buffer,
	 * passing the buffer to the sink once it is full.
	 * @param bytes - number of bytes to be read
	 * @param sink - receiver of the buffer, may be null
	 */

	public void readStreamedBytes(int bytes,DataSink sink) throws Exception
	{
		// The buffer holds exactly the requested count. A count of 0 returns without reading, and
		// a negative count throws NegativeArraySizeException.
		byte[] buffer=new byte[bytes];


		int total=0;
		int remaining=bytes;

		while(total < bytes)
		{
				// A read may return fewer bytes than asked for, so each read continues at offset
				// total. For 100 bytes, a read of 60 is followed by a read of up to 40 at offset
				// 60.
				int readCount=inputStream.read(buffer,total,remaining);
              	if(readCount < 0 || this.inputStream==null)
				{
					throw new IOException("[CwcNonSecCommuncation]getStreamedBytes():End of stream Reached, Connection closed."  );

				}
				total +=readCount;
				remaining -=readCount;
		}

		// With a null sink the bytes are still consumed from the stream.
		if(buffer !=null && buffer.length > 0 && sink !=null)
		{
			sink.write(buffer);
		}
	}


}
