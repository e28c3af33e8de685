// Stand-in for the host: the spells that the plug-in casts; one can be cast when the world says so.
package net.unethicalite.api.magic;

import net.unethicalite.client.Static;

public interface SpellBook
{
	default boolean canCast()
	{
		return Static.getClient().castable.contains(this);
	}

	enum Standard implements SpellBook
	{
		HIGH_LEVEL_ALCHEMY
	}

	enum Necromancy implements SpellBook
	{
		RESURRECT_GREATER_GHOST
	}
}
