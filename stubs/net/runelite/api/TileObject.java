// Stand-in for the host: an object on a tile (altar, door, rock) with its menu actions.
package net.runelite.api;

import java.util.Arrays;
import java.util.List;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class TileObject
{
	public final int id;
	public final String name;
	public final WorldPoint tile;
	public final List<String> actions;

	public TileObject(int id, String name, WorldPoint tile, String... actions)
	{
		this.id = id;
		this.name = name;
		this.tile = tile;
		this.actions = Arrays.asList(actions);
	}

	public int getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	public WorldPoint getWorldLocation()
	{
		return tile;
	}

	public boolean hasAction(String action)
	{
		return actions.contains(action);
	}

	public void interact(String action)
	{
		// This stub only logs the call, while the client sends a menu action to the game.
		Static.getClient().log("interact " + name + " " + action);
	}
}
