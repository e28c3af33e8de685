/*
 * Lists the two banks a run may pick, each a fixed map region id and a fixed tile, read back
 * through plain accessors.
 */
package gg.squire.dorsalor;

import net.runelite.api.coords.WorldPoint;

public enum DorsalorBank
{
	EAST(12853, new WorldPoint(3253, 3420, 0)),
	WEST(12597, new WorldPoint(3185, 3436, 0));

	private final int regionId;
	private final WorldPoint location;

	DorsalorBank(int regionId, WorldPoint location)
	{
		this.regionId = regionId;
		this.location = location;
	}

	public int regionId()
	{
		return regionId;
	}

	public WorldPoint location()
	{
		return location;
	}
}
