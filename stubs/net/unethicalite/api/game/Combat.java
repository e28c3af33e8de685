// Stand-in for the host: health, the special attack and boosting potions.
// Rule of this stand-in for drinkBoostingPotion(threshold): a boosting potion is the first inventory item
// whose name holds "combat" and that has the action "Drink"; it is drunk while the Strength boost
// (boosted less real level) is under threshold / 10 levels. It returns whether it drank.
package net.unethicalite.api.game;

import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;
import net.unethicalite.client.World;

public class Combat
{
	public static int getCurrentHealth()
	{
		return Skills.getBoostedLevel(Skill.HITPOINTS);
	}

	public static void toggleSpec()
	{
		World world = Static.getClient();
		world.specialAttackOn = !world.specialAttackOn;
		world.log("toggle special attack " + (world.specialAttackOn ? "on" : "off"));
	}

	public static boolean drinkBoostingPotion(int threshold)
	{
		if (Skills.getBoostedLevel(Skill.STRENGTH) - Skills.getLevel(Skill.STRENGTH) >= threshold / 10)
		{
			return false;
		}
		Item potion = Inventory.getFirst(item -> item.getName().toLowerCase().contains("combat") && item.hasAction("Drink"));
		if (potion == null)
		{
			return false;
		}
		potion.interact("Drink");
		return true;
	}
}
