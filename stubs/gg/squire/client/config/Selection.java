// Stand-in for the host: a config item that picks one saved entry (a loadout, a gear setup), or none.
package gg.squire.client.config;

public class Selection
{
	private final String name;
	private final Object entry;

	public Selection(String name, Object entry)
	{
		this.name = name;
		this.entry = entry;
	}

	// The chosen entry's name, null when none is chosen
	public String getSelected()
	{
		return name;
	}

	public <T> T selected(Class<T> type)
	{
		return type.cast(entry);
	}
}
