/*
 * Eats food when current health is at or below the configured threshold, and requests banking when
 * no food is left. A static initializer builds an int table of indices, then a string table
 * holding a log message and two action names. performAction() compares Combat.getCurrentHealth()
 * with config.eatAt() and picks the first inventory item offering the action in stringTable[2]. It
 * interacts with that item using stringTable[1], sleeps, and returns true. With no such item it
 * logs stringTable[0], calls setBankOnStart(true) and returns false.
 */
package dorsalor.tasks;

import com.google.inject.Inject;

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
import net.runelite.api.Item;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Eating food", priority = 10000)
public class EatFoodTask extends DorsalorTask
{
    /**
     * Slot 0 is the error message, slot 1 the interaction action, and slot 2 the action used to
     * find edible items.
     */
    private static String[] stringTable;
    private static int[] intTable;
    static
    {
        initInts();
        initStrings();
    }

    @Inject
    protected EatFoodTask(final SquireDorsalor dorsalor, final SquireDorsalorConfig config, final DorsalorEventHandler eventListener, final Client client)
    {
        super(dorsalor, config, eventListener, client);
    }

    @Override
    public boolean performAction()
    {
        // Check if eating is required
        if (isGreaterThan(Combat.getCurrentHealth(), this.config.eatAt()))
        {
            // intTable[0] is 0, so a health value above eatAt returns false without reading the
            // inventory.
            return intTable[0] != 0;
        }

        // Attempt to eat food
        final Item item = Inventory.getFirst(x -> x.hasAction(new String[] { stringTable[intTable[3]] }));
        if (isNull(item))
        {
            // Nothing to eat: log and flag banking
            Log.error(stringTable[intTable[0]]);
            // intTable[1] is 1, so the flag is set to true before this tick returns false.
            DorsalorTask.setBankOnStart(intTable[1] != 0);
            return intTable[0] != 0;
        }

        // Eat food
        item.interact(stringTable[intTable[1]]);
        // Sleeps for intTable[2], which is 3, through the inherited sleep method.
        this.sleep(intTable[2]);
        return intTable[1] != 0;
    }

    private static boolean isNull(final Object o)
    {
        return o == null;
    }

    private static boolean isGreaterThan(final int n, final int n2)
    {
        return n > n2;
    }

    private static void initStrings()
    {
        (EatFoodTask.stringTable = new String[EatFoodTask.intTable[2]])[EatFoodTask.intTable[0]] = decryptDes("", "");
        EatFoodTask.stringTable[EatFoodTask.intTable[1]] = decryptDes("", "");
        EatFoodTask.stringTable[EatFoodTask.intTable[3]] = decodeXor("", "");
    }

    private static String decryptDes(final String s, final String s2)
    {
        try
        {
            // The digest is cut to intTable[4] = 8 bytes, since DES takes a 64-bit key.
            final SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), EatFoodTask.intTable[4]), "DES");
            final Cipher instance = Cipher.getInstance("DES");
            // intTable[3] is 2, which is Cipher.DECRYPT_MODE.
            instance.init(EatFoodTask.intTable[3], keySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex)
        {
            // Errors print a stack trace and leave the slot null.
            ex.printStackTrace();
            return null;
        }
    }

    private static String decodeXor(String s, final String s2)
    {
        // Uses the same repeating-key XOR as the other tasks: text index j uses key index j mod
        // key length.
        s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] charArray = s2.toCharArray();
        int i = EatFoodTask.intTable[0];
        final char[] charArray2 = s.toCharArray();
        final int length = charArray2.length;
        for (int j = EatFoodTask.intTable[0]; isLessThan(j, length); ++j)
        {
            sb.append((char)(charArray2[j] ^ charArray[i % charArray.length]));
            ++i;
        }
        return String.valueOf(sb);
    }

    private static boolean isLessThan(final int n, final int n2)
    {
        return n < n2;
    }

    private static void initInts()
    {
        EatFoodTask.intTable = new int[5];
        // Each side of the AND reduces to 0x58 or its complement, so the slot is 0. The remaining
        // slots are 1, 3, 2 and 8.
        EatFoodTask.intTable[0] = (0xF ^ 0x6C ^ (0xAE ^ 0x95)) & (39 + 189 - 182 + 162 ^ 17 + 76 - -29 + 14 ^ -" ".length());
        EatFoodTask.intTable[1] = " ".length();
        EatFoodTask.intTable[2] = "   ".length();
        EatFoodTask.intTable[3] = "  ".length();
        EatFoodTask.intTable[4] = 0x91 ^ 0x99;
    }
}
