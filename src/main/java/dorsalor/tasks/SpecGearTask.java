/*
 * Switches into special attack gear, activates the special attack, and swaps back to the bank
 * loadout afterwards. performAction() acts only when a spec gear value is selected and differs
 * from stringTable[0]. It uses spec gear when special attack energy covers getSpecCost() and the
 * event handler's bit value is at least 40. In that case it checks that the setup's weapon is a
 * key of a client enum, equips the setup if needed and toggles spec. Otherwise it puts the bank
 * loadout back on. getSpecCost() and the membership check read the same enum, whose id is
 * intTable[2].
 */
package dorsalor.tasks;

import com.google.inject.Inject;

import gg.squire.api.combat.CombatOptions;
import gg.squire.client.plugins.fw.TaskDesc;
import gg.squire.client.util.Log;
import gg.squire.dorsalor.SquireDorsalor;
import gg.squire.dorsalor.SquireDorsalorConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.api.game.Combat;
import net.unethicalite.client.Static;

@TaskDesc(name = "Handling Spec and Gear", priority = 100000)
public class SpecGearTask extends DorsalorTask
{
    /**
     * Slot 0 is compared with the selected spec gear value; slot 1 is the warning logged for an
     * unlisted weapon.
     */
    private static String[] stringTable;
    private static int[] intTable;
    static
    {
        initInts();
        initStrings();
    }

    @Inject
    protected SpecGearTask(final SquireDorsalor dorsalor, final SquireDorsalorConfig config, final DorsalorEventHandler eventListener, final Client client)
    {
        super(dorsalor, config, eventListener, client);
    }

    @Override
    public boolean performAction()
    {
        // Check if spec gear has been selected
        final String value = this.config.specGear().getSelected();
        // A null selection, or one equal to stringTable[0], means no spec gear, so the method
        // returns false and leaves equipment alone.
        if (isNotNull(value) && !value.equals(stringTable[intTable[0]]))
        {
            // Check if there is enough spec energy to perform spec
            if (isGreaterOrEqual(CombatOptions.getSpecialAttackEnergy(), this.getSpecCost()) && !isLessThan(this.eventListener.getBitValue(), intTable[1]))
            {
                // Check the weapon is listed in the cache enum of special attack weapons
                final int weapon = this.getSpecGear().get(EquipmentInventorySlot.WEAPON);
                // Scans every key of the enum; a weapon id not among them fails the check.
                final boolean anyMatch = Arrays.stream(Static.getClient().getEnum(intTable[2]).getKeys()).anyMatch(x -> isEqual(x, weapon));
                if (!anyMatch)
                {
                    Log.warn(stringTable[intTable[3]]);
                    // Logs the warning and returns false without swapping gear or toggling spec.
                    return intTable[0] != 0;
                }

                // Equip switch gear
                if (!this.getSpecGear().isEquipped())
                {
                    // swap() runs only when the setup is not already equipped, so later ticks
                    // don't repeat it.
                    this.getSpecGear().swap();
                }

                // Perform spec
                if (CombatOptions.isSpecialAttackActivated())
                {
                    // Returns false when spec is already active, so toggleSpec is called only from
                    // the inactive state.
                    return intTable[0] != 0;
                }
                Combat.toggleSpec();
                // intTable[3] is 1, so true is returned only in the tick that toggles spec.
                return intTable[3] != 0;
            }
            else
            {
                // Swap back to the bank loadout
                this.equipBankLoadout();
                // Runs whenever energy or the bit value falls short, then returns false.
                return intTable[0] != 0;
            }
        }
        return intTable[0] != 0;
    }

    private static boolean isNotNull(final Object o)
    {
        return o != null;
    }

    private static boolean isGreaterOrEqual(final int n, final int n2)
    {
        return n >= n2;
    }

    private static boolean isEqual(final int n, final int n2)
    {
        return n == n2;
    }

    private static boolean isLessThan(final int n, final int n2)
    {
        return n < n2;
    }

    private static void initStrings()
    {
        (SpecGearTask.stringTable = new String[SpecGearTask.intTable[5]])[SpecGearTask.intTable[0]] = decryptDes("", "");
        SpecGearTask.stringTable[SpecGearTask.intTable[3]] = decodeXor("", "");
    }

    private static String decryptDes(final String s, final String s2)
    {
        try
        {
            // The digest is truncated to intTable[6] = 8 bytes for the DES key. Mode intTable[5] =
            // 2 is Cipher.DECRYPT_MODE.
            final SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), SpecGearTask.intTable[6]), "DES");
            final Cipher instance = Cipher.getInstance("DES");
            instance.init(SpecGearTask.intTable[5], keySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            // Returning null leaves the slot null.
            return null;
        }
    }

    private static String decodeXor(String s, final String s2)
    {
        // Base64-decodes s, then XORs it with the key repeated: text index j uses key index j mod
        // key length.
        s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] charArray = s2.toCharArray();
        int i = SpecGearTask.intTable[0];
        final char[] charArray2 = s.toCharArray();
        final int length = charArray2.length;
        for (int j = SpecGearTask.intTable[0]; isLessThan(j, length); ++j)
        {
            sb.append((char)(charArray2[j] ^ charArray[i % charArray.length]));
            ++i;
        }
        return String.valueOf(sb);
    }

    private int getSpecCost()
    {
        final int weapon = this.getSpecGear().get(EquipmentInventorySlot.WEAPON);
        // Divides the enum's int value for the weapon by intTable[4], which is 10, using integer
        // division. For example, a stored 555 gives a cost of 55.
        return Static.getClient().getEnum(intTable[2]).getIntValue(weapon) / intTable[4];
    }

    private void equipBankLoadout()
    {
        // Reads the configured bank loadout's equipment setup.
        final EquipmentSetup setup = this.config.bankLoadout().selected(BankLoadout.class).getEquipmentSetup();

        // Swaps only when that setup is not already worn, so repeated calls are harmless.
        if (!setup.isEquipped())
        {
            setup.swap();
        }
    }

    private EquipmentSetup getSpecGear()
    {
        // Returns the selected spec gear setup; performAction() reads it several times per tick.
        return this.config.specGear().selected(EquipmentSetup.class);
    }

    private static void initInts()
    {
        SpecGearTask.intTable = new int[7];
        // Two equal XORs cancel to 0 here. The other slots are 40, the enum id, 1, 10, 2 and 8.
        SpecGearTask.intTable[0] = (0x39 ^ 0x61) & ~(0x74 ^ 0x2c);
        SpecGearTask.intTable[1] = (101 ^ 77);
        SpecGearTask.intTable[2] = ~0x5831 & 0x5bbb;
        SpecGearTask.intTable[3] = " ".length();
        SpecGearTask.intTable[4] = 0x95 ^ 0x87 ^ (0x6e ^ 0x76);
        SpecGearTask.intTable[5] = "  ".length();
        SpecGearTask.intTable[6] = 0x66 ^ 0x6e;
    }
}
