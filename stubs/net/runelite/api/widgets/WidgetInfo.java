// Stand-in for the host: packed ids of the interface components that the plug-in targets.
package net.runelite.api.widgets;

public enum WidgetInfo
{
	INVENTORY(149 << 16);

	private final int id;

	WidgetInfo(int id)
	{
		this.id = id;
	}

	public int getId()
	{
		return id;
	}
}
