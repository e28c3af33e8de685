// Stand-in for the host: a tile is walkable unless the world blocks it.
package net.unethicalite.api.movement;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class Reachable
{
	public static boolean isWalkable(WorldPoint point)
	{
		return !Static.getClient().blocked.contains(point);
	}
}
