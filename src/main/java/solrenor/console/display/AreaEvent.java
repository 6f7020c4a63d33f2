package solrenor.console.display;

/** Tells an AreaListener the label of the key map area that was clicked. */
class AreaEvent
{
	private String label;

	public AreaEvent(String label,KeyMapArea area)
	{
		this.label=label;
	}

	public String getLabel()
	{
		return label;
	}
}
