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

@TaskDesc(name = "Looting", blocking = true, priority = 50000)
public class LootingTask extends Task {

    private final SquireDorsalorConfig config;
    private DorsalorEventHandler helper;
    private final SquireDorsalor dorsalor;

    // constants
    private static String[] actionStrings;
    private static int[] constants;

    static {
        LootingTask.initConstants();
        LootingTask.initStrings();
    }

    private static void initConstants() {
        constants = new int[7];
        constants[0] = (0x42 ^ 0xD) & ~(0xED ^ 0xA2);
        constants[1] = " ".length();
        constants[2] = "  ".length();
        constants[3] = "   ".length();
        constants[4] = 0x39 ^ 0x3D;
        constants[5] = 0x2E ^ 0x2B;
        constants[6] = 0xA0 ^ 0xA8;
    }

    private static void initStrings() {
        actionStrings = new String[constants[5]];
        actionStrings[constants[0]] = LootingTask.desDecrypt("", "");
        actionStrings[constants[1]] = LootingTask.decryptWithDigestKey("", "");
        actionStrings[constants[2]] = LootingTask.decryptWithDigestKey("", "");
        actionStrings[constants[3]] = LootingTask.desDecrypt("", "");
        actionStrings[constants[4]] = LootingTask.decryptWithDigestKey("", "");
    }

    // DES decryption of a Base64 string, keyed by a truncated digest of the second argument
    private static String desDecrypt(final String s, final String s2) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), LootingTask.constants[6]), "DES");
            final Cipher instance = Cipher.getInstance("DES");
            instance.init(LootingTask.constants[2], secretKeySpec);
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
            instance.init(LootingTask.constants[2], secretKeySpec);
            return new String(instance.doFinal(
                    Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)))
                    ,StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    @Override
    public boolean run() {
        if (!this.dorsalor.isInArena()) {
            return LootingTask.constants[0] != 0;
        }
        if (NPCs.getNearest(LootingTask.actionStrings[LootingTask.constants[0]]) != null) {
            return LootingTask.constants[0] != 0;
        }
        TileItem nearest = TileItems.getNearest(item -> {
            int info;
            if (DorsalorConstants.primaryNames.contains(item.getName()) || (this.config.lootBoosting() && DorsalorConstants.boostingNames.contains(item.getName()))) {
                info = LootingTask.constants[1];
            }
            else {
                info = LootingTask.constants[0];
            }
            return (info != 0);
        });
        if (nearest == null) {
            // no primary loot: fall back to secondary items while there is inventory room
            final TileItem secondary = TileItems.getNearest(item -> DorsalorConstants.secondaryNames.contains(item.getName()));
            if (secondary == null || Inventory.isFull()) {
                return LootingTask.constants[0] != 0;
            }
            nearest = secondary;
        }
        if (Inventory.isFull()) {
            final Item dropItem = Inventory.getFirst(item -> DorsalorConstants.dropNames.contains(item.getName()));
            if (dropItem != null) {
                dropItem.interact(LootingTask.actionStrings[LootingTask.constants[1]]);
                return true;
            }
            final Item food = Inventory.getFirst(item -> item.hasAction(LootingTask.actionStrings[LootingTask.constants[4]]));
            if (food != null) {
                food.interact(LootingTask.actionStrings[LootingTask.constants[2]]);
                return true;
            }
            this.dorsalor.setBankOnStart(LootingTask.constants[1] != 0);
            return false;
        }
        else {
            nearest.interact(LootingTask.actionStrings[LootingTask.constants[3]]);
            return true;
        }
    }

    @Inject
    public LootingTask(final SquireDorsalor dorsalor, final SquireDorsalorConfig config) {
        this.config = config;
        this.dorsalor = dorsalor;
        this.helper = dorsalor.getHelper();
    }

}
