// Stand-in for the host: casts a spell, written to the action log.
package net.unethicalite.api.magic;

import net.unethicalite.client.Static;

public class Magic
{
	public static void cast(SpellBook spell)
	{
		Static.getClient().log("cast " + spell);
	}

	public static void cast(SpellBook spell, int identifier, int opcode)
	{
		Static.getClient().log("cast " + spell + " (" + identifier + ", " + opcode + ")");
	}
}
