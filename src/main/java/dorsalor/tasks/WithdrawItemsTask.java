package dorsalor.tasks;

import gg.squire.client.plugins.fw.TaskDesc;
import gg.squire.client.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.plugins.squire.BankLoadouts;
import net.unethicalite.api.items.Bank;

@TaskDesc(name = "Withdrawing items", priority = Integer.MAX_VALUE - 1000, blocking = true)
public class WithdrawItemsTask extends DorsalorBankTask {
    private static final String NO_LOADOUT_MESSAGE = decryptDes("", "");
    private static final String WITHDRAW_FAILED_MESSAGE = decryptDes("", "");

    @Override
    public boolean execute() {
        if (!isNearBank()) {
            return false;
        }

        if (getBankLoadout() == null) {
            Log.error(NO_LOADOUT_MESSAGE);
            return false;
        }

        if (!getBankLoadout().needsToBank()) {
            DorsalorTask.setBanking(false);
            Bank.close();
            return false;
        }

        if (!BankLoadouts.withdrawWithRetries(getBankLoadout(), 5)) {
            Log.info(WITHDRAW_FAILED_MESSAGE);
            return false;
        }

        sleep(2);
        return true;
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
