// Stand-in for the host: an NPC of the world; size is its width in tiles from its south-west tile.
package net.runelite.api;

import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class NPC extends Actor
{
	public int size = 1;
	public boolean dead;

	public NPC(String name, WorldPoint tile, String... actions)
	{
		super(name, tile, actions);
	}

	public String getName()
	{
		return name;
	}

	public boolean isDead()
	{
		return dead;
	}

	public void interact(String action)
	{
		Static.getClient().log("interact " + name + " " + action);
	}

	public WorldArea getWorldArea()
	{
		return new WorldArea(tile, tile.dx(size - 1).dy(size - 1));
	}
}
