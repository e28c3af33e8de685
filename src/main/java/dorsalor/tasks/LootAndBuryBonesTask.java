package dorsalor.tasks;

import com.google.inject.Inject;

import gg.squire.client.plugins.fw.Task;
import gg.squire.client.plugins.fw.TaskDesc;
import gg.squire.dorsalor.SquireDorsalor;
import gg.squire.dorsalor.SquireDorsalorConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.TileItem;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Looting and burying bones", blocking = true, priority = 10000)
public class LootAndBuryBonesTask extends Task {

    private final SquireDorsalorConfig config;
    private DorsalorEventHandler helper;
    private final SquireDorsalor dorsalor;

    // constants
    private static String[] actionStrings;
    private static int[] constants;

    static {
        LootAndBuryBonesTask.initConstants();
        LootAndBuryBonesTask.initStrings();
    }

    private static void initConstants() {
        constants = new int[10];
        constants[0] = (0xDD ^ 0x9E) & ~(0x49 ^ 0xA) & ~((0xE2 ^ 0xBF) & ~(0x2A ^ 0x77));
        constants[1] = " ".length();
        constants[2] = ~0x516A & 0x537E;
        constants[3] = "  ".length();
        constants[4] = "   ".length();
        constants[5] = 0x75 ^ 0x71;
        constants[6] = 0xC0 ^ 0x8D ^ (0xD4 ^ 0x9C);
        constants[7] = 0x28 ^ 0 ^ (0x5E ^ 0x70);
        constants[8] = 0xA8 ^ 0xA1 ^ (0xB9 ^ 0xB7);
        constants[9] = 34 + 166 - 143 + 117 ^ 111 + 18 - 87 + 124;
    }

    private static void initStrings() {
        actionStrings = new String[constants[8]];
        actionStrings[constants[0]] = LootAndBuryBonesTask.decryptWithDigestKey("", "");
        actionStrings[constants[1]] = LootAndBuryBonesTask.decryptWithDigestKey("", "");
        actionStrings[constants[3]] = LootAndBuryBonesTask.desDecrypt("", "");
        actionStrings[constants[4]] = LootAndBuryBonesTask.decryptWithDigestKey("", "");
        actionStrings[constants[5]] = LootAndBuryBonesTask.decryptWithDigestKey("", "");
        actionStrings[constants[6]] = LootAndBuryBonesTask.desDecrypt("", "");
        actionStrings[constants[7]] = LootAndBuryBonesTask.xorDecode("", "");
    }

    // DES decryption of a Base64 string, keyed by a truncated digest of the second argument
    private static String desDecrypt(final String s, final String s2) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), LootAndBuryBonesTask.constants[9]), "DES");
            final Cipher instance = Cipher.getInstance("DES");
            instance.init(LootAndBuryBonesTask.constants[3], secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))),StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
    // decryption of a Base64 string, keyed by the full digest of the second argument
    private static String decryptWithDigestKey(final String s, final String s2) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher instance = Cipher.getInstance("");
            instance.init(LootAndBuryBonesTask.constants[3], secretKeySpec);
            return new String(instance.doFinal(
                    Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)))
                    ,StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
    // Base64-decodes the first argument and XORs it with the repeated key in the second
    private static String xorDecode(final String s, final String s2) {
        final String decode = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)),StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] charArray = s2.toCharArray();
        int n = LootAndBuryBonesTask.constants[0];
        final char[] charArray2 = decode.toCharArray();
        for (int length = charArray2.length, i = LootAndBuryBonesTask.constants[0]; LootAndBuryBonesTask.isLessThan(i, length); ++i) {
            final char c = charArray2[i];
            sb.append((char) (c ^ charArray[n % charArray.length]));
            ++n;
        }
        return String.valueOf(sb);
    }

    private boolean shouldSkip() {
        return !this.config.lootBigBones() || !this.dorsalor.isInArena();
    }

    private boolean isBossAlive() {
        return NPCs.getNearest(LootAndBuryBonesTask.actionStrings[LootAndBuryBonesTask.constants[0]]) != null;
    }

    private boolean buryOrLoot() {
        final Item bones = Inventory.getFirst(LootAndBuryBonesTask.constants[2]);
        if (bones != null) {
            bones.interact(LootAndBuryBonesTask.actionStrings[LootAndBuryBonesTask.constants[1]]);
            return true;
        }
        final TileItem nearest = TileItems.getNearest(item -> item.getName().equals(LootAndBuryBonesTask.actionStrings[LootAndBuryBonesTask.constants[7]]));
        if (nearest == null) {
            return false;
        }
        if (Inventory.isFull()) {
            final Item dropItem = Inventory.getFirst(item -> DorsalorConstants.dropNames.contains(item.getName()));
            if (dropItem != null) {
                dropItem.interact(LootAndBuryBonesTask.actionStrings[LootAndBuryBonesTask.constants[3]]);
                return true;
            }
            final Item food = Inventory.getFirst(item -> item.hasAction(LootAndBuryBonesTask.actionStrings[LootAndBuryBonesTask.constants[6]]));
            if (food != null) {
                food.interact(LootAndBuryBonesTask.actionStrings[LootAndBuryBonesTask.constants[4]]);
                return true;
            }
            this.dorsalor.setBankOnStart(LootAndBuryBonesTask.constants[1] != 0);
            return false;
        }
        else {
            nearest.interact(LootAndBuryBonesTask.actionStrings[LootAndBuryBonesTask.constants[5]]);
            return true;
        }
    }

    @Inject
    public LootAndBuryBonesTask(final SquireDorsalor dorsalor, final SquireDorsalorConfig config) {
        this.config = config;
        this.dorsalor = dorsalor;
        this.helper = dorsalor.getHelper();
    }

    private static boolean isLessThan(final int n, final int n2) {
        return n < n2;
    }

    @Override
    public boolean run() {
        if (this.shouldSkip()) {
            return LootAndBuryBonesTask.constants[0] != 0;
        }
        if (this.isBossAlive()) {
            return LootAndBuryBonesTask.constants[0] != 0;
        }
        if (this.buryOrLoot()) {
            return LootAndBuryBonesTask.constants[1] != 0;
        }
        return LootAndBuryBonesTask.constants[0] != 0;
    }

}
