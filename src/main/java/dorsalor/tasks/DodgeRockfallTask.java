package dorsalor.tasks;

import com.google.inject.Inject;

import gg.squire.client.plugins.fw.TaskDesc;
import gg.squire.dorsalor.SquireDorsalor;
import gg.squire.dorsalor.SquireDorsalorConfig;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Dodging Rockfall", priority = 5000, blocking = true)
public class DodgeRockfallTask extends DorsalorTask {
    private boolean moved = false;

    @Override
    public boolean performAction() {
        if (!isGraphicAt(localPlayer.getWorldLocation())) {
            return false;
        }

        WorldPoint worldPoint = findTargetPoint(true);
        if (worldPoint == null) {
            worldPoint = findTargetPoint(false);
        }

        if (worldPoint == null) {
            return false;
        }

        Movement.setDestination(worldPoint);
        return true;
    }

    @Inject
    protected DodgeRockfallTask(SquireDorsalor dorsalor, SquireDorsalorConfig config, DorsalorEventHandler helper, Client client) {
        super(dorsalor, config, helper, client); // Pass the game client up the hierarchy
    }
}
