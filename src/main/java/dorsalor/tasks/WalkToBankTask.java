/*
 * Walks toward the configured bank location until isNearBank reports the player close enough, and
 * runs only through the base run, so only when bank-on-start is set.
 */
package dorsalor.tasks;

import gg.squire.client.plugins.fw.TaskDesc;

import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Walking to the bank", priority = Integer.MAX_VALUE - 100, blocking = true)
public class WalkToBankTask extends DorsalorBankTask
{
    private static int[] constants;

    @Override
    protected boolean execute()
    {
        if (isNearBank()){
            return constants[0] != 0;
        }
        // A new walk is started on every call while the player is not near, so progress depends on
        // repeated calls.
        Movement.walkTo(dorsalorConfig.bank().location());
        return constants[1] != 0;
    }

    private static void initConstants() {
        constants = new int[2];
        constants[0] = (0xda ^ 0x94) & ~(0x20 ^ 0x6e);
        constants[1] = constants[0] ^ 0x1;
    }
    static
    {
        initConstants();
    }

}
