/*
 * Models one rectangular hot spot on a key map image: it records whether the mouse is inside it
 * and, if selectable, a pressed state that each click toggles. The caller hit-tests points with
 * contains, then calls checkEnter or checkExit; these return true only when the inside state
 * changes, which tells the caller when to repaint. onClick toggles pressed and then notifies
 * listeners. highlight draws outlines from both flags.
 */
package solrenor.console.display;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

class KeyMapArea
{
	/**
	 * At -1 all tracing is off. onClick, checkEnter and highlight print at 0 or above, and
	 * checkExit only at 3 or above.
	 */
	private static int debugLevel=-1;

	Rectangle area;
	AreaGroup group;
	private boolean entered=false;

	private boolean selectable=false;
	private boolean pressed=false;
	private String label="";
	private Vector listeners=new Vector();

	public KeyMapArea(Rectangle area,boolean selectable,AreaGroup group)
	{
		// The constructor copies the rectangle, so later changes to the caller's Rectangle do not
		// move the area. getBounds, however, hands out this internal copy.
		this.area=new Rectangle(area);
		this.selectable=selectable;
		this.group=group;
	}

	public void setGroup(AreaGroup group)
	{
		this.group=group;
	}

	public  boolean contains(Point point)
	{
		return area.contains(point);
	}

	public void onClick( )
	{
		if(debugLevel >=0)
			System.out.println("[CwcKeyMapArea]areaClicked(): "+label );

		if(selectable)
		{
			// Non-selectable areas never change pressed, but their listeners are still notified
			// below.
			pressed=!pressed;
		}
		if(debugLevel >=0)
			System.out.println("[CwcKeyMapArea]areaClicked():pressed=  "+pressed);

        // The event is built after the toggle, so a listener that calls isPressed on the area sees
        // the new state.
        AreaEvent event=new AreaEvent(this.label, this);
		for(int i=0;i<listeners.size();i++)
		{
			AreaListener listener=(AreaListener)listeners.elementAt(i);
       		 listener.areaClicked(event);
		}
	}

	public boolean checkEnter()
	{

		if(debugLevel >=0)
			System.out.println("[CwcKeyMapArea]checkEnter(): "+label );

		if(!entered)
		{
			entered=true;
			if(debugLevel >=0)
				System.out.println("[CwcKeyMapArea]checkEnter(): ");
			// onEnterHook, not onEnter, is the override point called on entry.
			onEnterHook();
			return true;
		}
		return false;

	}

	public boolean checkExit()
	{
		if(debugLevel >=3)
			System.out.println("[CwcKeyMapArea]checkExit(): "+label );

		if(entered)
		{
			entered=false;
			if(debugLevel >=3)
				System.out.println("[CwcKeyMapArea]checkExit(): ");

			// onExit is the override point called on leaving.
			onExit();
			return true;
		}
		return false;
	}

	public void  onEnter()
	{
	}
	public void onEnterHook()
	{
	}
	public String  getLabel()
	{
		return label;
	}

	public void  setLabel(String label)
	{
		this.label=label;
	}

	public void highlight(Graphics g)
	{
		if(entered)
		{
			if(debugLevel >=0)
				System.out.println("[CwcKeyMapArea]highlight(g): entered = true");
			g.setColor(Color.red);
			// Draws a red outline one pixel inside the bounds.
			g.drawRect(area.x+1, area.y+1, area.width-2, area.height-2);
		}
		if( pressed && selectable)
		{
				if(debugLevel >=0)
					System.out.println("[CwcKeyMapArea]highlight(g): pressed = true");
				g.setColor(Color.cyan);
				// Draws a cyan outline. For an area at 10,10 sized 20x20 that is pressed and
				// entered, red stays at 11,11 with size 18x18, and cyan is drawn at 9,9 with size
				// 22x22 and again at 10,10 with size 20x20, so both colours show.
				if(!entered)
					g.drawRect(area.x+1, area.y+1, area.width-2, area.height-2);
				else
					g.drawRect(area.x-1, area.y-1, area.width+2, area.height+2);
				g.drawRect(area.x, area.y, area.width, area.height);

		}
	}
	public void onExit()
	{
	}

    public Rectangle  getBounds()
    {
		return area;
    }

	public AreaGroup getGroup()
    {
		return group;
    }

	public boolean isPressed()
	{
		return pressed;
	}

    public void addListener(AreaListener listener)
    {
	   		listeners.addElement(listener);
    }

    public void removeListener(AreaListener listener)
    {
	   		listeners.removeElement(listener);
    }

	public boolean isSelectable()
	{
		return selectable;
	}

	public void setSelectable(boolean selectable)
	{
		this.selectable=selectable;
	}

}
