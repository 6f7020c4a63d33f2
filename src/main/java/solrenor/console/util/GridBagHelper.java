/*
 * Builds GridBagConstraints in one call, passing all eleven arguments in the same order to the
 * full AWT constructor.
 */
package solrenor.console.util;

import java.awt.GridBagConstraints;
import java.awt.Insets;

public class GridBagHelper
{
	public static GridBagConstraints createConstraints(int gridx,int gridy,int gridwidth,int gridheight,
		double weightx,double weighty,int anchor,int fill,Insets insets,int ipadx,int ipady)
	{
		return new GridBagConstraints(gridx,gridy,gridwidth,gridheight,weightx,weighty,anchor,fill,insets,ipadx,ipady);
	}
}
