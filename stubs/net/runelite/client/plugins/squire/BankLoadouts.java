// Stand-in for the host: withdraws a loadout's missing items from the bank's stock.
package net.runelite.client.plugins.squire;

import net.runelite.api.Item;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.client.World;
import net.unethicalite.client.Static;

public class BankLoadouts
{
	// This world's bank never fails a withdrawal by chance, so one try tells all; false when the stock lacks an item
	public static Boolean withdrawWithRetries(BankLoadout loadout, int tries)
	{
		World world = Static.getClient();
		for (int id : loadout.missing())
		{
			Item item = world.bank.stream().filter(stock -> stock.id == id).findFirst().orElse(null);
			if (item == null)
			{
				return false;
			}
			world.bank.remove(item);
			world.inventory.add(item);
			world.log("withdraw " + item.name);
		}
		return true;
	}
}
