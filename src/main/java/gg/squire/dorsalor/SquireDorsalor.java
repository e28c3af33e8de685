/*
 * Sets up and tears down a boss run made of tasks, and holds the state those tasks share. startUp
 * registers the event handler, adds the path overlay, has the injector build each listed task and
 * submits it to the TaskPlugin base, which runs them by priority on every game tick. shutDown
 * undoes the same steps. The bank-trip flag is static and shared by every instance; the tiles, the
 * kill count and the death flag belong to one instance.
 */
package gg.squire.dorsalor;

import com.google.inject.Inject;
import com.google.inject.Injector;

import dorsalor.tasks.AttackBossTask;
import dorsalor.tasks.DodgeRockfallTask;
import dorsalor.tasks.DorsalorConstants;
import dorsalor.tasks.DorsalorEventHandler;
import dorsalor.tasks.DrinkBoostTask;
import dorsalor.tasks.DrinkPrayerTask;
import dorsalor.tasks.EatFoodTask;
import dorsalor.tasks.GiantRatsTask;
import dorsalor.tasks.HighAlchLoot;
import dorsalor.tasks.LootAndBuryBonesTask;
import dorsalor.tasks.LootingTask;
import dorsalor.tasks.PathOverlay;
import dorsalor.tasks.PathToBossTask;
import dorsalor.tasks.PrayerFlickTask;
import dorsalor.tasks.PrayerRestoreTask;
import dorsalor.tasks.RunToggleTask;
import dorsalor.tasks.SpecGearTask;
import dorsalor.tasks.StaminaTask;
import dorsalor.tasks.ThrallTask;
import dorsalor.tasks.WalkToBankTask;
import dorsalor.tasks.WithdrawItemsTask;

import gg.squire.client.plugins.fw.Task;
import gg.squire.client.plugins.fw.TaskPlugin;

import java.util.ArrayList;
import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.entities.Players;

public class SquireDorsalor extends TaskPlugin
{
	/**
	 * Listing order does not set run order, since submit re-sorts all tasks by their TaskDesc
	 * priority after each one is added.
	 */
	private static final List<Class<? extends Task>> TASKS = List.of(
		PrayerFlickTask.class, PrayerRestoreTask.class, WalkToBankTask.class, PathToBossTask.class,
		WithdrawItemsTask.class, RunToggleTask.class, StaminaTask.class, SpecGearTask.class,
		HighAlchLoot.class, LootingTask.class, EatFoodTask.class, DrinkBoostTask.class,
		DrinkPrayerTask.class, LootAndBuryBonesTask.class, GiantRatsTask.class, DodgeRockfallTask.class,
		ThrallTask.class, AttackBossTask.class);

	// The bank-trip flag: set, the bank tasks run; clear, the trip to the boss does
	private static boolean bankOnStart;

	@Inject
	private Injector injector;

	@Inject
	private Client client;

	@Inject
	private EventBus eventBus;

	@Inject
	private OverlayManager overlayManager;

	@Inject
	private PathOverlay pathOverlay;

	@Inject
	private DorsalorEventHandler helper;

	final List<WorldPoint> tiles = new ArrayList<>();
	/**
	 * startUp never resets this, so the count survives a stop and restart of the same instance.
	 */
	int kills;
	private boolean died;

	@Override
	protected void startUp()
	{
		eventBus.register(helper);
		overlayManager.add(pathOverlay);
		for (Class<? extends Task> task : TASKS)
		{
			submit(injector.getInstance(task));
		}
		// The flag is static, so this resets it for every instance: each start opens with a bank
		// trip even if an earlier run had cleared it.
		setBankOnStart(true);
		// Without this, a death in an earlier run would carry into the next one.
		died = false;
	}

	@Override
	protected void shutDown()
	{
		eventBus.unregister(helper);
		overlayManager.remove(pathOverlay);
		// clearTasks also clears the base's stopped flag, so a forceStop is undone only by turning
		// the plug-in off and on.
		clearTasks();
	}

	public DorsalorEventHandler getHelper()
	{
		return helper;
	}

	public boolean isInArena()
	{
		// Any instanced region counts, wherever it lies; outside one the player must stand in
		// DorsalorConstants.area, which holds (3308, 9877) but not (3309, 9877).
		return client.isInInstancedRegion() || DorsalorConstants.area.contains(Players.getLocal());
	}

	// Set when the player died in the arena
	public boolean hasDied()
	{
		return died;
	}

	public void setDied(boolean died)
	{
		this.died = died;
	}

	public void clearTiles()
	{
		tiles.clear();
	}

	public void incrementKills()
	{
		kills++;
	}

	/**
	 * Static, so callers need no plug-in instance; the getter below reads the same shared value.
	 */
	public static void setBankOnStart(boolean bankOnStart)
	{
		SquireDorsalor.bankOnStart = bankOnStart;
	}

	public boolean getBankOnStart()
	{
		return bankOnStart;
	}
}
