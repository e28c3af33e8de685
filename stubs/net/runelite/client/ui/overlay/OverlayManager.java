// Stand-in for the host: keeps the overlays that are drawn.
package net.runelite.client.ui.overlay;

import java.util.ArrayList;
import java.util.List;
import net.unethicalite.client.Static;

public class OverlayManager
{
	private final List<Overlay> overlays = new ArrayList<>();

	public void add(Overlay overlay)
	{
		// This stub only lists the overlay and never draws it.
		overlays.add(overlay);
		Static.getClient().log("add overlay " + overlay.getClass().getSimpleName());
	}

	public void remove(Overlay overlay)
	{
		overlays.remove(overlay);
		Static.getClient().log("remove overlay " + overlay.getClass().getSimpleName());
	}
}
