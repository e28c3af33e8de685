package dorsalor.tasks;

import com.google.inject.Inject;

import gg.squire.client.plugins.fw.TaskDesc;
import gg.squire.dorsalor.SquireDorsalor;
import gg.squire.dorsalor.SquireDorsalorConfig;

import net.runelite.api.Client;
import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook;

@TaskDesc(name = "Using thrall", priority = 4999)
public class ThrallTask extends DorsalorTask
{
	private boolean canCastResurrection() {
		return SpellBook.Necromancy.RESURRECT_GREATER_GHOST.canCast() && isGreater(Skills.getBoostedLevel(Skill.PRAYER), ThrallTask.intConstants[5]);
	}
	
	private static boolean isGreater(final int n, final int n2) {
		return n > n2;
	}
	
	private static boolean isNonZero(final int n) {
		return n != 0;
	}
	
	@Override
	public boolean performAction() {
		if (!this.canCastResurrection()) {
			return ThrallTask.intConstants[0] != 0;
		}
		if (isNonZero(Vars.getBit(ThrallTask.intConstants[1]))) {
			return ThrallTask.intConstants[0] != 0;
		}
		if (this.targetNpc.isDead() || !this.active || (!Inventory.contains(ThrallTask.intConstants[3]) && !Equipment.contains(ThrallTask.intConstants[3]))) {
			return ThrallTask.intConstants[0] != 0;
		}
		Magic.cast(SpellBook.Necromancy.RESURRECT_GREATER_GHOST, ThrallTask.intConstants[0], ThrallTask.intConstants[4]);
		return ThrallTask.intConstants[2] != 0;
	}
	
	@Inject
	protected ThrallTask(final SquireDorsalor squireDorsalor, final SquireDorsalorConfig squireDorsalorConfig, final DorsalorEventHandler dorsalorEventHandler, final Client client) {
		super(squireDorsalor, squireDorsalorConfig, dorsalorEventHandler, client);
	}
	
	private static void initIntConstants() {
		(ThrallTask.intConstants = new int[6])[0] = ((0xb8 ^ 0xa3) & ~(0x24 ^ 0x3f));
		ThrallTask.intConstants[1] = (-(~0x1720 & 0x5fa3) & (~0x400 & 0x7cff));
		ThrallTask.intConstants[2] = " ".length();
		ThrallTask.intConstants[3] = (~0x1021 & 0x74fb);
		ThrallTask.intConstants[4] = (14 + 8 - -73 + 90 ^ 54 + 101 - 147 + 120);
		ThrallTask.intConstants[5] = (0xe0 ^ 0x9c ^ (3 ^ 0x79));
	}
	
	static {
		initIntConstants();
	}
	
	private static int[] intConstants;
}
