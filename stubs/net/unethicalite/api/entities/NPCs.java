// Stand-in for the host: finds the world's NPCs; a name is matched as List.contains does, null too.
package net.unethicalite.api.entities;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import net.runelite.api.NPC;
import net.unethicalite.client.Static;
import net.unethicalite.client.World;

public class NPCs
{
	public static NPC getNearest(String... names)
	{
		List<String> wanted = Arrays.asList(names);
		return getNearest(npc -> wanted.contains(npc.getName()));
	}

	public static NPC getNearest(Predicate<NPC> filter)
	{
		World world = Static.getClient();
		return world.nearest(world.npcs, filter, NPC::getWorldLocation);
	}
}
