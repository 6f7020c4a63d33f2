package solrenor.console.display;

import solrenor.console.io.DataSink;
import java.awt.TextArea;
import java.nio.charset.StandardCharsets;

/** The terminal display: shows what the host sends as text. */
public class TerminalDisplay extends TextArea implements DataSink
{
	public TerminalDisplay()
	{
		super(24,80);
		setEditable(false);
	}

	public void write(byte[] bytes)
	{
		append(new String(bytes,StandardCharsets.ISO_8859_1));
	}
}
