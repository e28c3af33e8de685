// Stand-in for the host: reads the world's varbits.
package net.unethicalite.api.game;

import net.unethicalite.client.Static;

public class Vars
{
	public static int getBit(int varbit)
	{
		return Static.getClient().getVarbitValue(varbit);
	}
}
