package solrenor.console.display;

/** Tells an AreaListener which key map area was clicked and its label. */
class AreaEvent
{
	private String label;
	private KeyMapArea area;

	public AreaEvent(String label,KeyMapArea area)
	{
		this.label=label;
		this.area=area;
	}

	public String getLabel()
	{
		return label;
	}

	public KeyMapArea getArea()
	{
		return area;
	}
}
