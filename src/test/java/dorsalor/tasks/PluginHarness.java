package dorsalor.tasks;

import gg.squire.client.plugins.fw.Task;
import gg.squire.dorsalor.SquireDorsalor;
import gg.squire.dorsalor.SquireDorsalorConfig;
import java.util.List;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.client.plugins.PluginLoader;
import net.unethicalite.client.World;

// Starts the plug-in through the host's part in a world that a test sets up, and reads the action log.
// Names that the code hides are what its tables yield here: null, or "" from the XOR helpers.
public abstract class PluginHarness
{
	// Inside DorsalorConstants.area
	protected static final WorldPoint ARENA = new WorldPoint(3298, 9867, 0);
	protected static final WorldPoint LUMBRIDGE = new WorldPoint(3222, 3218, 0);
	/**
	 * An empty anonymous class keeps every default of the config interface.
	 */
	protected static final SquireDorsalorConfig DEFAULTS = new SquireDorsalorConfig() {};

	protected World world;
	protected SquireDorsalor plugin;
	protected PluginLoader host;

	// Run is on, so that toggling it does not show in every tick
	protected void start(WorldPoint tile, SquireDorsalorConfig config)
	{
		world = new World(tile);
		world.runEnabled = true;
		plugin = new SquireDorsalor();
		host = PluginLoader.start(world, plugin, SquireDorsalorConfig.class, config);
		// Cleared so that startUp's lines do not reach the test.
		world.log.clear();
	}

	// In the arena beside the boss (3 tiles wide, east of the player), the bank trip over
	protected NPC fight(SquireDorsalorConfig config)
	{
		start(ARENA, config);
		// Clears the bank trip so the fight tasks act from the first tick.
		DorsalorTask.setBanking(false);
		NPC boss = new NPC(null, ARENA.dx(1), "");
		// Size 3 makes a 3x3 area; the rockfall test's reach tiles depend on it.
		boss.size = 3;
		world.npcs.add(boss);
		return boss;
	}

	protected List<String> tick()
	{
		world.log.clear();
		host.post(new GameTick());
		// This is the live log, so another tick changes a result not yet read.
		return world.log;
	}

	protected boolean run(Class<? extends Task> type)
	{
		// Runs one task directly, outside the priority order, blocking and sleeps of a tick.
		return host.injector.getInstance(type).run();
	}
}
