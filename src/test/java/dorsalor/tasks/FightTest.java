/*
 * Exercises the tasks that act during the fight, either one task at a time through run() or
 * through whole ticks through tick(), where priority, blocking and sleeps apply. Most tests begin
 * with fight(), which puts the player at ARENA with a 3-tile boss just east and the bank trip
 * already over. Each test then changes the world's levels, inventory, NPCs, graphics or
 * projectiles and checks the logged actions and the bank-trip flag.
 */
package dorsalor.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.squire.client.config.Selection;
import gg.squire.dorsalor.SquireDorsalorConfig;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import net.runelite.api.EnumComposition;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.GraphicsObject;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Prayer;
import net.runelite.api.Projectile;
import net.runelite.api.Skill;
import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.api.magic.SpellBook;
import org.junit.jupiter.api.Test;

// The boss's name and the actions of these tasks are what their tables yield: null, or ""
class FightTest extends PluginHarness
{
	@Test
	void attacksTheBossUnlessAlreadyOnItOrItIsDead()
	{
		NPC boss = fight(DEFAULTS);
		// With nothing targeted, the first tick attacks the boss.
		assertEquals(List.of("interact null null"), tick());
		world.player.interacting = boss;
		// Once the player is already on the boss, nothing more is sent.
		assertEquals(List.of(), tick());
		world.player.interacting = null;
		boss.dead = true;
		// A dead boss is not attacked either.
		assertEquals(List.of(), tick());
	}

	// The player stands west of the boss, in its melee reach, on a falling rock
	@Test
	void rockfallIsDodgedToTheNearestFreeTileInReachOfTheBoss()
	{
		NPC boss = fight(DEFAULTS);
		// With no rock falling, the task does nothing.
		assertFalse(run(DodgeRockfallTask.class));
		world.graphics.add(new GraphicsObject(DorsalorConstants.rockfallId, ARENA));
		// A rock on the player's tile (3298, 9867) sends them one tile north, to (3298, 9868).
		assertEquals(List.of("set destination (3298, 9868, 0)"), tick());

		world.blocked.add(new WorldPoint(3298, 9868, 0));
		// With that tile blocked, the next pick is (3299, 9866), one east and one south.
		assertEquals(List.of("set destination (3299, 9866, 0)"), tick());

		world.blocked.addAll(boss.getWorldArea().offset(1).toWorldPointList());
		world.graphics.add(new GraphicsObject(DorsalorConstants.rockfallId, new WorldPoint(3297, 9866, 0)));
		// Now the whole ring one tile round the boss is blocked and (3297, 9866) holds a rock too,
		// so the pick is (3297, 9867), just west of the player.
		assertEquals(List.of("set destination (3297, 9867, 0)"), tick());
	}

	// Nothing sets DorsalorTask.active, so the plug-in never casts it; the test sets it to reach the checks
	@Test
	void theThrallIsCastOnlyWhenEveryCheckPasses()
	{
		fight(DEFAULTS);
		world.castable.add(SpellBook.Necromancy.RESURRECT_GREATER_GHOST);
		world.inventory.add(new Item(25818, "Book"));
		ThrallTask thrall = host.injector.getInstance(ThrallTask.class);
		// Even with the spell castable and the book held, the task does nothing until active is
		// set.
		assertFalse(thrall.run());

		thrall.active = true;
		world.varbits.put(12413, 1);
		// Each later check is failed on its own and then undone: varbit 12413 at 1, prayer at 6,
		// then no book in the inventory.
		assertFalse(thrall.run());
		world.varbits.clear();
		world.boostedLevels.put(Skill.PRAYER, 6);
		assertFalse(thrall.run());
		world.boostedLevels.clear();
		world.inventory.clear();
		assertFalse(thrall.run());
		world.inventory.add(new Item(25818, "Book"));
		// With every check passing, the spell is cast.
		assertTrue(thrall.run());
		assertEquals(List.of("cast RESURRECT_GREATER_GHOST (0, 57)"), world.log);
	}

	@Test
	void specGearIsWornWithEnoughEnergyAndSwappedBackWithout()
	{
		EquipmentSetup spec = new EquipmentSetup(Map.of(EquipmentInventorySlot.WEAPON, 11802));
		BankLoadout main = new BankLoadout(new EquipmentSetup(Map.of(EquipmentInventorySlot.WEAPON, 4151)));
		fight(new SquireDorsalorConfig()
		{
			@Override
			public Selection specGear()
			{
				return new Selection("Spec", spec);
			}

			@Override
			public Selection bankLoadout()
			{
				return new Selection("Main", main);
			}
		});
		world.inventory.add(new Item(11802, "Spec weapon"));
		world.inventory.add(new Item(4151, "Main weapon"));
		// Enum 906 gives the spec weapon 11802 a value of 500, and varbit 6099 is 40. With 50
		// energy the task swaps in the spec setup and turns the special attack on.
		world.enums.put(906, new EnumComposition(Map.of(11802, 500)));
		world.varbits.put(6099, 40);
		world.specialAttackEnergy = 50;
		assertTrue(run(SpecGearTask.class));
		assertEquals(List.of("swap to {WEAPON=11802}", "toggle special attack on"), world.log);

		world.log.clear();
		world.specialAttackEnergy = 49;
		// At 49 energy the loadout's weapon goes back on and the task reports no action.
		assertFalse(run(SpecGearTask.class));
		assertEquals(List.of("swap to {WEAPON=4151}"), world.log);

		world.log.clear();
		world.specialAttackEnergy = 100;
		world.enums.put(906, new EnumComposition(Map.of()));
		assertFalse(run(SpecGearTask.class));
		// An empty enum gives the weapon no entry, so only a warning is logged and nothing is
		// swapped.
		assertEquals(List.of("warn: "), world.log);
	}

	// The food's actions are "" to find it and null to eat it
	@Test
	void eatsAtTheThresholdThenWaitsThreeTicks()
	{
		fight(DEFAULTS);
		world.inventory.add(new Item(385, "Shark", "", null));
		world.boostedLevels.put(Skill.HITPOINTS, 51);
		// At 51 hitpoints, one above eatAt's default of 50, the task does not eat.
		assertFalse(run(EatFoodTask.class));
		world.boostedLevels.put(Skill.HITPOINTS, 50);
		assertTrue(tick().contains("interact Shark null"));
		// The wait after eating skips the next three ticks, so the next bite comes on the fourth.
		assertEquals(List.of(), tick());
		assertEquals(List.of(), tick());
		assertEquals(List.of(), tick());
		assertTrue(tick().contains("interact Shark null"));
	}

	@Test
	void noFoodStartsABankTrip()
	{
		fight(DEFAULTS);
		world.boostedLevels.put(Skill.HITPOINTS, 50);
		// At the threshold with no food, the tick logs an error, and the next tick walks to the
		// east bank.
		assertTrue(tick().contains("error: null"));
		assertEquals(List.of("walk to (3253, 3420, 0)"), tick());
	}

	@Test
	void drinksABoostingPotion()
	{
		fight(DEFAULTS);
		world.inventory.add(new Item(12695, "Super combat potion(4)", "Drink"));
		assertTrue(run(DrinkBoostTask.class));
		// The potion's "Drink" action is the one used.
		assertEquals(List.of("interact Super combat potion(4) Drink"), world.log);
	}

	// The names it searches for are hidden (null), so only the wait above the threshold runs
	@Test
	void prayerPotionsWaitAboveTheThreshold()
	{
		fight(DEFAULTS);
		world.boostedLevels.put(Skill.PRAYER, 21);
		world.inventory.add(new Item(2434, "Potion(4)", "Drink"));
		// Prayer 21 is one above drinkPrayerAt's default of 20, so nothing is drunk.
		assertFalse(run(DrinkPrayerTask.class));
		assertEquals(List.of(), world.log);
	}

	@Test
	void ratsWaitForTheBossAndTheRocksThenSendForFood()
	{
		NPC boss = fight(DEFAULTS);
		// While the boss is present, the rat task waits.
		assertFalse(run(GiantRatsTask.class));
		world.npcs.remove(boss);
		world.graphics.add(new GraphicsObject(DorsalorConstants.rockfallId, ARENA.dx(5)));
		// With the boss gone but a rock falling, it still waits, and the bank trip stays clear.
		assertFalse(run(GiantRatsTask.class));
		assertFalse(plugin.getBankOnStart());

		world.graphics.clear();
		for (int i = 0; i < 4; i++)
		{
			world.inventory.add(new Item(385, "Shark", ""));
		}
		// Four food, the food() default, is enough; at three, the task starts a bank trip and
		// reports acting.
		assertFalse(run(GiantRatsTask.class));
		world.inventory.remove(0);
		assertTrue(run(GiantRatsTask.class));
		assertTrue(plugin.getBankOnStart());
	}

	private NPC flickingNpc() throws ReflectiveOperationException
	{
		// Reads the first entry of the task's private name table by reflection, so the NPC carries
		// whatever name the task looks for. It stands 3 tiles west of the player.
		Field names = PrayerFlickTask.class.getDeclaredField("stringConstants");
		names.setAccessible(true);
		NPC npc = new NPC(((String[]) names.get(null))[0], ARENA.dx(-3));
		world.npcs.add(npc);
		return npc;
	}

	@Test
	void prayersGoOffAwayFromTheBossAndAnEmptyPrayerBarSendsToTheBank() throws ReflectiveOperationException
	{
		start(LUMBRIDGE, DEFAULTS);
		world.activePrayers.add(Prayer.PIETY);
		// Away from the arena, a tick switches any active prayer off.
		assertTrue(tick().contains("disable prayers"));

		fight(DEFAULTS);
		world.activePrayers.add(Prayer.PIETY);
		assertFalse(run(PrayerFlickTask.class));
		// In the arena with no NPC from that table, the task turns prayers off and reports no
		// action.
		assertEquals(List.of("disable prayers"), world.log);

		flickingNpc();
		DorsalorTask.setBanking(false);
		world.boostedLevels.put(Skill.PRAYER, 0);
		assertFalse(run(PrayerFlickTask.class));
		// With that NPC present and prayer at 0, the task starts a bank trip instead.
		assertTrue(plugin.getBankOnStart());
	}

	@Test
	void theProtectionMatchesTheProjectileWithin45Cycles() throws ReflectiveOperationException
	{
		fight(DEFAULTS);
		flickingNpc();
		// Piety is kept beside each protection prayer.
		world.offensivePrayers.add(Prayer.PIETY);
		// A ranged projectile 45 cycles away gets missile protection and a magic one gets magic
		// protection; at 46 the magic one is not yet counted, and melee protection is used.
		world.projectiles.add(new Projectile(DorsalorConstants.rangedProjectileId, 45, ARENA.dx(1)));
		run(PrayerFlickTask.class);
		world.projectiles.set(0, new Projectile(DorsalorConstants.magicProjectileId, 45, ARENA.dx(1)));
		run(PrayerFlickTask.class);
		world.projectiles.set(0, new Projectile(DorsalorConstants.magicProjectileId, 46, ARENA.dx(1)));
		run(PrayerFlickTask.class);
		assertEquals(List.of("flick [PIETY, PROTECT_FROM_MISSILES]", "flick [PIETY, PROTECT_FROM_MAGIC]", "flick [PIETY, PROTECT_FROM_MELEE]"), world.log);
	}

	// "" is a name that DorsalorConstants.alchNames holds
	@Test
	void alchsTheFirstListedItemWithNobodyNear()
	{
		NPC boss = fight(new SquireDorsalorConfig()
		{
			@Override
			public boolean highAlch()
			{
				return true;
			}
		});
		world.castable.add(SpellBook.Standard.HIGH_LEVEL_ALCHEMY);
		world.inventory.add(new Item(995, "Coins"));
		// Coins come first in the inventory but are skipped; the item named "" is the one alched.
		world.inventory.add(new Item(1127, ""));
		// The boss being present blocks the cast.
		assertFalse(run(HighAlchLoot.class));
		world.npcs.remove(boss);
		assertTrue(run(HighAlchLoot.class));
		assertEquals(List.of("cast HIGH_LEVEL_ALCHEMY", "interact  (0, 58, 1, 9764864)"), world.log);
	}

	// "" is a name that DorsalorConstants.primaryNames holds; the take action is null
	@Test
	void lootIsTakenOnceTheBossIsGone()
	{
		NPC boss = fight(DEFAULTS);
		world.groundItems.add(new TileItem("", ARENA.dx(-2)));
		// Loot stays on the ground while the boss is present.
		assertFalse(run(LootingTask.class));
		world.npcs.remove(boss);
		assertTrue(run(LootingTask.class));
		assertEquals(List.of("interact  null"), world.log);
	}

	// The item to drop is the one named in DorsalorConstants.dropNames (null); food has the eat action (null)
	@Test
	void aFullInventoryDropsThenEatsThenSendsToTheBank()
	{
		NPC boss = fight(DEFAULTS);
		world.npcs.remove(boss);
		world.groundItems.add(new TileItem("", ARENA.dx(-2)));
		Item food = new Item(385, "Shark", (String) null);
		Item junk = new Item(1, null, (String) null);
		world.inventory.add(food);
		world.inventory.add(junk);
		// Fills the inventory to 28 items, a full inventory.
		while (world.inventory.size() < 28)
		{
			world.inventory.add(new Item(995, "Coins"));
		}
		// Full, the task first drops the junk; once the junk is gone and the slot is refilled, it
		// eats the food to make room.
		assertTrue(run(LootingTask.class));
		world.inventory.remove(junk);
		world.inventory.add(new Item(995, "Coins"));
		assertTrue(run(LootingTask.class));
		assertEquals(List.of("interact null null", "interact Shark null"), world.log);

		world.inventory.remove(food);
		world.inventory.add(new Item(995, "Coins"));
		// With neither junk nor food left to clear, it reports no action and starts a bank trip.
		assertFalse(run(LootingTask.class));
		assertTrue(plugin.getBankOnStart());
	}

	// The bones' ground name is "" and the bury and take actions null, from the task's table
	@Test
	void bonesAreBuriedBeforeMoreAreTaken()
	{
		NPC boss = fight(new SquireDorsalorConfig()
		{
			@Override
			public boolean lootBigBones()
			{
				return true;
			}
		});
		world.npcs.remove(boss);
		world.groundItems.add(new TileItem("", ARENA.dx(-2)));
		world.inventory.add(new Item(532, "Bones", (String) null));
		// A held bone is buried first; once the inventory is empty, the ground bones are taken.
		assertTrue(run(LootAndBuryBonesTask.class));
		world.inventory.clear();
		assertTrue(run(LootAndBuryBonesTask.class));
		assertEquals(List.of("interact Bones null", "interact  null"), world.log);
	}
}
