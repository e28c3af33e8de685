/*
 * Drinks a potion when prayer points fall to or below the configured threshold. A static
 * initializer first fills an int table with small indices, then a string table of search terms and
 * an action name. run() compares Prayers.getPoints() with config.drinkPrayerAt() and finds the
 * first inventory item whose lowercased name contains either search string. It then interacts with
 * that item and returns true only when it did so.
 */
package dorsalor.tasks;

import com.google.inject.Inject;

import gg.squire.client.plugins.fw.Task;
import gg.squire.client.plugins.fw.TaskDesc;
import gg.squire.dorsalor.SquireDorsalor;
import gg.squire.dorsalor.SquireDorsalorConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.widgets.Prayers;

@TaskDesc(name = "Drinking prayer", priority = 10000)
public class DrinkPrayerTask extends Task
{
    /**
     * Three slots: index 0 is the interaction action, and indices 1 and 2 are the name fragments
     * matched against inventory items.
     */
    private static String[] stringTable;
    private static int[] intTable;
    /**
     * initInts must run before initStrings, because initStrings reads intTable for the array size
     * and for every slot index.
     */
    static
    {
        initInts();
        initStrings();
    }
    private final SquireDorsalorConfig config;
    private final SquireDorsalor dorsalor;
    private final DorsalorEventHandler helper;

    @Inject
    public DrinkPrayerTask(final SquireDorsalor dorsalor, final SquireDorsalorConfig config)
    {
        this.dorsalor = dorsalor;
        this.config = config;
        this.helper = dorsalor.getHelper();
    }

    @Override
    public boolean run()
    {
        // Prayer points still above the configured threshold
        if (isGreaterThan(Prayers.getPoints(), this.config.drinkPrayerAt()))
        {
            // intTable[0] evaluates to 0, so this returns false while points exceed the threshold.
            // At exactly the threshold, for example 20 points with drinkPrayerAt 20, the task goes
            // on to drink.
            return intTable[0] != 0;
        }

        // Check inventory: first item whose name contains either search string
        final Item potion = Inventory.getFirst(x -> x.getName().toLowerCase().contains(stringTable[intTable[1]]) || x.getName().toLowerCase().contains(stringTable[intTable[2]]));
        // Returns false when no item name contains either fragment, including when the inventory
        // is empty.
        if (isNull(potion))
        {
            return intTable[0] != 0;
        }

        // Drink potion
        potion.interact(stringTable[intTable[0]]);
        // intTable[1] is 1, so a completed interaction reports true.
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
        (DrinkPrayerTask.stringTable = new String[DrinkPrayerTask.intTable[3]])[DrinkPrayerTask.intTable[0]] = decryptBlowfish("", "qubdX");
        DrinkPrayerTask.stringTable[DrinkPrayerTask.intTable[1]] = decryptBlowfish("", "");
        DrinkPrayerTask.stringTable[DrinkPrayerTask.intTable[2]] = decodeXor("", "");
    }

    private static String decryptBlowfish(final String s, final String s2)
    {
        try
        {
            // The key is the digest of s2's UTF-8 bytes; s is Base64 text, and the decrypted bytes
            // are read back as UTF-8.
            final SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            final Cipher instance = Cipher.getInstance("Blowfish");
            // intTable[2] is 2, the value of Cipher.DECRYPT_MODE.
            instance.init(DrinkPrayerTask.intTable[2], keySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex)
        {
            // A failure is printed and yields null, which leaves the matching stringTable slot
            // null.
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Base64-decodes s, then XORs each char with the key char at the same position modulo the key
     * length, so the key repeats. For example, with a key of length 3, text index 4 pairs with key
     * index 1.
     */
    private static String decodeXor(String s, final String s2)
    {
        s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] charArray = s2.toCharArray();
        int i = DrinkPrayerTask.intTable[0];
        final char[] charArray2 = s.toCharArray();
        final int length = charArray2.length;
        for (int j = DrinkPrayerTask.intTable[0]; isLessThan(j, length); ++j)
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
        DrinkPrayerTask.intTable = new int[4];
        // The two XOR operands are equal, so the AND with the complement gives 0. The next three
        // slots take the lengths 1, 2 and 3 of the space strings.
        DrinkPrayerTask.intTable[0] = (0x27 ^ 0x74) & ~(0x65 ^ 0x36);
        DrinkPrayerTask.intTable[1] = " ".length();
        DrinkPrayerTask.intTable[2] = "  ".length();
        DrinkPrayerTask.intTable[3] = "   ".length();
    }
}
