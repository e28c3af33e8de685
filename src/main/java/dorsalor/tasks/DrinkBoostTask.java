package dorsalor.tasks;

import com.google.inject.Inject;

import gg.squire.client.plugins.fw.TaskDesc;
import gg.squire.dorsalor.SquireDorsalor;
import gg.squire.dorsalor.SquireDorsalorConfig;

import net.runelite.api.Client;
import net.unethicalite.api.game.Combat;

@TaskDesc(name = "Drinking boost", priority = 10000)
public class DrinkBoostTask extends DorsalorTask {
    private static final int PROFICIENCY_THRESHOLD = 50;

    @Inject
    protected DrinkBoostTask(SquireDorsalor dorsalor, SquireDorsalorConfig config, DorsalorEventHandler helper, Client client) {
        super(dorsalor, config, helper, client); // Pass the game client up the hierarchy
    }

    @Override
    public boolean performAction() {
        return Combat.drinkBoostingPotion(PROFICIENCY_THRESHOLD);
    }
}
