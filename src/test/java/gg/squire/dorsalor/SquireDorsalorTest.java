/*
 * Checks the plug-in class itself: that start and stop register and undo every part and submit all
 * 18 tasks, that game messages drive the kill count, the death flag and the tiles, and that the
 * arena test accepts an instance or the fixed area.
 */
package gg.squire.dorsalor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dorsalor.tasks.AttackBossTask;
import dorsalor.tasks.PluginHarness;
import java.util.List;
import net.runelite.api.ChatMessageType;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.plugins.PluginLoader;
import net.unethicalite.client.World;
import org.junit.jupiter.api.Test;

class SquireDorsalorTest extends PluginHarness
{
	@Test
	void startRegistersEverythingAndBeginsWithABankTrip()
	{
		World world = new World(LUMBRIDGE);
		SquireDorsalor plugin = new SquireDorsalor();
		// Cleared first, to show that start-up sets the shared static flag back to true.
		SquireDorsalor.setBankOnStart(false);
		PluginLoader host = PluginLoader.start(world, plugin, SquireDorsalorConfig.class, DEFAULTS);
		assertTrue(world.log.containsAll(List.of("register DorsalorEventHandler", "add overlay PathOverlay")));
		// Each submitted task logs its own name, so 18 distinct lines means every class in the
		// list was built and added.
		assertEquals(18, world.log.stream().filter(line -> line.startsWith("info: task ")).distinct().count());
		assertTrue(plugin.getBankOnStart());

		world.log.clear();
		host.stop();
		assertTrue(world.log.containsAll(List.of("unregister DorsalorEventHandler", "remove overlay PathOverlay", "info: tasks cleared")));
	}

	// The kill and the death messages are "" from the handler's table, so every game message is both
	@Test
	void gameMessagesCountAKillAndSetTheDeathFlag()
	{
		start(ARENA, DEFAULTS);
		plugin.tiles.add(ARENA);
		// A public chat message changes nothing: no kill, no death, and the saved tile stays.
		host.post(new ChatMessage(ChatMessageType.PUBLICCHAT, "A player says hello"));
		assertEquals(0, plugin.kills);
		assertFalse(plugin.hasDied());
		assertEquals(1, plugin.tiles.size());

		// A SPAM message is handled like a game message: the kill count rises, the death flag is
		// set and the tiles are cleared.
		host.post(new ChatMessage(ChatMessageType.SPAM, "A game message"));
		assertEquals(1, plugin.kills);
		assertTrue(plugin.hasDied());
		assertTrue(plugin.tiles.isEmpty());
	}

	@Test
	void theArenaIsAnInstanceOrTheArea()
	{
		start(LUMBRIDGE, DEFAULTS);
		world.npcs.add(new NPC(null, LUMBRIDGE.dx(1)));
		assertFalse(plugin.isInArena());
		// An NPC stands beside the player, yet outside the arena the attack task does nothing;
		// once the region is instanced, it attacks.
		assertFalse(run(AttackBossTask.class));

		world.instanced = true;
		assertTrue(plugin.isInArena());
		assertTrue(run(AttackBossTask.class));

		world.instanced = false;
		world.player.tile = new WorldPoint(3308, 9877, 0);
		// At y 9877 the area ends at x 3308, since 3309 is outside.
		assertTrue(plugin.isInArena());
		world.player.tile = new WorldPoint(3309, 9877, 0);
		assertFalse(plugin.isInArena());
	}
}
