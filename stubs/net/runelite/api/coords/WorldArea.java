// Stand-in for the host: a rectangle of tiles on one plane, both corners included.
package net.runelite.api.coords;

import java.util.ArrayList;
import java.util.List;
import net.runelite.api.Player;

public class WorldArea
{
	private final WorldPoint southWest;
	private final WorldPoint northEast;

	public WorldArea(WorldPoint a, WorldPoint b)
	{
		southWest = new WorldPoint(Math.min(a.x, b.x), Math.min(a.y, b.y), a.plane);
		northEast = new WorldPoint(Math.max(a.x, b.x), Math.max(a.y, b.y), a.plane);
	}

	public boolean contains(Player player)
	{
		return contains(player.getWorldLocation());
	}

	private boolean contains(WorldPoint point)
	{
		return point.plane == southWest.plane && spansX(point) && spansY(point);
	}

	private boolean spansX(WorldPoint point)
	{
		return point.x >= southWest.x && point.x <= northEast.x;
	}

	private boolean spansY(WorldPoint point)
	{
		return point.y >= southWest.y && point.y <= northEast.y;
	}

	public WorldArea offset(int tiles)
	{
		return new WorldArea(southWest.dx(-tiles).dy(-tiles), northEast.dx(tiles).dy(tiles));
	}

	public List<WorldPoint> toWorldPointList()
	{
		List<WorldPoint> points = new ArrayList<>();
		for (int x = southWest.x; x <= northEast.x; x++)
		{
			for (int y = southWest.y; y <= northEast.y; y++)
			{
				points.add(new WorldPoint(x, y, southWest.plane));
			}
		}
		return points;
	}

	// Outside the area and touching one of its sides; a corner tile is not in reach
	public boolean isInMeleeDistance(WorldPoint point)
	{
		if (point.plane != southWest.plane || contains(point))
		{
			return false;
		}
		boolean westOrEast = point.x == southWest.x - 1 || point.x == northEast.x + 1;
		boolean southOrNorth = point.y == southWest.y - 1 || point.y == northEast.y + 1;
		return (spansY(point) && westOrEast) || (spansX(point) && southOrNorth);
	}
}
