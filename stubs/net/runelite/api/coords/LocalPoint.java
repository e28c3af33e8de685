// Stand-in for the host: a point in the loaded scene, 128 units a tile, measured from its south-west corner.
package net.runelite.api.coords;

import net.runelite.api.Client;

public class LocalPoint
{
	public static final int SCENE_SIZE = 104;

	public final int x;
	public final int y;

	public LocalPoint(int x, int y)
	{
		this.x = x;
		this.y = y;
	}

	// The centre of the tile, or null when the tile lies outside the scene
	public static LocalPoint fromWorld(Client client, WorldPoint point)
	{
		WorldPoint base = WorldPoint.sceneBase(client);
		int x = point.x - base.x;
		int y = point.y - base.y;
		if (point.plane != base.plane || x < 0 || y < 0 || x >= SCENE_SIZE || y >= SCENE_SIZE)
		{
			return null;
		}
		return new LocalPoint(x * 128 + 64, y * 128 + 64);
	}
}
