/*
 * Tops prayer back up at the monastery when the cloak option is on and boosted prayer is below the
 * base level. Each call does one step: teleport with a cloak from the inventory or else from the
 * equipment, walk nearer the monastery tile, or use the nearest matching altar. Action and item
 * names come from prayerStrings, indexed through prayerConstants. Both tables are filled in the
 * static block, constants first, because initStrings and the decoders read them. isInRegion is
 * overridden to search every loaded map region.
 */
package dorsalor.tasks;

import gg.squire.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.client.Static;

@TaskDesc(name = "Restoring prayer at Ardougne Monastery", priority = Integer.MAX_VALUE - 50, blocking = true)
public class PrayerRestoreTask extends DorsalorBankTask
{
    /**
     * Names used in the filters and interactions; the table is sized by prayerConstants[8] and
     * filled by initStrings.
     */
    private static String[] prayerStrings;
    private static int[] prayerConstants;
    @Override
    protected boolean execute()
    {
        // If the cloak option is off, or prayer is already at or above its base level, the task
        // returns the prayerConstants[0] result without acting.
        if (!dorsalorConfig.ardyCloak()) return prayerConstants[0] != 0;
        if (isGreaterOrEqual(Skills.getBoostedLevel(Skill.PRAYER), Skills.getLevel(Skill.PRAYER))) return prayerConstants[0] != 0;

        // Not at the monastery yet: teleport there with the cloak from the inventory or equipment
        if (!isInRegion(DorsalorConstants.monasteryRegionId)) {
            // The inventory is searched first, so a carried cloak is used before a worn one.
            Item ardougneCloak = Inventory.getFirst(x -> x.getName().startsWith(prayerStrings[prayerConstants[7]]));
            if (isNull(ardougneCloak)) {
                ardougneCloak = Equipment.getFirst(x -> x.getName().startsWith(prayerStrings[prayerConstants[6]]));
            }

            // With no cloak in either place the task stops for this call and does not walk.
            if (isNull(ardougneCloak)) return prayerConstants[0] != 0;

            // The teleport is not waited on; the next call sees the new region and moves on to the
            // walking step.
            ardougneCloak.interact(prayerStrings[prayerConstants[0]], prayerStrings[prayerConstants[2]]);

            return prayerConstants[2] != 0;
        }

        // Walking starts only while the player is more than prayerConstants[3] tiles from the
        // monastery tile; within that range the altar is looked up instead.
        if (isGreater(Players.getLocal().distanceTo(DorsalorConstants.monasteryTile), prayerConstants[3])) {
            Movement.setDestination(DorsalorConstants.monasteryTile);
            return prayerConstants[2] != 0;
        }

        // Both the name and the offered action must match, so an object with the same name but
        // without that action is skipped.
        TileObject altar = TileObjects.getNearest(x ->
                x.getName().equals(prayerStrings[prayerConstants[4]]) && x.hasAction(prayerStrings[prayerConstants[5]]));
        if (isNull(altar)) {
            return prayerConstants[0] != 0;
        }

        altar.interact(prayerStrings[prayerConstants[1]]);
        return prayerConstants[2] != 0;
    }

    // Base64-decodes the text, then XORs it with the key repeated over its length
    private static String xorDecode(String encoded, String keyStr){
        // The Base64 bytes are read as UTF-8 text, then each character is XORed with a key
        // character; the key index goes up by one per character and wraps by the key length, so a
        // three-character key repeats every three characters.
        String b64 = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder out = new StringBuilder();
        char[] keyChars = keyStr.toCharArray();
        int keyIdx = prayerConstants[0];
        for(int i= prayerConstants[0], len = b64.toCharArray().length; isLess(i, len); i++){
            char c = b64.toCharArray()[i];
            out.append((char)(c ^ keyChars[keyIdx % keyChars.length]));
            keyIdx++;
        }
        return String.valueOf(out);
    }

    private static boolean isGreater(int a, int b) { return a > b; }

    private static boolean isNull(Object o) { return o == null; }

    // Checks every loaded map region instead of only the player's own region
    @Override
    public boolean isInRegion(int region)
    {
        // Unlike the base version, this matches a region anywhere in the loaded map, so the player
        // can count as being in the monastery region while standing in a neighbouring region.
        int[] mapRegions = Static.getClient().getMapRegions();
        int len = mapRegions.length;
        for (int i = prayerConstants[0]; isLess(i, len); i++)
        {
            final int mapRegion = mapRegions[i];

            if (isEqual(mapRegion, region))
            {
                return prayerConstants[2] != 0;
            }
        }

        return prayerConstants[0] != 0;
    }

    private static String desDecrypt(String encryptedBase64, String str) {
        try {
            // The key is the digest of the given text; any failure prints the stack trace and
            // returns null, which leaves that table entry null.
            SecretKeySpec desKey = new SecretKeySpec(MessageDigest.getInstance("").digest(str.getBytes(StandardCharsets.UTF_8)), "");
            Cipher c = Cipher.getInstance("");
            c.init(prayerConstants[1], desKey);
            return new String(c.doFinal(Base64.getDecoder().decode(encryptedBase64.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch(Exception ignored) {
            ignored.printStackTrace();
            return null;
        }
    }

    private static void initConstants() {
        prayerConstants = new int[10];
        prayerConstants[0] = (0x47 ^ 0x7a) & ~(0x71 ^ 0x4c);
        prayerConstants[1] = 0xb4 ^ 0xb6;
        prayerConstants[2] = prayerConstants[0] ^ 0x1;
        prayerConstants[3] = 0x8c ^ 0x86;
        prayerConstants[4] = prayerConstants[1] ^ 0x1;
        prayerConstants[5] = 0x9b ^ 0x9f;
        prayerConstants[6] = 0x81 ^ 0x84;
        prayerConstants[7] = 0x2d ^ 0x2b;
        prayerConstants[8] = 0x78 ^ 0x7f;
        prayerConstants[9] = 0xaf ^ 0xa7;
    }

    private static boolean isEqual(int a, int b) { return a == b; }

    private static String desDecryptPadded(String encryptedBase64, String key) {
        try {
            // Works like desDecrypt, but Arrays.copyOf cuts or zero-pads the digest to
            // prayerConstants[9] bytes and the cipher is named DES.
            SecretKeySpec desKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), prayerConstants[9]), "DES");
            Cipher c = Cipher.getInstance("DES");
            c.init(prayerConstants[1], desKey);
            return new String(c.doFinal(Base64.getDecoder().decode(encryptedBase64.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch(Exception ignored) {
            ignored.printStackTrace();
            return null;
        }
    }
    private static boolean isGreaterOrEqual(int a, int b) { return a >= b; }

    private static boolean isLess(int a, int b) { return a < b; }
    private static void initStrings() {
        // Entries are placed through constant indices, and any slot not assigned stays null, so a
        // changed index must match its uses in execute.
        prayerStrings = new String[prayerConstants[8]];
        prayerStrings[prayerConstants[0]] = desDecrypt("", "");
        prayerStrings[prayerConstants[2]] = desDecrypt("", "");
        prayerStrings[prayerConstants[1]] = desDecrypt("", "");
        prayerStrings[prayerConstants[4]] = desDecrypt("", "");
        prayerStrings[prayerConstants[5]] = desDecryptPadded("", "");
        prayerStrings[prayerConstants[6]] = desDecryptPadded("", "");
        prayerStrings[prayerConstants[7]] = xorDecode("", "");
    }

    // The constant and string tables are built once when the class loads
    static
    {
        initConstants();
        initStrings();
    }
}
