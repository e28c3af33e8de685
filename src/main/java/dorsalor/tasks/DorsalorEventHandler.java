package dorsalor.tasks;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.squire.dorsalor.SquireDorsalor;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.ChatMessageType;
import net.runelite.api.Client;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.NpcSpawned;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;

@Singleton
public class DorsalorEventHandler {
    private static String[] stringConstants;
    private static int[] intConstants;

    static {
        initIntConstants();
        initStringConstants();
    }

    final SquireDorsalor plugin;
    final Client client;

    @Inject
    public DorsalorEventHandler(SquireDorsalor plugin, Client client) {
        this.plugin = plugin;
        this.client = client;
    }

    private static void initStringConstants() {
        stringConstants = new String[intConstants[5]];
        stringConstants[intConstants[0]] = decryptXor("", "");
        stringConstants[intConstants[1]] = decryptBlowfish("", "");
        stringConstants[intConstants[2]] = decryptXor("", "");
    }

    // Decodes the Base64 text and XORs each character with the repeating key.
    private static String decryptXor(String string, String key) {
        string = new String(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder builder = new StringBuilder();
        final char[] chars = key.toCharArray();
        int i = intConstants[0];
        final char[] charArray;
        final int length = (charArray = string.toCharArray()).length;
        int j;
        for (j = intConstants[0]; isLessThan(j, length); ++j) {
            final char c = charArray[j];
            builder.append((char) (c ^ chars[i % chars.length]));
            ++i;
        }
        return String.valueOf(builder);
    }

    // Blowfish decryption with a key derived from the digest of the given key; returns null on failure.
    private static String decryptBlowfish(String ciphertext, String key) {
        try {
            final SecretKeySpec spec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            final Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(intConstants[2], spec);
            final byte[] decrypted = cipher.doFinal(Base64.getDecoder().decode(ciphertext.getBytes(StandardCharsets.UTF_8)));
            return new String(decrypted, StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean isLessThan(final int n, final int n2) {
        return n < n2;
    }

    private static void initIntConstants() {
        intConstants = new int[8 - 2];
        intConstants[0] = (116 + 118 - 132 + 114 ^ 117 + 109 - 141 + 61) & (2 ^ 0xb ^ (0x7c ^ 0x3f) ^ -" ".length());
        intConstants[1] = " ".length();
        intConstants[2] = "  ".length();
        intConstants[3] = -(~0x6d4 & 0x46fd) & (~0x2804 & 0x7fff);
        intConstants[4] = 65 + 164 - 172 + 125 ^ 32 + 152 - 34 + 29;
        intConstants[5] = "   ".length();
    }

    private static boolean isNotSame(Object object, Object object2) {
        return object != object2;
    }

    @Subscribe(priority = Integer.MAX_VALUE)
    public void onChatMessage(ChatMessage event) {
        final String msg = event.getMessage();
        if (isNotSame(event.getType(), ChatMessageType.GAMEMESSAGE) && isNotSame(event.getType(), ChatMessageType.SPAM)) {
            return;
        }
        if (msg.contains(stringConstants[intConstants[0]])) {
            this.reset();
            System.out.println(stringConstants[intConstants[1]]);
            this.plugin.incrementKills();
        }
        if (msg.contains(stringConstants[intConstants[2]])) {
            this.plugin.setDied(intConstants[1] != 0);
            this.reset();
        }
    }

    @Subscribe(priority = Integer.MAX_VALUE)
    public void onNpcSpawned(NpcSpawned event) {
        event.getNpc();
    }

    public void reset() {
        this.plugin.clearTiles();
    }

    public int getBitValue() {
        return Vars.getBit(intConstants[3]);
    }

    @Subscribe(priority = Integer.MIN_VALUE)
    public void onGameTick(GameTick event) {
    }

    private WorldPoint getObjectLocation() {
        TileObject obj = TileObjects.getNearest(new int[]{DorsalorConstants.objectId});
        if (isNull(obj)) {
            return new WorldPoint(intConstants[0], intConstants[0], intConstants[0]);
        }

        return obj.getWorldLocation().dx(intConstants[2]).dy(intConstants[0xA5 ^ 0xA1]);
    }

    private static boolean isNull(Object object) {
        return object == null;
    }
}
