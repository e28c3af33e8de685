// Stand-in for the host: a plain top-down projection, 8 canvas pixels a tile, north at the top.
package net.runelite.api;

import java.awt.Polygon;
import net.runelite.api.coords.LocalPoint;

public class Perspective
{
	public static Polygon getCanvasTilePoly(Client client, LocalPoint point)
	{
		// This stub never gives null, unlike RuneLite, which gives null for a tile it cannot
		// project.
		int x = (point.x >> 7) * 8;
		int y = (LocalPoint.SCENE_SIZE - 1 - (point.y >> 7)) * 8;
		return new Polygon(new int[]{x, x + 8, x + 8, x}, new int[]{y, y, y + 8, y + 8}, 4);
	}
}
