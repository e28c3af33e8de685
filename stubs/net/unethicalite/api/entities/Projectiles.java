// Stand-in for the host: finds the projectiles in flight.
package net.unethicalite.api.entities;

import java.util.Arrays;
import net.runelite.api.Projectile;
import net.unethicalite.client.Static;
import net.unethicalite.client.World;

public class Projectiles
{
	public static Projectile getNearest(int... ids)
	{
		World world = Static.getClient();
		return world.nearest(world.projectiles, projectile -> Arrays.stream(ids).anyMatch(id -> id == projectile.getId()), projectile -> projectile.tile);
	}
}
