package gg.squire.dorsalor;

import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.client.plugins.PluginLoader;
import net.unethicalite.client.World;

// Starts the plug-in through the host's stand-in, with the player at Lumbridge and the default config,
// and prints what it does on its first game ticks: a run begins with a trip to the bank.
public class Example
{
	public static void main(String[] args)
	{
		// Lumbridge lies outside the bank's region, so the first tick should show a walk to the
		// bank, as BankTripTest also expects.
		World world = new World(new WorldPoint(3222, 3218, 0));
		PluginLoader host = PluginLoader.start(world, new SquireDorsalor(), SquireDorsalorConfig.class, new SquireDorsalorConfig() {});
		print(world, "start");
		for (int tick = 1; tick <= 3; tick++)
		{
			host.post(new GameTick());
			print(world, "tick " + tick);
		}
		host.stop();
		print(world, "stop");
	}

	private static void print(World world, String heading)
	{
		System.out.println("== " + heading);
		world.log.forEach(line -> System.out.println("   " + line));
		// Clearing after each print makes every heading show only what happened since the one
		// before.
		world.log.clear();
	}
}
