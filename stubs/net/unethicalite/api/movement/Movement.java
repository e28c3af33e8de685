// Stand-in for the host: walking and running; a walk is written to the action log, nobody moves.
package net.unethicalite.api.movement;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;
import net.unethicalite.client.World;

public class Movement
{
	public static void setDestination(WorldPoint point)
	{
		Static.getClient().log("set destination " + point);
	}

	public static void walkTo(WorldPoint point)
	{
		Static.getClient().log("walk to " + point);
	}

	public static boolean isRunEnabled()
	{
		return Static.getClient().runEnabled;
	}

	public static int getRunEnergy()
	{
		return Static.getClient().runEnergy;
	}

	public static void toggleRun()
	{
		World world = Static.getClient();
		world.runEnabled = !world.runEnabled;
		world.log("toggle run " + (world.runEnabled ? "on" : "off"));
	}

	public static boolean isStaminaBoosted()
	{
		return Static.getClient().staminaBoosted;
	}
}
