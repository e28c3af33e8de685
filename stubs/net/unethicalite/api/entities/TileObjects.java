// Stand-in for the host: finds the world's tile objects.
package net.unethicalite.api.entities;

import java.util.Arrays;
import java.util.function.Predicate;
import net.runelite.api.TileObject;
import net.unethicalite.client.Static;
import net.unethicalite.client.World;

public class TileObjects
{
	public static TileObject getNearest(int... ids)
	{
		return getNearest(object -> Arrays.stream(ids).anyMatch(id -> id == object.getId()));
	}

	public static TileObject getNearest(Predicate<TileObject> filter)
	{
		World world = Static.getClient();
		return world.nearest(world.objects, filter, TileObject::getWorldLocation);
	}
}
