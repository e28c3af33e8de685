// Stand-in for the host: prayer points and the active prayers.
package net.unethicalite.api.widgets;

import java.util.ArrayList;
import java.util.List;
import net.runelite.api.Prayer;
import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;
import net.unethicalite.client.Static;
import net.unethicalite.client.World;

public class Prayers
{
	public static int getPoints()
	{
		return Skills.getBoostedLevel(Skill.PRAYER);
	}

	public static List<Prayer> getOffensive()
	{
		return new ArrayList<>(Static.getClient().offensivePrayers);
	}

	public static void flick(List<Prayer> prayers)
	{
		World world = Static.getClient();
		world.activePrayers.clear();
		world.activePrayers.addAll(prayers);
		world.log("flick " + prayers);
	}

	// Turning off what is already off is no act
	public static void disableAll()
	{
		World world = Static.getClient();
		if (!world.activePrayers.isEmpty())
		{
			world.activePrayers.clear();
			world.log("disable prayers");
		}
	}
}
