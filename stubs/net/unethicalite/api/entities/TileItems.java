// Stand-in for the host: finds the items on the ground.
package net.unethicalite.api.entities;

import java.util.function.Predicate;
import net.runelite.api.TileItem;
import net.unethicalite.client.Static;
import net.unethicalite.client.World;

public class TileItems
{
	public static TileItem getNearest(Predicate<TileItem> filter)
	{
		World world = Static.getClient();
		return world.nearest(world.groundItems, filter, item -> item.tile);
	}
}
