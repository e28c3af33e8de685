/*
 * Drinks a stamina item from the inventory when run energy is low, with at most one interaction
 * per call. It returns the staminaConstants[0] result when no matching item is held or when energy
 * is at or above staminaConstants[1]. While a stamina boost is active it drinks only below
 * staminaConstants[2]; otherwise it drinks at once. The item filter and action names come from
 * staminaStrings, which the static block fills after building the constants table that the
 * decoders rely on.
 */
package dorsalor.tasks;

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
import javax.inject.Inject;

import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Stamina handler", priority = 2137483647)
public class StaminaTask extends Task
{
	private static String[] staminaStrings;
	private final SquireDorsalor dorsalor;
	private final SquireDorsalorConfig dorsalorConfig;
	private static int[] staminaConstants;

	// The constant and string tables are built once when the class loads
	static {
		initConstants();
		initStrings();
	}

	private static boolean isLess(int a, int b) { return a < b; }
	private static boolean isNull(Object o) { return o == null; }

	// Base64-decodes the text, then XORs it with the key repeated over its length
	private static String xorDecode(String encoded, String keyStr) {
		String b64 = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder out = new StringBuilder();
		char[] keyChars = keyStr.toCharArray();
		int keyIdx = staminaConstants[0];
		for(int i = staminaConstants[0], len = b64.toCharArray().length; isLess(i, len); i++) {
			char c = b64.toCharArray()[i];
			out.append((char)(c ^ keyChars[keyIdx % keyChars.length]));
			keyIdx++;
		}
		return String.valueOf(out);
	}

	private static void initConstants() {
		staminaConstants = new int[7];
		staminaConstants[0] = (0xf9 ^ 0xaf) & ~(0xda ^ 0x8c);
		staminaConstants[1] = 0xb9 ^ 0xa7;
		staminaConstants[2] = 0x79 ^ 0x19 ^ (0x59 ^ 0x33);
		staminaConstants[3] = staminaConstants[0] ^ 0x1;
		staminaConstants[4] = 0x2;
		staminaConstants[5] = 0x3;
		staminaConstants[6] = 9 ^ 1;
	}

	@Override
	public boolean run()
	{
		// Items match by substring of their name, so any item whose name contains the filter text
		// qualifies, and the first one found is used.
		final Item stamina = Inventory.getFirst(item -> item.getName().contains(staminaStrings[staminaConstants[4]]));

		if (isNull(stamina))
		{
			return staminaConstants[0] != 0;
		}

		// Energy at or above the threshold means no drink is needed, whatever the boost state.
		if (isGreaterOrEqual(Movement.getRunEnergy(), staminaConstants[1]))
		{
			return staminaConstants[0] != 0;
		}

		// While boosted, only drink again once run energy gets very low
		if (Movement.isStaminaBoosted())
		{
			if (isLess(Movement.getRunEnergy(), staminaConstants[2]))
			{
				// The boosted path uses the action at index staminaConstants[0], and the unboosted
				// path uses the action at index staminaConstants[3].
				stamina.interact(staminaStrings[staminaConstants[0]]);
				return staminaConstants[3] != 0;
			}
			return staminaConstants[0] != 0;
		}
		stamina.interact(staminaStrings[staminaConstants[3]]);
		return staminaConstants[3] != 0;
	}

	private static String desDecrypt(String encryptedBase64, String key) {
		try {
			// The digest is cut or padded to staminaConstants[6] bytes to form the key; any
			// failure prints the stack trace and returns null, leaving that entry null.
			SecretKeySpec desKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), staminaConstants[6]), "DES");
			Cipher c = Cipher.getInstance("DES");
			c.init(staminaConstants[4], desKey);
			return new String(c.doFinal(Base64.getDecoder().decode(encryptedBase64.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch(Exception ignored) {
			ignored.printStackTrace();
			return null;
		}
	}

	private static boolean isGreaterOrEqual(int a, int b) { return a >= b; }

	/**
	 * The injector calls this constructor and supplies the plugin and its config.
	 */
	@Inject
	StaminaTask(final SquireDorsalor dorsalor, final SquireDorsalorConfig config) {
		this.dorsalor = dorsalor;
		this.dorsalorConfig = config;
	}

	private static void initStrings() {
		// The table size is staminaConstants[5], and slots are addressed through the same constant
		// indices that run uses, so entries and their uses must change together.
		staminaStrings = new String[staminaConstants[5]];
		staminaStrings[staminaConstants[0]] = desDecrypt("", "");
		staminaStrings[staminaConstants[3]] = xorDecode("", "");
		staminaStrings[staminaConstants[4]] = desDecrypt("", "");
	}
}
