// Stand-in for the host: posted when an NPC appears.
package net.runelite.api.events;

import net.runelite.api.NPC;

public class NpcSpawned
{
	private final NPC npc;

	public NpcSpawned(NPC npc)
	{
		this.npc = npc;
	}

	public NPC getNpc()
	{
		return npc;
	}
}
