// Stand-in for the host: the special attack bar.
package gg.squire.api.combat;

import net.unethicalite.client.Static;

public class CombatOptions
{
	public static int getSpecialAttackEnergy()
	{
		return Static.getClient().specialAttackEnergy;
	}

	public static boolean isSpecialAttackActivated()
	{
		return Static.getClient().specialAttackOn;
	}
}
