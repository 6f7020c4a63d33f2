package solrenor.console.display;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.MenuItem;
import java.awt.Point;
import java.awt.PopupMenu;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Vector;

/**
 * A class which displays a terminal specific key map image as an AWT component
 * and highlights the key areas of the image that the mouse enters.
 */

class KeyMapCanvas extends Component implements MouseMotionListener, MouseListener{
    private static int debugLevel=-1;
    private Vector pendingAreas=new Vector();
    public Vector areas=new Vector();

    private boolean dragged=false;
    private  Rectangle bounds=new Rectangle();
    protected  Image image;
    private Dimension preferredSize;
    private boolean inside=false;
    private boolean clickPending=false;
    private boolean hovering=false;


	private PopupMenu popupMenu=new PopupMenu("");
	private boolean popupEnabled=true;
	KeyMapController actionListener=null;

	/**
	 * Blocks until the image has loaded so its width and height are known. If loading fails, the
	 * constructor returns early: preferredSize stays null, and no mouse listeners or popup menu
	 * are installed.
	 */
	public KeyMapCanvas(Image image,Vector areas,KeyMapController actionListener){
		this.actionListener=actionListener;
		this.image=image;
		this.areas=areas;
		 try{
			 MediaTracker mt=new MediaTracker(this);
			if(mt==null){
				if(debugLevel>=0)
					System.out.println("[CwcKeyMapDialog]Failed to get mediatracker!");
				return;
			}

			mt.addImage(this.image,0);

			// Without this wait, getWidth and getHeight below could still return -1 for an image
			// that is only partly loaded.
			mt.waitForAll();

		}
		catch(Exception e){
			if(debugLevel>=0)
				System.out.println("[CwcKeyMapDialog]Failed to get image get mediatracker!");
			return;
		}
		preferredSize=new  Dimension(this.image.getWidth(null),this.image.getHeight(null));

		addMouseListener(this);
		addMouseMotionListener(this);


		buildMenu();
		// A PopupMenu needs a parent before show() can display it, and the controller serves as
		// that parent.
		actionListener.add(popupMenu);
	}

	public void buildMenu(){
		MenuItem fullKeyMode=new MenuItem("Full");
		MenuItem partialKeyMode=new MenuItem("Partial");
		fullKeyMode.addActionListener(actionListener);
		partialKeyMode.addActionListener(actionListener);
		// The controller tells the two menu items apart only by these action commands.
		fullKeyMode.setActionCommand("VT420_FULL");
		partialKeyMode.setActionCommand("VT420_PART");
		popupMenu.add(fullKeyMode);
		popupMenu.addSeparator();
		popupMenu.add(partialKeyMode);
	}


    /**
     * Draws the key map image and the highlight of every area.
     */
    public synchronized void paint(Graphics g){
        // The image is drawn first so every area highlight is painted on top of it.
        g.drawImage(image,0,0,this);
        for(int i=0;i<areas.size();i++){
			KeyMapArea area=(KeyMapArea)areas.elementAt(i);
			area.highlight(g);
		}
    }



/**
 * Paints without clearing the background first, since the whole
 * image is drawn anyway.
 *
 * @param g Graphics
 */

    public void update(Graphics g){
        paint(g);
    }

    public Dimension getPreferredSize(){
        return preferredSize;
    }

    /**
     * Reports the image size rather than the laid-out bounds. It is null if the constructor
     * returned early.
     */
    public Dimension getSize(){
        return preferredSize;
    }

  /***************************************************************
     * Sets the image to be displayed and its areas, and recomputes
     *       the preferred size of this component.
     */
  public synchronized void setImage(Image image,Vector  areas) {
        this.image=image;
		this.areas=areas;
        // The image should already be loaded. Unlike the constructor, this does not wait for it,
        // and unknown dimensions come back as -1.
        preferredSize=new Dimension(this.image.getWidth(null),
            this.image.getHeight(null));
        repaint();
  }

    public void mouseDragged(MouseEvent e){
			// Only a left-button drag is ended by mouseReleased, which clears the flag.
			if((e.getModifiers() & e.BUTTON1_MASK)!=0)
				this.dragged=true;

	}


    public void mouseMoved(MouseEvent e){
        int x=e.getX(),y=e.getY();
        Point point=new Point(x,y);
		if(debugLevel >1)
			System.out.println("[CwcKeyMap]moueMoved(): X= "+x+" , Y= "+y);
        for(int i=0;i<areas.size();i++){
			KeyMapArea area=(KeyMapArea)areas.elementAt(i);
			if(area.contains(point)){
				// checkEnter returns true only when the mouse first enters the area, so moving
				// within the area does not trigger repeated repaints.
				if(area.checkEnter()){
						Rectangle bounds=area.getBounds();
						// Grows the region by one pixel on the left and top and two on the right
						// and bottom, which covers the outer pressed outline. For bounds
						// (10,20,30,15) this repaints (9,19,33,18).
						repaint(bounds.x-1, bounds.y-1,
				        bounds.width +3, bounds.height+3);
				}
			}
			else if(area.checkExit()){
					Rectangle bounds=area.getBounds();
					repaint(bounds.x-1, bounds.y-1,
					bounds.width +3, bounds.height+3);
				}
		}
    }
	 /**
	  * A click that ends a drag is handled by mouseReleased instead, so the area is not toggled
	  * twice. selectAreas clears the dragged flag.
	  */
	 public void  mouseClicked(MouseEvent e){
		if(!dragged)
			selectAreas(e);
	}

	public void selectAreas(MouseEvent e){
			dragged=false;
			int x=e.getX(),y=e.getY();
			Point point=new Point(x,y);
			// Every area containing the point is clicked, so each of two overlapping areas
			// toggles.
			for(int i=0;i<areas.size();i++){
				KeyMapArea area=(KeyMapArea)areas.elementAt(i);
				if(area.contains(point)){
					area.onClick();
					Rectangle bounds=area.getBounds();
					repaint(bounds.x-1, bounds.y-1,
					bounds.width +3, bounds.height+3);
				}
			}
	}

   public void mouseEntered(MouseEvent e){
    }

    public void mouseExited (MouseEvent e){
    }



    /**
     * Called when a mouse button is pressed. If the
     *        <code>popupEnabled</code> flag is set and the
     *        mouse event was generated from the right mouse button, the popup
     *        menu is displayed.
     *
     * @param e the MouseEvent
     */


        public void mousePressed(MouseEvent e){
		if(debugLevel >=0)
				System.out.println("[CwcKeyMap]mousePressed():");


		if (popupEnabled){
				// If this is a right mouse press, pop up the menu
		  		if ((e.getModifiers() & e.META_MASK) != 0){
					popupMenu.show(e.getComponent(),e.getX(),e.getY());
		  		}
		}
	}





	/*********************************************************************************
        *
        * Selects the areas under the mouse when the left button
        * is released at the end of a drag.
        */


    public void mouseReleased(MouseEvent e){
		// Only a drag that ends on the left button selects areas.
		if(dragged && (e.getModifiers() & e.BUTTON1_MASK)!=0){
			selectAreas(e);
		}
    }

    public void setPopupEnabled(boolean popupEnabled){
			this.popupEnabled=popupEnabled;
	}
}
