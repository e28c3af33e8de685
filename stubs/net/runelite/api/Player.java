// Stand-in for the host: the local player, standing on one tile.
package net.runelite.api;

import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class Player extends Actor
{
	public Actor interacting;
	public boolean moving;

	public Player(WorldPoint tile)
	{
		super("Player", tile);
	}

	public LocalPoint getLocalLocation()
	{
		return LocalPoint.fromWorld(Static.getClient(), tile);
	}

	public WorldArea getWorldArea()
	{
		return new WorldArea(tile, tile);
	}

	public Actor getInteracting()
	{
		return interacting;
	}

	public int distanceTo(WorldPoint point)
	{
		return tile.distanceTo(point);
	}

	public boolean isMoving()
	{
		// Returns the flag as a test sets it; nothing in this stub updates it.
		return moving;
	}
}
