/*
 * KeyMapController implements this to send each clicked area's key.
 */
package solrenor.console.display;

interface AreaListener
{
	public void areaClicked(AreaEvent event);
}
