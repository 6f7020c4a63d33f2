package solrenor.console.display;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * The main window: the display in the centre and the function key row below it.
 */
public class TerminalWindow extends Frame implements ActionListener,Runnable
{
	private TerminalDisplay display=new TerminalDisplay();
	private KeyMapPanel keyMapPanel;
	private FunctionKeys functionKeys=new FunctionKeys();
	private Encoder encoder=new Encoder();
	private StreamedConnection connection=null;

	public TerminalWindow()
	{
		super("Terminal");
		keyMapPanel=new KeyMapPanel(this);
		keyMapPanel.getExpandButton().addActionListener(this);
		add(display,BorderLayout.CENTER);
		add(keyMapPanel,BorderLayout.SOUTH);
		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				System.exit(0);
			}
		});
		pack();
	}

	/**
	 * Connects to the host, hands the connection to the function key row and reads the host's
	 * output on a thread of its own. When the host can't be reached the window stays without a
	 * connection.
	 */
	public void connect(String host,int port)
	{
		try
		{
			connection=new StreamedConnection(0,"");
			connection.connect(host,port);
		}
		catch(Exception e)
		{
			System.err.println("Cannot connect to "+host+":"+port+": "+e);
			return;
		}
		keyMapPanel.setConnection(connection);
		new Thread(this).start();
	}

	public void run()
	{
		try
		{
			while(true)
				connection.readStreamedBytes(Math.max(1,connection.inputStream.available()),display);
		}
		catch(Exception e)
		{
			display.append("\n"+e.getMessage()+"\n");
		}
	}

	/** The expand button brings the function key row back. */
	public void actionPerformed(ActionEvent e)
	{
		keyMapPanel.setExpandedView(false);
		validate();
	}

	public TerminalDisplay getDisplay()
	{
		return display;
	}

	public KeyMapPanel getKeyMapPanel()
	{
		return keyMapPanel;
	}

	public FunctionKeys getFunctionKeys()
	{
		return functionKeys;
	}

	public Encoder getEncoder()
	{
		return encoder;
	}

	public static void main(String[] args)
	{
		String host=args.length > 0 ? args[0] : "localhost";
		int port=args.length > 1 ? Integer.parseInt(args[1]) : 2323;
		TerminalWindow window=new TerminalWindow();
		window.connect(host,port);
		window.setVisible(true);
		KeyMapController keyMap=new KeyMapController(window);
		keyMap.setLocation(window.getX()+window.getWidth(),window.getY());
		keyMap.setVisible(true);
	}
}
