// Stand-in for the host: the world's 28 inventory slots.
package net.unethicalite.api.items;

import java.util.Arrays;
import java.util.function.Predicate;
import net.runelite.api.Item;
import net.unethicalite.client.Static;

public class Inventory
{
	public static Item getFirst(Predicate<Item> filter)
	{
		return Static.getClient().inventory.stream().filter(filter).findFirst().orElse(null);
	}

	public static Item getFirst(int... ids)
	{
		return getFirst(item -> Arrays.stream(ids).anyMatch(id -> id == item.id));
	}

	public static int getCount(Predicate<Item> filter)
	{
		return (int) Static.getClient().inventory.stream().filter(filter).count();
	}

	public static boolean isFull()
	{
		// Counts list entries, and nothing here caps the list at 28, so the size can pass the
		// game's limit.
		return Static.getClient().inventory.size() >= 28;
	}

	public static boolean contains(int... ids)
	{
		return getFirst(ids) != null;
	}
}
