/*
 * Drives the trip between bank and boss: restoring prayer with the cloak, deciding when the bank
 * is near, withdrawing a loadout, and entering the boss area. Each test starts a fresh world and
 * plug-in, then checks the actions logged by whole ticks or by single task runs, along with the
 * shared bank-trip flag.
 */
package dorsalor.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.squire.client.config.Selection;
import gg.squire.dorsalor.SquireDorsalorConfig;
import java.util.List;
import net.runelite.api.ChatMessageType;
import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.plugins.PluginLoader;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import org.junit.jupiter.api.Test;

class BankTripTest extends PluginHarness
{
	// 3 tiles west of the east bank, in its region
	private static final WorldPoint AT_BANK = new WorldPoint(3250, 3420, 0);

	/**
	 * A config that differs from the defaults only in its chosen bank loadout, named "Dorsalor".
	 */
	private static SquireDorsalorConfig loadout(BankLoadout loadout)
	{
		return new SquireDorsalorConfig()
		{
			@Override
			public Selection bankLoadout()
			{
				return new Selection("Dorsalor", loadout);
			}
		};
	}

	// The cloak's name prefix and its actions are what the task's tables yield: "" and null
	@Test
	void prayerRestoreUsesTheCloakThenWalksToTheAltar()
	{
		start(LUMBRIDGE, new SquireDorsalorConfig()
		{
			@Override
			public boolean ardyCloak()
			{
				return true;
			}
		});
		// While the boosted prayer is 98 the restore acts, and with the cloak switched on and
		// held, it uses the cloak first.
		world.boostedLevels.put(Skill.PRAYER, 98);
		world.inventory.add(new Item(13121, "Cloak", (String) null));
		assertEquals(List.of("interact Cloak null"), tick());

		// From (2606, 3222) the next step sets a destination 11 tiles south, at (2606, 3211).
		world.player.tile = new WorldPoint(2606, 3222, 0);
		assertEquals(List.of("set destination (2606, 3211, 0)"), tick());

		world.boostedLevels.put(Skill.PRAYER, 99);
		// At 99 the restore stops acting, and the bank trip walks to the default east bank's tile.
		assertEquals(List.of("walk to (3253, 3420, 0)"), tick());
	}

	@Test
	void theBankIsNearWithin14TilesInsideItsRegion()
	{
		// At x 3240 the player is 13 tiles west of the bank tile and counts as near; at 3239, 14
		// away, it walks. At 3264 it walks despite being only 11 away, because x 3264 falls in the
		// next region east, not in region 12853.
		start(new WorldPoint(3240, 3420, 0), DEFAULTS);
		assertFalse(run(WalkToBankTask.class));
		world.player.tile = new WorldPoint(3239, 3420, 0);
		assertTrue(run(WalkToBankTask.class));
		world.player.tile = new WorldPoint(3264, 3420, 0);
		assertTrue(run(WalkToBankTask.class));
		assertEquals(List.of("walk to (3253, 3420, 0)", "walk to (3253, 3420, 0)"), world.log);
	}

	@Test
	void theTripWalksToTheBankWithdrawsThenHeadsForTheBoss()
	{
		start(LUMBRIDGE, loadout(new BankLoadout(null, 385)));
		world.bank.add(new Item(385, "Shark", "", null));
		assertEquals(List.of("walk to (3253, 3420, 0)"), tick());

		world.player.tile = AT_BANK;
		// The first tick at the bank withdraws; two ticks with no action follow before the bank is
		// closed.
		assertEquals(List.of("withdraw Shark"), tick());
		assertEquals(List.of(), tick());
		assertEquals(List.of(), tick());

		assertTrue(tick().contains("close bank"));
		// Closing the bank clears the bank-trip flag, so the next tick heads for the boss instead.
		assertFalse(plugin.getBankOnStart());
		assertEquals(List.of("walk to (3276, 9870, 0)"), tick());
	}

	@Test
	void withdrawingNeedsALoadoutAndItsItemsInTheBank()
	{
		start(AT_BANK, DEFAULTS);
		assertFalse(run(WithdrawItemsTask.class));
		// With the defaults no loadout is chosen, so the withdraw fails and logs an error.
		assertEquals(List.of("error: null"), world.log);

		start(AT_BANK, loadout(new BankLoadout(null, 385)));
		assertFalse(run(WithdrawItemsTask.class));
		// A loadout whose item is not in the bank logs info instead, and the bank trip stays set.
		assertEquals(List.of("info: null"), world.log);
		assertTrue(plugin.getBankOnStart());
	}

	// The dialog option is "" from the task's table
	@Test
	void pathToBossEntersFromItsAreaAndStopsAfterADeath()
	{
		start(new WorldPoint(3275, 9870, 0), DEFAULTS);
		world.dialogOptions.add("Yes");
		// The first run does nothing until DorsalorTask.setBanking(false) is called; after that
		// the task picks the dialog option.
		assertFalse(run(PathToBossTask.class));
		DorsalorTask.setBanking(false);
		assertTrue(run(PathToBossTask.class));
		assertEquals(List.of("choose option "), world.log);

		world.player.tile = ARENA;
		// Once inside the arena, the path task has nothing to do.
		assertFalse(run(PathToBossTask.class));

		world.player.tile = LUMBRIDGE;
		host.post(new ChatMessage(ChatMessageType.GAMEMESSAGE, "A game message"));
		// A game message marks a death, so the next tick force-stops the framework, and later
		// ticks do nothing.
		assertEquals(List.of("info: stopped"), tick());
		assertEquals(List.of(), tick());

		// Turned on again after the death, the run heads for the boss once more
		host.stop();
		// Stopping clears the tasks and the stopped flag; starting again resets the death flag, so
		// the run heads for the boss once more.
		host = PluginLoader.start(world, plugin, SquireDorsalorConfig.class, DEFAULTS);
		DorsalorTask.setBanking(false);
		assertEquals(List.of("walk to (3276, 9870, 0)"), tick());
	}
}
