// Stand-in for the host: a tile of the game world.
package net.runelite.api.coords;

import net.runelite.api.Client;
import net.runelite.api.Player;

public class WorldPoint
{
	public final int x;
	public final int y;
	public final int plane;

	public WorldPoint(int x, int y, int plane)
	{
		this.x = x;
		this.y = y;
		this.plane = plane;
	}

	public WorldPoint dx(int dx)
	{
		return new WorldPoint(x + dx, y, plane);
	}

	public WorldPoint dy(int dy)
	{
		return new WorldPoint(x, y + dy, plane);
	}

	// Tiles apart along the longer axis; on another plane, out of reach
	public int distanceTo(WorldPoint other)
	{
		if (other.plane != plane)
		{
			return Integer.MAX_VALUE;
		}
		return Math.max(Math.abs(other.x - x), Math.abs(other.y - y));
	}

	public int distanceTo(Player player)
	{
		return distanceTo(player.getWorldLocation());
	}

	public int getRegionID()
	{
		return (x >> 6) << 8 | (y >> 6);
	}

	// The south-west tile of the scene, which is centred on the local player
	public static WorldPoint sceneBase(Client client)
	{
		WorldPoint player = client.getLocalPlayer().getWorldLocation();
		return new WorldPoint(player.x - LocalPoint.SCENE_SIZE / 2, player.y - LocalPoint.SCENE_SIZE / 2, player.plane);
	}

	public static WorldPoint fromLocal(Client client, LocalPoint local)
	{
		WorldPoint base = sceneBase(client);
		return new WorldPoint(base.x + (local.x >> 7), base.y + (local.y >> 7), base.plane);
	}

	// No instance templates in this world: the same as fromLocal
	public static WorldPoint fromLocalInstance(Client client, LocalPoint local)
	{
		return fromLocal(client, local);
	}

	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof WorldPoint))
		{
			return false;
		}
		WorldPoint other = (WorldPoint) o;
		return other.x == x && other.y == y && other.plane == plane;
	}

	@Override
	public int hashCode()
	{
		return (x * 31 + y) * 31 + plane;
	}

	@Override
	public String toString()
	{
		return "(" + x + ", " + y + ", " + plane + ")";
	}
}
