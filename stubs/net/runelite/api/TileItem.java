// Stand-in for the host: an item lying on the ground.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class TileItem
{
	public final String name;
	public final WorldPoint tile;

	public TileItem(String name, WorldPoint tile)
	{
		this.name = name;
		this.tile = tile;
	}

	public String getName()
	{
		return name;
	}

	public void interact(String action)
	{
		Static.getClient().log("interact " + name + " " + action);
	}
}
