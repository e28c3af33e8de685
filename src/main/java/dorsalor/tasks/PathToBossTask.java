package dorsalor.tasks;

import com.google.inject.Inject;

import gg.squire.client.plugins.fw.TaskDesc;
import gg.squire.dorsalor.SquireDorsalor;
import gg.squire.dorsalor.SquireDorsalorConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(name = "Pathing to Boss", priority = Integer.MAX_VALUE - 200, blocking = true)
public class PathToBossTask extends DorsalorBankTask {
    private static final String DIALOG_OPTION = decryptXor("", "");
    private static final String OBJECT_NAME = decryptDes("", "");
    private static final String OBJECT_ACTION = decryptXor("", "");
    private static final int THRESHOLD = 4661;
    private WorldArea area = new WorldArea(
            new WorldPoint(3273, 9867, 0),
            new WorldPoint(3282, 9876, 0)
    );
    private final SquireDorsalor dorsalor;
    private final DorsalorEventHandler helper;
    private final SquireDorsalorConfig config;
    private static final WorldPoint DESTINATION = new WorldPoint(3276, 9870, 0);

    @Inject
    public PathToBossTask(SquireDorsalor dorsalor, SquireDorsalorConfig config) {
        this.dorsalor = dorsalor;
        this.helper = dorsalor.getHelper();
        this.config = config;
    }

    @Override
    public boolean execute() {
        if (isInArea()) {
            return false;
        }
        if (dorsalor.hasDied()) {
            dorsalor.forceStop();
            return true;
        }
        Player player = Players.getLocal();
        if (player == null) {
            return false;
        }

        if (area.contains(player)) {
            if (Dialog.isViewingOptions()) {
                Dialog.chooseOption(DIALOG_OPTION);
                return true;
            }

            interactWithObject(OBJECT_NAME, OBJECT_ACTION, 14203, player);
            return true;
        } else {
            Movement.walkTo(DESTINATION);
            return true;
        }
    }

    @Override
    public boolean run() {
        if (dorsalor.getBankOnStart()) {
            return false;
        }
        return this.execute();
    }

    private void interactWithObject(String targetName, String interactionAction, int objectId, Player player) {
        // Find the nearest object with the given id, name and action
        TileObject tileObject = TileObjects.getNearest(objectObj -> {
            return objectObj.getId() == objectId &&
                    objectObj.getName().equals(targetName) &&
                    objectObj.hasAction(interactionAction);
        });

        if (tileObject == null) {
            return;
        }

        // Check if the player is moving
        if (player.isMoving()) {
            return;
        }

        // Interact using the provided interaction action
        tileObject.interact(interactionAction);
    }

    // Base64-decodes the data and XORs it with the repeating key
    private static String decryptXor(String data, String key) {
        data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char c : data.toCharArray()) {
            result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(result);
    }

    // Base64-decodes the data and decrypts it with DES, keyed by a digest of the key
    private static String decryptDes(String data, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
