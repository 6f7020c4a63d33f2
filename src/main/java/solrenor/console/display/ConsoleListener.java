/*
 * Declares callbacks for a status message, a reset and a close.
 */
package solrenor.console.display;

public interface ConsoleListener
{
	public void onStatusText(String message);
	public void onReset();
	public void onClose();
}
