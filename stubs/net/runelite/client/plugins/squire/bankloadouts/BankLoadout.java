// Stand-in for the host: a saved loadout, the items wanted in the inventory and the gear to wear.
package net.runelite.client.plugins.squire.bankloadouts;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.client.Static;

public class BankLoadout
{
	private final EquipmentSetup equipmentSetup;
	private final List<Integer> itemIds;

	public BankLoadout(EquipmentSetup equipmentSetup, Integer... itemIds)
	{
		this.equipmentSetup = equipmentSetup;
		this.itemIds = Arrays.asList(itemIds);
	}

	// The wanted item ids that the inventory lacks, one for each missing item
	public List<Integer> missing()
	{
		List<Integer> held = new ArrayList<>();
		Static.getClient().inventory.forEach(item -> held.add(item.id));
		List<Integer> missing = new ArrayList<>();
		for (Integer id : itemIds)
		{
			if (!held.remove(id))
			{
				missing.add(id);
			}
		}
		return missing;
	}

	public boolean needsToBank()
	{
		return !missing().isEmpty();
	}

	public EquipmentSetup getEquipmentSetup()
	{
		return equipmentSetup;
	}
}
