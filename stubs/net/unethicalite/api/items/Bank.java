// Stand-in for the host: the bank's interface.
package net.unethicalite.api.items;

import net.unethicalite.client.Static;

public class Bank
{
	public static void close()
	{
		Static.getClient().log("close bank");
	}
}
