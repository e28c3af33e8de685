// Stand-in for the host: a graphic shown on a tile, such as a falling rock.
package net.runelite.api;

import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class GraphicsObject
{
	public final int id;
	public final WorldPoint tile;

	public GraphicsObject(int id, WorldPoint tile)
	{
		this.id = id;
		this.tile = tile;
	}

	public int getId()
	{
		return id;
	}

	public LocalPoint getLocation()
	{
		return LocalPoint.fromWorld(Static.getClient(), tile);
	}
}
