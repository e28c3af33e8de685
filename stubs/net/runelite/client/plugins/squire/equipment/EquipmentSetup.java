// Stand-in for the host: a set of gear, an item id for each slot.
package net.runelite.client.plugins.squire.equipment;

import java.util.Map;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.unethicalite.client.Static;
import net.unethicalite.client.World;

public class EquipmentSetup
{
	private final Map<EquipmentInventorySlot, Integer> itemIds;

	public EquipmentSetup(Map<EquipmentInventorySlot, Integer> itemIds)
	{
		this.itemIds = itemIds;
	}

	public int get(EquipmentInventorySlot slot)
	{
		return itemIds.getOrDefault(slot, -1);
	}

	public boolean isEquipped()
	{
		Map<EquipmentInventorySlot, Item> worn = Static.getClient().equipment;
		return itemIds.entrySet().stream().allMatch(e -> worn.containsKey(e.getKey()) && worn.get(e.getKey()).id == e.getValue());
	}

	// Wears each of its items that the inventory holds; what was worn in that slot goes to the inventory
	public void swap()
	{
		World world = Static.getClient();
		itemIds.forEach((slot, id) -> world.inventory.stream().filter(item -> item.id == id).findFirst().ifPresent(item ->
		{
			world.inventory.remove(item);
			Item worn = world.equipment.put(slot, item);
			if (worn != null)
			{
				world.inventory.add(worn);
			}
		}));
		world.log("swap to " + itemIds);
	}
}
