package dorsalor.tasks;

import com.google.inject.Inject;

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

import net.runelite.api.Actor;
import net.runelite.api.Client;
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.entities.Players;

@TaskDesc(name = "Attack Boss", priority = 4000, blocking = true)
public class AttackBossTask extends DorsalorTask {
    private static final String INTERACTING_ACTION = decryptXor("", "");
    private static final String NPC_ACTION = decryptDes("", "");
    private static final int ATTACK_LIMIT = 54591499;

    @Inject
    protected AttackBossTask(SquireDorsalor dorsalor, SquireDorsalorConfig config, DorsalorEventHandler helper, Client client) {
        super(dorsalor, config, helper, client); // Pass the game client up the hierarchy
    }

    @Override
    public boolean performAction() {
        Actor interacting = Players.getLocal().getInteracting();
        boolean hasTarget = interacting != null && interacting.hasAction(action -> INTERACTING_ACTION.equals(action));

        if (hasTarget ||
                targetNpc.isDead()) {
            return false;
        }

        targetNpc.interact(NPC_ACTION);
        return true;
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

    private List<Widget> widgets = new ArrayList<>();
}
