/*
 * Base task for the bank-side steps: run calls the subclass execute only when the plugin reports
 * bank-on-start, and the helpers check the player's position against the module's area and the
 * configured bank. The injected client, plugin and config fields are shared by every subclass. The
 * static constants table is built by the static block before any method reads it. getRegionId maps
 * instance coordinates back to template ones, so isInRegion and isNearBank give the same answers
 * inside instances.
 */
package dorsalor.tasks;

import com.google.inject.Inject;

import gg.squire.client.plugins.fw.Task;
import gg.squire.dorsalor.SquireDorsalor;
import gg.squire.dorsalor.SquireDorsalorConfig;

import net.runelite.api.Client;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.api.entities.Players;

public abstract class DorsalorBankTask extends Task
{
	@Inject
	protected Client client;

	@Inject
	protected SquireDorsalor dorsalor;

	@Inject
	protected SquireDorsalorConfig dorsalorConfig;

	protected abstract boolean execute();

	@Override
	public boolean run()
	{
		// When bank-on-start is off, execute is skipped and the constants[0] result is returned
		// instead.
		if (!dorsalor.getBankOnStart()) return constants[0] != 0;

		return execute();
	}

	protected boolean isInArea(){
		// An instanced region counts as being in the area without checking the area bounds.
		if (client.isInInstancedRegion()) {
			return constants[2] != 0;
		}

		if (DorsalorConstants.area.contains(Players.getLocal())) {
			return constants[2] != 0;
		}

		return constants[0] != 0;
	}

	public boolean isInRegion(int region) { return isEqual(getRegionId(), region) ? constants[2] != 0 : constants[0] != 0; }

	private static boolean isEqual(int a, int b) { return a == b; }

	// Inside an instance the real region is taken from the instance template
	public int getRegionId() {
		final WorldPoint player = client.getLocalPlayer().getWorldLocation();
		final LocalPoint playerLocal = client.getLocalPlayer().getLocalLocation();
		if (client.isInInstancedRegion()) {
			return WorldPoint.fromLocalInstance(client, playerLocal).getRegionID();
		}
		return player.getRegionID();
	}
	protected BankLoadout getBankLoadout()
	{
		return dorsalorConfig.bankLoadout().selected(BankLoadout.class);
	}

	private static int[] constants;

	protected boolean isNearBank(){
		if (isInRegion(dorsalorConfig.bank().regionId())) {
			// The distance is checked only when the player is in the bank's configured region, and
			// it must be strictly below constants[1].
			if (isLess(Players.getLocal().distanceTo(dorsalorConfig.bank().location()), constants[1])) {
				return constants[2] != 0;
			}
		}
		return constants[0] != 0;
	}

	private static boolean isLess(int a, int b) { return a < b; }
	/**
	 * This runs from the static block, so the table exists before any method reads it;
	 * constants[2] is constants[0] with its lowest bit flipped.
	 */
	private static void initConstants() {
		constants = new int[3];
		constants[0] = (0x75 ^ 0x64) & ~(0xbb ^ 0xaa);
		constants[1] = 0x62 ^ 0x6c;
		constants[2] = constants[0] ^ 0x1;
	}
	static
	{
		initConstants();
	}

}
