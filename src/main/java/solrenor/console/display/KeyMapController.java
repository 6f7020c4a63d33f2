package solrenor.console.display;

import java.awt.Dialog;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.util.Vector;
import javax.imageio.ImageIO;

/**
 * The key map dialog: shows the full or the partial key map, and a click on a key's area sends
 * that key to the host.
 */
class KeyMapController extends Dialog implements ActionListener,AreaListener
{
	private TerminalWindow terminal;
	private Image fullImage;
	private Image partialImage;
	private Vector fullAreas;
	private Vector partialAreas;
	private KeyMapCanvas canvas;

	public KeyMapController(TerminalWindow terminal)
	{
		super(terminal,"Key Map",false);
		this.terminal=terminal;
		fullImage=loadImage("keymap_full.png");
		partialImage=loadImage("keymap_part.png");
		fullAreas=createAreas(8);
		partialAreas=createAreas(4);
		canvas=new KeyMapCanvas(fullImage,fullAreas,this);
		add(canvas);
		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				setVisible(false);
			}
		});
		pack();
	}

	private Image loadImage(String name)
	{
		try
		{
			return ImageIO.read(getClass().getResource(name));
		}
		catch(IOException e)
		{
			throw new RuntimeException(e);
		}
	}

	/**
	 * Areas for the keys F1 upwards in a row, 60 by 40 pixels each with 10 between them; F1
	 * latches as a hold key does.
	 */
	private Vector createAreas(int keyCount)
	{
		AreaGroup group=new AreaGroup();
		Vector areas=new Vector();
		for(int i=0;i<keyCount;i++)
		{
			KeyMapArea area=new KeyMapArea(new Rectangle(10+70*i,10,60,40),i==0,group);
			area.setLabel("F".concat(String.valueOf(i+1)));
			area.addListener(this);
			areas.addElement(area);
		}
		return areas;
	}

	public void actionPerformed(ActionEvent e)
	{
		if("VT420_FULL".equals(e.getActionCommand()))
			canvas.setImage(fullImage,fullAreas);
		else if("VT420_PART".equals(e.getActionCommand()))
			canvas.setImage(partialImage,partialAreas);
		pack();
	}

	public void areaClicked(AreaEvent event)
	{
		terminal.getKeyMapPanel().sendFunctionKey(event.getLabel());
	}
}
