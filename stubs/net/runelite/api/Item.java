// Stand-in for the host: an item in the inventory, the equipment or the bank.
package net.runelite.api;

import java.util.Arrays;
import java.util.List;
import net.unethicalite.client.Static;

public class Item
{
	public final int id;
	public final String name;
	public final List<String> actions;

	public Item(int id, String name, String... actions)
	{
		this.id = id;
		this.name = name;
		this.actions = Arrays.asList(actions);
	}

	public String getName()
	{
		return name;
	}

	public int getSlot()
	{
		return Static.getClient().inventory.indexOf(this);
	}

	public boolean hasAction(String... wanted)
	{
		return Arrays.stream(wanted).anyMatch(actions::contains);
	}

	// Uses the first of the given actions that the item has; none of them, nothing happens
	public void interact(String... wanted)
	{
		for (String action : wanted)
		{
			if (actions.contains(action))
			{
				Static.getClient().log("interact " + name + " " + action);
				return;
			}
		}
	}

	public void interact(int identifier, int opcode, int param0, int param1)
	{
		Static.getClient().log("interact " + name + " (" + identifier + ", " + opcode + ", " + param0 + ", " + param1 + ")");
	}
}
