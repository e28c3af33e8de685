package dorsalor.tasks;

import com.google.inject.Inject;

import gg.squire.client.plugins.fw.Task;
import gg.squire.client.plugins.fw.TaskDesc;
import gg.squire.dorsalor.SquireDorsalor;
import gg.squire.dorsalor.SquireDorsalorConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.GraphicsObject;
import net.runelite.api.NPC;
import net.runelite.api.Prayer;
import net.runelite.api.Projectile;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Projectiles;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

@TaskDesc(name = "Killing Giant Rats", priority = 5001)
public class GiantRatsTask extends Task {

    private final SquireDorsalor plugin;
    private final SquireDorsalorConfig config;
    private static String[] targetNames = new String[4];

    @Inject
    public GiantRatsTask(SquireDorsalor plugin, SquireDorsalorConfig config) {
        this.plugin = plugin;
        this.config = config;
    }

    @Override
    public boolean run() {
        if (!plugin.isInArena()) {
            return false;
        }

        NPC target = NPCs.getNearest(targetNames[0]);

        if (!config.focusRats() && target != null) {
            return false;
        }

        // Wait while this graphics object is present
        for (GraphicsObject graphicObject : Static.getClient().getGraphicsObjects()) {
            if (graphicObject.getId() == DorsalorConstants.rockfallId) {
                return false;
            }
        }

        target = NPCs.getNearest(npc -> npc.getName().equals(targetNames[3]) && !npc.isDead());
        if (target == null) {
            if (Inventory.getCount(x -> x.hasAction(targetNames[2])) < config.food()) {
                plugin.setBankOnStart(true);
                return true;
            }
            return false;
        }

        target.interact(targetNames[1]);
        return true;
    }

    private List<Prayer> getProtectionPrayers() {
        List<Prayer> prayers = new ArrayList<>();

        // Varbit 3909 decides which offensive prayers are used
        if (Static.getClient().getVarbitValue(3909) != 8) {
            prayers.addAll(
                    Arrays.asList(
                            Prayer.INCREDIBLE_REFLEXES,
                            Prayer.ULTIMATE_STRENGTH,
                            Prayer.STEEL_SKIN
                    )
            );
        } else {
            prayers.add(Prayer.PIETY);
        }

        Projectile projectile = Projectiles.getNearest(DorsalorConstants.rangedProjectileId, DorsalorConstants.magicProjectileId);
        if (projectile != null && projectile.getRemainingCycles() <= 30) {
            if (projectile.getId() == DorsalorConstants.rangedProjectileId) {
                prayers.add(Prayer.PROTECT_FROM_MISSILES);
            } else {
                prayers.add(Prayer.PROTECT_FROM_MAGIC);
            }
        } else {
            prayers.add(Prayer.PROTECT_FROM_MELEE);
        }

        return prayers;
    }

    static {
        targetNames[0] = decryptDes("", "");
        targetNames[1] = decryptWithDefaultCipher("", "");
        targetNames[2] = decodeXor("", "");
        targetNames[3] = decryptWithDefaultCipher("", "");
    }

    private static String decryptDes(String cipherString, String secret) {
        try {
            MessageDigest sha = MessageDigest.getInstance("");
            byte[] keyBytes = secret.getBytes(StandardCharsets.UTF_8);
            byte[] key = Arrays.copyOf(sha.digest(keyBytes), 8);
            SecretKeySpec secretKey = new SecretKeySpec(key, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            byte[] cipherText = cipher.doFinal(Base64.getDecoder().decode(cipherString.getBytes(StandardCharsets.UTF_8)));
            return new String(cipherText, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String decodeXor(String string, String key) {
        string = new String(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        int k = 0;
        for (char c : string.toCharArray()) {
            sb.append((char) (c ^ key.toCharArray()[k % key.length()]));
            k++;
        }
        return String.valueOf(sb);
    }

    private static String decryptWithDefaultCipher(String cipherString, String secret) {
        try {
            MessageDigest sha = MessageDigest.getInstance("");
            byte[] keyBytes = secret.getBytes(StandardCharsets.UTF_8);
            byte[] key = sha.digest(keyBytes);
            SecretKeySpec secretKey = new SecretKeySpec(key, "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            byte[] cipherText = cipher.doFinal(Base64.getDecoder().decode(cipherString.getBytes(StandardCharsets.UTF_8)));
            return new String(cipherText, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
