// Stand-in for the host: menu opcodes that the plug-in sends.
package net.runelite.api;

public enum MenuAction
{
	WIDGET_TARGET_ON_WIDGET(58);

	private final int id;

	MenuAction(int id)
	{
		this.id = id;
	}

	public int getId()
	{
		return id;
	}
}
