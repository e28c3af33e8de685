// Stand-in for the host: the equipment slots that the plug-in names.
package net.runelite.api;

public enum EquipmentInventorySlot
{
	WEAPON
}
