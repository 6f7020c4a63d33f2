/*
 * Drives a TerminalWindow against a loopback server socket that plays the host. Clicks on buttons
 * and key map areas must put their escape sequences on the host socket, host output must reach the
 * display, and the panel's relabelling and collapse must match the assertions. Each test gets a
 * fresh window, which close disposes along with any sockets.
 */
package solrenor.console.display;

import static org.junit.Assert.*;

import java.awt.Button;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import org.junit.After;
import org.junit.Test;

/** Runs under a display: xvfb-run -a mvn -B test. */
public class TerminalWindowTest
{
	private ServerSocket server;
	private Socket host;
	private TerminalWindow window=new TerminalWindow();

	@After
	public void close() throws Exception
	{
		window.dispose();
		if(host!=null)
			host.close();
		if(server!=null)
			server.close();
	}

	/** Connects the window to a host on loopback the way main does, and accepts it. */
	private void connect() throws Exception
	{
		// Port 0 picks a free port; connecting before accept works since the backlog of one queues
		// the client.
		server=new ServerSocket(0,1,InetAddress.getLoopbackAddress());
		window.connect(server.getInetAddress().getHostAddress(),server.getLocalPort());
		host=server.accept();
		// A read that gets no bytes within five seconds fails instead of hanging the test.
		host.setSoTimeout(5000);
	}

	private String received(int count) throws Exception
	{
		byte[] bytes=new byte[count];
		// readFully blocks until exactly count bytes arrive, so a short send times out.
		new DataInputStream(host.getInputStream()).readFully(bytes);
		return new String(bytes,"ISO-8859-1");
	}

	private Button button(String actionCommand)
	{
		// Casts every child to Button, so the panel must hold only buttons; null means no match.
		for(Component c:window.getKeyMapPanel().getComponents())
			if(actionCommand.equals(((Button)c).getActionCommand()))
				return (Button)c;
		return null;
	}

	private void click(Button button)
	{
		// dispatchEvent runs the listeners on this thread, so their sends have happened when click
		// returns.
		button.dispatchEvent(new ActionEvent(button,ActionEvent.ACTION_PERFORMED,button.getActionCommand()));
	}

	@Test
	public void functionKeyClickSendsItsSequenceToTheHost() throws Exception
	{
		connect();
		click(button("F3"));
		// F3 gives ESC, 'p'+3-1 = 'r', CR.
		assertEquals("\033r\r",received(3));
	}

	@Test
	public void hostTextReachesTheDisplayAndEndOfStreamIsReported() throws Exception
	{
		connect();
		host.getOutputStream().write("hello host\n".getBytes("ISO-8859-1"));
		host.close();
		long end=System.currentTimeMillis()+5000;
		// Waits up to five seconds for the reader thread to append the end-of-stream message after
		// the host closes.
		while(!window.getDisplay().getText().contains("End of stream") && System.currentTimeMillis()<end)
			Thread.sleep(20);
		assertTrue(window.getDisplay().getText().startsWith("hello host\n"));
		assertTrue(window.getDisplay().getText().contains("End of stream Reached"));
	}

	@Test
	public void readStreamedBytesHandsTheSinkEachByteOnce() throws Exception
	{
		byte[] data=new byte[100];
		for(int i=0;i<data.length;i++)
			data[i]=(byte)(i+1);
		StreamedConnection connection=new StreamedConnection(0,"");
		// Two streams in sequence make the count arrive as 60 and then 40 bytes.
		connection.inputStream=new SequenceInputStream(new ByteArrayInputStream(data,0,60),new ByteArrayInputStream(data,60,40));
		ByteArrayOutputStream sink=new ByteArrayOutputStream();
		// A single read yields only the first 60 bytes, so matching all 100 needs
		// readStreamedBytes to keep reading the second part.
		connection.readStreamedBytes(100,bytes -> sink.write(bytes));
		assertArrayEquals(data,sink.toByteArray());
	}

	@Test
	public void keyMapClickSendsTheKeyAndTogglesOnlySelectableAreas() throws Exception
	{
		connect();
		KeyMapCanvas canvas=(KeyMapCanvas)new KeyMapController(window).getComponent(0);
		KeyMapArea f1=(KeyMapArea)canvas.areas.elementAt(0);
		KeyMapArea f2=(KeyMapArea)canvas.areas.elementAt(1);
		// F2 is clicked before F1, giving ESC q CR then ESC p CR; only F1 was created latching, so
		// only it stays pressed.
		for(KeyMapArea area:new KeyMapArea[]{f2,f1})
		{
			int x=(int)area.getBounds().getCenterX(),y=(int)area.getBounds().getCenterY();
			canvas.dispatchEvent(new MouseEvent(canvas,MouseEvent.MOUSE_CLICKED,0,0,x,y,1,false,MouseEvent.BUTTON1));
		}
		assertEquals("\033q\r\033p\r",received(6));
		assertTrue(f1.isPressed());
		assertFalse(f2.isPressed());
	}

	@Test
	public void partialAndFullCommandsSwitchTheCanvasAreas()
	{
		KeyMapController controller=new KeyMapController(window);
		KeyMapCanvas canvas=(KeyMapCanvas)controller.getComponent(0);
		controller.actionPerformed(new ActionEvent(controller,ActionEvent.ACTION_PERFORMED,"VT420_PART"));
		assertEquals(4,canvas.areas.size());
		controller.actionPerformed(new ActionEvent(controller,ActionEvent.ACTION_PERFORMED,"VT420_FULL"));
		assertEquals(8,canvas.areas.size());
	}

	@Test
	public void systemLabelsSendNothingAndHptermRestoresTheDefaults() throws Exception
	{
		connect();
		window.getKeyMapPanel().setFunctionLabel(2,"Help");
		click(button("MIDDLE_BOTTOM_ACTIONCMD"));
		assertEquals("Device Controls",button("F1").getLabel());
		click(button("F1"));
		click(button("MIDDLE_UP_KEY_ACTIONCMD"));
		assertEquals("Help",button("F2").getLabel());
		click(button("F2"));
		// Reading three bytes that are F2's sequence shows the F1 click under the system labels
		// put nothing on the line before it.
		assertEquals("\033q\r",received(3));
	}

	@Test
	public void setFunctionLabelTrimsIgnoresNullAndRelabelsF1OutsideTheRange()
	{
		KeyMapPanel panel=window.getKeyMapPanel();
		// Padding is trimmed, null leaves the label as it was, and key 9 lands on F1.
		panel.setFunctionLabel(5,"  Print  ");
		panel.setFunctionLabel(5,null);
		panel.setFunctionLabel(9,"Other");
		assertEquals("Print",button("F5").getLabel());
		assertEquals("Other",button("F1").getLabel());
	}

	@Test
	public void expandButtonBringsTheRowBack()
	{
		KeyMapPanel panel=window.getKeyMapPanel();
		panel.setExpandedView(true);
		assertArrayEquals(new Component[]{panel.getExpandButton()},panel.getComponents());
		click(panel.getExpandButton());
		assertEquals(10,panel.getComponentCount());
		assertNotNull(button("F1"));
	}
}
