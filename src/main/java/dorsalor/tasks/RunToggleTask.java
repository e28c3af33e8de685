package dorsalor.tasks;

import gg.squire.client.plugins.fw.Task;
import gg.squire.client.plugins.fw.TaskDesc;
import gg.squire.dorsalor.SquireDorsalor;
import gg.squire.dorsalor.SquireDorsalorConfig;

import javax.inject.Inject;

import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Toggling run", priority = 2146483647)
public class RunToggleTask extends Task {
	private final SquireDorsalor plugin;
	
	@Inject
	RunToggleTask(SquireDorsalor dorsalor, SquireDorsalorConfig dorsalorConfig) {
		this.plugin = dorsalor;
		this.config = dorsalorConfig;
	}
	
	private final SquireDorsalorConfig config;
	
	// Turns run on once there is enough energy; returns whether it toggled
	@Override
	public boolean run() {
		if (Movement.isRunEnabled()) return T[0] != 0;
		if (RunToggleTask.isBelow(Movement.getRunEnergy(), T[1])) return T[0] != 0;
		Movement.toggleRun();
		return T[2] != 0;
	}
	
	private static int[] T;
	
	private static boolean isBelow(int left, int right) {
		return left < right;
	}
	
	private static void initConstants() {
		T = new int[3];
		T[0] = (0x54 ^ 0x6D) & ~(0x66 ^ 0x5F);
		T[1] = 0x3C ^ 0x36;
		T[2] = " ".length();
	}
	
	static {
		RunToggleTask.initConstants();
	}
}
