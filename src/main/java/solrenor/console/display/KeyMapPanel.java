/*
 * Shows eight function-key buttons in a GridBagLayout, with two stacked buttons between F4 and F5
 * that switch the eight labels between per-key labels and a fixed alternate set. While the per-key
 * labels show, pressing a function button looks up that key's byte sequence from the terminal's
 * function keys. It encodes the sequence with the terminal's encoder and sends it over the
 * connection given to setConnection. While the alternate labels show, function presses send
 * nothing. Focus events push keyboard focus back to the terminal display.
 */
package solrenor.console.display;

import solrenor.console.util.GridBagHelper;
import java.awt.Button;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * A row of function key buttons F1 to F8 that can switch to an
 * alternate set of labels, with the middle buttons toggling between them.
 */

public  class KeyMapPanel extends Panel implements ActionListener,ConsoleListener,FocusListener
{
	private static final int noKey =-1;
	private GridBagLayout layout = new GridBagLayout();
    private int buttonCount=8;
 	/**
 	 * keyCount sizes functionButtons, and the layout and label methods index slots 0 to 7
 	 * directly, so it must stay at least 8.
 	 */
 	private int keyCount= buttonCount;
 	private Button functionButtons[];

    private Button expandButton=new Button("");


    private Button spareButton1;
	private Button spareButton2;
	private Button spareButton3;
	private Button spareButton4;
	private Button spareButton5;
	private Button spareButton6;
	private Button spareButton7;
	private Button spareButton8;
	private String deviceLabel ;
	private String marginLabel ;
	private String serviceLabel ;
	private String modesLabel;
	private String enhanceLabel ;
	private String fieldsLabel ;
    private String blankLabel;
	private String configLabel ;
	private String f1Label;
	private String f2Label;
	private String f3Label;
    private String f4Label;
	private String f5Label;
	private String f6Label;
	private String f7Label;
	private String f8Label;

	private Button hpTermButton;
	private Button middleBottomButton;

	private static final String middleUpKeyActionCmd="MIDDLE_UP_KEY_ACTIONCMD";
	private static final String middleBottomActionCmd="MIDDLE_BOTTOM_ACTIONCMD";
	private static final boolean enabledFlag=true;
	private static final boolean disabledFlag=false;
	private boolean labelsSwapped=false;
	private TerminalWindow terminal=null;
	private TerminalConnection connection=null;


	public KeyMapPanel(TerminalWindow terminal)
	{
		this.terminal=terminal;

		functionButtons=new Button[keyCount];
		for(int i=0;i<keyCount;i++)
		{
			// The label and the action command are both "F1" to "F8". actionPerformed passes any
			// command that is not one of the two middle ones to sendFunctionKey, which matches
			// these strings.
			String text="F".concat(String.valueOf(i+1));
			functionButtons[i]=new Button (text);
			functionButtons[i].setActionCommand(text);
			functionButtons[i].addActionListener(this);
		}

		hpTermButton=new Button ("hpterm");
		middleBottomButton=new Button("");
		setLayout(layout);
		layoutButtons();
		addFocusListener(this);

		hpTermButton.addActionListener(this);
		// actionPerformed compares these commands case-insensitively.
		hpTermButton.setActionCommand(this.middleUpKeyActionCmd);
		middleBottomButton.addActionListener(this);
		middleBottomButton.setActionCommand(this.middleBottomActionCmd);

		// The alternate labels map in order onto F1 to F8. The seventh is empty.
		deviceLabel="Device Controls";
		marginLabel ="Margins/tabs/cols";
		serviceLabel ="Service Keys";
		modesLabel="modes";
		enhanceLabel ="Enhance Video" ;
		fieldsLabel ="Define Fields";
		blankLabel="";
		configLabel ="Config Keys" ;
		// The per-key labels are kept apart from the buttons, so showDefaultLabels can restore
		// them after a swap.
		f1Label="F1";
		f2Label="F2";
		f3Label="F3";
		f4Label="F4";
		f5Label="F5";
		f6Label="F6";
		f7Label="F7";
		f8Label="F8";
	}

	public void setConnection(TerminalConnection connection)
	{
		this.connection=connection;
	}

	public void layoutButtons()
	{

		// The first two arguments are 0 to 3 and 5 to 8 paired with 0 for the function buttons,
		// while the two middle buttons both take 4, paired with 0 and 1.
		GridBagConstraints gbc=GridBagHelper.createConstraints(0,0,1,2,1.0,1.0, GridBagConstraints.WEST,
		GridBagConstraints.BOTH,
		new Insets(0, 0, 0, 0), 0, 0);
		this.add(functionButtons[0],gbc);

		GridBagConstraints gbc1=GridBagHelper.createConstraints(1,0,1,2,1.0,1.0, GridBagConstraints.WEST,
		GridBagConstraints.BOTH,
		new Insets(0, 0, 0, 0), 0, 0);
		this.add(functionButtons[1],gbc1);

		GridBagConstraints gbc2=GridBagHelper.createConstraints(2,0,1,2,1.0,1.0, GridBagConstraints.WEST,
		GridBagConstraints.BOTH,
		new Insets(0, 0, 0, 0), 0, 0);
		this.add(functionButtons[2],gbc2);

		GridBagConstraints gbc3=GridBagHelper.createConstraints(3,0,1,2,1.0,1.0, GridBagConstraints.WEST,
		GridBagConstraints.BOTH,
		new Insets(0, 0, 0, 0), 0, 0);
		this.add(functionButtons[3],gbc3);

		GridBagConstraints gbc4=GridBagHelper.createConstraints(4,0,1,1,1.0,1.0, GridBagConstraints.WEST,
		GridBagConstraints.BOTH,
		new Insets(0, 0, 0, 0), 0, 0);
		this.add(hpTermButton,gbc4);

		GridBagConstraints gbc5=GridBagHelper.createConstraints(4,1,1,1,1.0,1.0, GridBagConstraints.WEST,
		GridBagConstraints.BOTH,
		new Insets(0, 0, 0, 0), 0, 0);
		this.add(middleBottomButton,gbc5);

		GridBagConstraints gbc6=GridBagHelper.createConstraints(5,0,1,2,1.0,1.0, GridBagConstraints.WEST,
		GridBagConstraints.BOTH,
		new Insets(0, 0, 0, 0), 0, 0);
		this.add(functionButtons[4],gbc6);

		GridBagConstraints gbc7=GridBagHelper.createConstraints(6,0,1,2,1.0,1.0, GridBagConstraints.WEST,
		GridBagConstraints.BOTH,
		new Insets(0, 0, 0, 0), 0, 0);
		this.add(functionButtons[5],gbc7);

		GridBagConstraints gbc8=GridBagHelper.createConstraints(7,0,1,2,1.0,1.0, GridBagConstraints.WEST,
		GridBagConstraints.BOTH,
		new Insets(0, 0, 0, 0), 0, 0);
		this.add(functionButtons[6],gbc8);

		GridBagConstraints gbc9=GridBagHelper.createConstraints(8,0,1,2,1.0,1.0, GridBagConstraints.WEST,
		GridBagConstraints.BOTH,
		new Insets(0, 0, 0, 0), 0, 0);
		this.add(functionButtons[7],gbc9);


	}



	/**
	 * keyNumber 1 to 8 picks F1 to F8, and any other value, such as 0 or 9, updates F1. A null
	 * label is ignored and others are trimmed, so setFunctionLabel(3, " Save ") stores "Save" for
	 * F3.
	 */
	public void setFunctionLabel(int keyNumber,String label)
	{
		if(label==null)
			return;
		label=label.trim();
		switch(keyNumber)
		{
			case 1://F1

				f1Label=label;
				functionButtons[0].setLabel(f1Label);
				break;
			case 2://F2

				f2Label=label;
				functionButtons[1].setLabel(f2Label) ;
				break;
			case 3://F3

				f3Label=label;
				functionButtons[2].setLabel(f3Label) ;
				break;
			case 4://F4

				f4Label=label;
				functionButtons[3].setLabel(f4Label);
				break;
			case 5://F5

				f5Label=label;
				functionButtons[4].setLabel(f5Label);
				break;
			case 6://F6

				f6Label=label;
				functionButtons[5].setLabel(f6Label);
				break;
			case 7://F7

				f7Label=label;
				functionButtons[6].setLabel(f7Label);
				break;
			case 8://F8

				f8Label=label;
				functionButtons[7].setLabel(f8Label);
				break;
			default:
				f1Label=label;
				functionButtons[0].setLabel(f1Label);
				break;

		}
		// While the alternate labels show, the new label waits for showDefaultLabels.
		if(labelsSwapped)
			showAlternateLabels();

	}

	public boolean isLabelsSwapped()
	{
		return this.labelsSwapped;
	}

	public void showAlternateLabels()
	{
		// The flag is set before relabelling, so setFunctionLabel and actionPerformed see the
		// swapped state.
		labelsSwapped=true;
		functionButtons[0].setLabel(deviceLabel);
		functionButtons[1].setLabel(marginLabel);
		functionButtons[2].setLabel(serviceLabel);
		functionButtons[3].setLabel(modesLabel);
		functionButtons[4].setLabel(enhanceLabel);
		functionButtons[5].setLabel(fieldsLabel);
		functionButtons[6].setLabel(blankLabel);
	 	functionButtons[7].setLabel(configLabel);
		// Hiding and reshowing the panel, then invalidating and re-laying out both this panel and
		// the terminal window, makes the new label widths take effect.
		this.setVisible(false);
		this.setVisible(true);
		invalidate();
		doLayout();
		this.terminal.invalidate();
		this.terminal.validate();
		this.terminal.doLayout();
	}

	public void showDefaultLabels()
	{
		labelsSwapped=false;
		functionButtons[0].setLabel(f1Label);
		functionButtons[1].setLabel(f2Label) ;
		functionButtons[2].setLabel(f3Label) ;
		functionButtons[3].setLabel(f4Label);
		functionButtons[4].setLabel(f5Label);
		functionButtons[5].setLabel(f6Label);
		functionButtons[6].setLabel(f7Label);
		functionButtons[7].setLabel(f8Label);
		this.setVisible(false);
		this.setVisible(true);
		invalidate();
		doLayout();
		this.terminal.invalidate();
		this.terminal.validate();
		this.terminal.doLayout();
	}

	/**
	 * true removes all ten buttons and adds only the expand button. false removes it and re-adds
	 * the others through layoutButtons. Neither branch validates the container.
	 */
	public void setExpandedView(boolean expanded)
	{
		if(expanded)
		{
			this.remove(functionButtons[0]);
			this.remove(functionButtons[1]);
			this.remove(functionButtons[2]);
			this.remove(functionButtons[3]);

			this.remove(functionButtons[4]);
			this.remove(functionButtons[5]);
			this.remove(functionButtons[6]);
			this.remove(functionButtons[7]);

			this.remove(this.hpTermButton);
			this.remove(this.middleBottomButton);

			GridBagConstraints gbc=GridBagHelper.createConstraints(0,0,1,2,1.0,1.0, GridBagConstraints.WEST,
			GridBagConstraints.HORIZONTAL,
			new Insets(0, 0, 0, 0), 0, 0);
			add(expandButton,gbc);
		}
		else
		{
			remove(this.expandButton);
			layoutButtons();
		}
	}


	public void actionPerformed(ActionEvent e)
	{
		String actionCommand=e.getActionCommand();
		if(actionCommand ==null)
			return;
		if(actionCommand.equalsIgnoreCase(this.middleUpKeyActionCmd))
		{
			// The hpterm button only restores the per-key labels. If they already show, it just
			// forces the same refresh.
			if(labelsSwapped )
			{
				showDefaultLabels();
			}

			this.setVisible(true);
			this.repaint();
			this.setVisible(false);
			this.setVisible(true);
			invalidate();
			doLayout();
			this.terminal.invalidate();
			this.terminal.validate();
			this.terminal.doLayout();
			return;
		}
		else if(actionCommand.equalsIgnoreCase(this.middleBottomActionCmd))
		{
			// The bottom middle button only switches to the alternate labels. A second press
			// leaves them in place.
			if(!labelsSwapped )
			{
				showAlternateLabels();
			}

			this.setVisible(true);
			this.repaint();
			this.setVisible(false);
			this.setVisible(true);
			invalidate();
			doLayout();
			this.terminal.invalidate();
			this.terminal.validate();
			this.terminal.doLayout();
			return;
		}
		else if(!labelsSwapped )
			sendFunctionKey(actionCommand);
	}


	/**
	 * Matching is case-insensitive, so "f5" gives key 5. An unrecognised command keeps the initial
	 * 1. If the terminal has no function keys, nothing is sent.
	 */
	public void sendFunctionKey(String  functionKeyCmd)//keys 1 to 8 (F1 to F8), unknown commands send F1
	{
		int keyNumber=1;
		if(functionKeyCmd.equalsIgnoreCase("F1"))
			keyNumber=1;
		else if(functionKeyCmd.equalsIgnoreCase("F2"))
			keyNumber=2;
		else if(functionKeyCmd.equalsIgnoreCase("F3"))
			keyNumber=3;
		else if(functionKeyCmd.equalsIgnoreCase("F4"))
			keyNumber=4;
		else if(functionKeyCmd.equalsIgnoreCase("F5"))
			keyNumber=5;
		else if(functionKeyCmd.equalsIgnoreCase("F6"))
			keyNumber=6;
		else if(functionKeyCmd.equalsIgnoreCase("F7"))
			keyNumber=7;
		else if(functionKeyCmd.equalsIgnoreCase("F8"))
			keyNumber=8;



		if(this.terminal.getFunctionKeys()==null)
			return;
		// A null sequence for the key is dropped by sendBytes.
		byte[]bytes=this.terminal.getFunctionKeys().getSequence(keyNumber);

		this.sendBytes(bytes);


	}
	public void sendBytes(byte[]bytes)
	{
		if(bytes ==null)
			return;
		// Nothing is sent until setConnection has been called with a non-null connection.
		if(this.connection==null)
			return;
		byte b=0;
		// The encoder receives a zero first argument and the key sequence, and its result replaces
		// the bytes that are sent.
		bytes=this.terminal.getEncoder().encode(b,bytes);
		try
		{
			this.connection.send(bytes);
		}
		catch(Exception ev)
		{
			// a failed send is dropped
		}

	}

	/**
	 * The console callbacks are accepted but ignored.
	 */
	public void onStatusText( String message) {}
	public void onReset(){}
	public void onClose(){}

	/**
	 * Whether focus is gained or lost, it is handed to the terminal display, so together with
	 * isFocusTraversable the panel does not keep keyboard focus.
	 */
	public void focusGained(FocusEvent e)
	{
		this.terminal.getDisplay().requestFocus();
	}


	public void focusLost(FocusEvent e)
	{
		this.terminal.getDisplay().requestFocus();
	}


	public boolean isFocusTraversable()
	{
		return false;
	}

	/**
	 * The expand button has an empty label and gets no listener in this class, so the caller must
	 * wire its action.
	 */
	public Button getExpandButton()
	{
		return expandButton;
	}


}
