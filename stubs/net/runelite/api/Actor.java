// Stand-in for the host: a creature of the game world with a name, a tile and its menu actions.
package net.runelite.api;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import net.runelite.api.coords.WorldPoint;

/**
 * RuneLite's Actor is an interface, not a class.
 */
public abstract class Actor
{
	public final String name;
	public WorldPoint tile;
	public final List<String> actions;

	protected Actor(String name, WorldPoint tile, String... actions)
	{
		this.name = name;
		this.tile = tile;
		this.actions = Arrays.asList(actions);
	}

	public boolean hasAction(Predicate<String> filter)
	{
		return actions.stream().anyMatch(filter);
	}

	public WorldPoint getWorldLocation()
	{
		return tile;
	}
}
