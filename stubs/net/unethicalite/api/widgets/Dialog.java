// Stand-in for the host: the options of an open dialog.
package net.unethicalite.api.widgets;

import net.unethicalite.client.Static;

public class Dialog
{
	public static boolean isViewingOptions()
	{
		return !Static.getClient().dialogOptions.isEmpty();
	}

	public static void chooseOption(String option)
	{
		Static.getClient().log("choose option " + option);
	}
}
