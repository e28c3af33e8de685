// Stand-in for the host: a projectile in flight, with the game cycles left until it lands.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class Projectile
{
	public final int id;
	public final int remainingCycles;
	public final WorldPoint tile;

	public Projectile(int id, int remainingCycles, WorldPoint tile)
	{
		this.id = id;
		this.remainingCycles = remainingCycles;
		this.tile = tile;
	}

	public int getId()
	{
		return id;
	}

	public int getRemainingCycles()
	{
		return remainingCycles;
	}
}
