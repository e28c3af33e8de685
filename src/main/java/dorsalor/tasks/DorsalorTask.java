package dorsalor.tasks;

import com.google.inject.Inject;

import gg.squire.client.plugins.fw.Task;
import gg.squire.dorsalor.SquireDorsalor;
import gg.squire.dorsalor.SquireDorsalorConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.GraphicsObject;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Reachable;

public abstract class DorsalorTask extends Task {

    private static int[] intConstants;
    private static String[] stringConstants;

    static {
        initIntConstants();
        initStringConstants();
    }

    private static void initStringConstants() {
        stringConstants = new String[2 * 1];
        stringConstants[0] = decryptDefault("", "");
        stringConstants[1] = decryptDes("", "");
    }

    private static void initIntConstants() {
        intConstants = new int[2 * 3];
        intConstants[0] = (7 + 67 - -74 + 46 ^ 20 + 135 - 88 + 94) & (0x5c ^ 0x7c ^ (0x10 ^ 0x53) ^ -" ".length());
        intConstants[1] = " ".length();
        intConstants[2] = "  ".length();
        intConstants[3] = 0x1a ^ 0x1f;
        intConstants[4] = "   ".length();
        intConstants[5] = 6 + 82 - 30 + 104 ^ 108 + 4 - 47 + 105;
    }

    protected final SquireDorsalor plugin;
    protected final SquireDorsalorConfig config;
    protected final DorsalorEventHandler eventListener;
    protected final Client client;
    protected Player localPlayer;
    protected boolean active;
    protected NPC targetNpc;

    @Inject
    protected DorsalorTask(SquireDorsalor plugin, SquireDorsalorConfig config, DorsalorEventHandler eventListener, Client client) {
        this.plugin = plugin;
        this.config = config;
        this.eventListener = eventListener;
        this.client = client;
    }

    protected boolean isAllowed() {
        if (client.isInInstancedRegion()) {
            return intConstants[1] != 0;
        }

        if (DorsalorConstants.area.contains(Players.getLocal())) {
            return intConstants[1] != 0;
        }

        return intConstants[0] != 0;
    }

    public boolean run() {
        if (!isAllowed()) {
            return intConstants[0] != 0;
        }

        localPlayer = Players.getLocal();

        if (isNull(localPlayer)) {
            return intConstants[0] != 0;
        }

        targetNpc = NPCs.getNearest(new String[]{stringConstants[intConstants[0]]});

        if (isNull(targetNpc)) {
            return intConstants[0] != 0;
        }

        return performAction();
    }

    public abstract boolean performAction();

    public static void setBankOnStart(boolean bankOnStart) {
        SquireDorsalor.setBankOnStart(bankOnStart);
    }

    public static void setBanking(boolean banking) {
        SquireDorsalor.setBankOnStart(banking);
    }

    protected WorldPoint getObjectLocation() {
        TileObject obj = TileObjects.getNearest(new int[]{DorsalorConstants.objectId});
        if (isNull(obj)) {
            return new WorldPoint(intConstants[0], intConstants[0], intConstants[0]);
        }

        return obj.getWorldLocation().dx(intConstants[2]).dy(intConstants[3]);
    }

    protected boolean isGraphicAt(WorldPoint point) {
        for (GraphicsObject object : client.getGraphicsObjects()) {
            if (intEquals(object.getId(), DorsalorConstants.rockfallId) &&
                    WorldPoint.fromLocal(client, object.getLocation()).equals(point)) {
                return intConstants[1] != 0;
            }
        }
        return intConstants[0] != 0;
    }

    protected WorldPoint findTargetPoint(boolean nearBoss) {
        NPC boss = NPCs.getNearest(new String[]{stringConstants[intConstants[1]]});

        if (nearBoss && isNotNull(boss)) {
            return boss
                    .getWorldArea()
                    .offset(intConstants[1])
                    .toWorldPointList()
                    .stream()
                    .filter(point ->
                            (!isGraphicAt(point)
                                    && Reachable.isWalkable(point)
                                    && boss.getWorldArea().isInMeleeDistance(point)) & (intConstants[1] != 0)
                    )
                    .min(Comparator.comparingInt(a -> a.distanceTo(localPlayer)))
                    .orElse(null);
        }
        return localPlayer
                .getWorldArea()
                .offset(intConstants[4])
                .toWorldPointList()
                .stream()
                .filter(point ->
                        (!isGraphicAt(point)) & (intConstants[1] != 0)
                )
                .min(Comparator.comparingInt(a -> a.distanceTo(localPlayer)))
                .orElse(null);
    }

    // Decrypts Base64 text with a key derived from the digest of the given key; returns null on failure.
    private static String decryptDefault(String text, String key) {
        try {
            SecretKeySpec spec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intConstants[2], spec);
            byte[] decrypted = cipher.doFinal(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8)));
            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean intEquals(int value, int value2) {
        return value == value2;
    }

    // DES decryption with the key digest truncated to the DES key length; returns null on failure.
    private static String decryptDes(String ciphertext, String key) {
        try {
            SecretKeySpec spec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[5]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[2], spec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(ciphertext.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }
}
