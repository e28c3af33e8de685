/*
 * Supplies every setting with a default: eating and prayer thresholds, a minimum food count, five
 * switches that are all off, two selections with nothing chosen, and the east bank.
 */
package gg.squire.dorsalor;

import gg.squire.client.config.Selection;

public interface SquireDorsalorConfig
{
	/**
	 * The tests eat at 50 hitpoints but not at 51, so the value is inclusive.
	 */
	default int eatAt()
	{
		return 50;
	}

	default int drinkPrayerAt()
	{
		return 20;
	}

	// Fewer food than this with no rats left starts a bank trip
	default int food()
	{
		return 4;
	}

	default boolean focusRats()
	{
		return false;
	}

	default boolean highAlch()
	{
		return false;
	}

	default boolean lootBigBones()
	{
		return false;
	}

	default boolean lootBoosting()
	{
		return false;
	}

	default boolean ardyCloak()
	{
		return false;
	}

	default Selection specGear()
	{
		return new Selection(null, null);
	}

	default Selection bankLoadout()
	{
		return new Selection(null, null);
	}

	default DorsalorBank bank()
	{
		return DorsalorBank.EAST;
	}
}
