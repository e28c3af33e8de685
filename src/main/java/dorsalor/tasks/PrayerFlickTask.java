package dorsalor.tasks;

import com.google.inject.Inject;

import gg.squire.client.plugins.fw.Task;
import gg.squire.client.plugins.fw.TaskDesc;
import gg.squire.dorsalor.SquireDorsalor;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Prayer;
import net.runelite.api.Projectile;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Projectiles;
import net.unethicalite.api.widgets.Prayers;

@TaskDesc(name = "Prayer Flicking", priority = Integer.MAX_VALUE - 1)
public class PrayerFlickTask extends Task
{
	private final SquireDorsalor dorsalor;

	private List<Prayer> chooseProtectionPrayers() {
		List<Prayer> prayers = new ArrayList<>(Prayers.getOffensive());
		// offensive prayers plus the protection matching a nearby incoming projectile, melee protection otherwise
		Projectile projectile = Projectiles.getNearest(DorsalorConstants.rangedProjectileId, DorsalorConstants.magicProjectileId);
		if (isNotNull(projectile) && isAtMost(projectile.getRemainingCycles(), PrayerFlickTask.intConstants[3])) {
			prayers.add(isEqual(projectile.getId(), DorsalorConstants.rangedProjectileId) ? Prayer.PROTECT_FROM_MISSILES : Prayer.PROTECT_FROM_MAGIC);
		} else {
			prayers.add(Prayer.PROTECT_FROM_MELEE);
		}
		return prayers;
	}

	@Inject
	public PrayerFlickTask(SquireDorsalor plugin) {
		this.dorsalor = plugin;
	}
	private static boolean isEqual(final int n, final int n2) {
		return n == n2;
	}
	
	static {
		initIntConstants();
		initStringConstants();
	}
	
	// Decodes a Base64 Blowfish ciphertext using the MD5 digest of the given key
	private static String decrypt(final String s, final String s2) {
		try {
			final SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(s2.getBytes(StandardCharsets.UTF_8)), "Blowfish");
			final Cipher instance = Cipher.getInstance("Blowfish");
			instance.init(PrayerFlickTask.intConstants[1], key);
			return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}
	
	private static boolean isNonPositive(final int n) {
		return n <= 0;
	}
	
	private static boolean isNotNull(final Object o) {
		return o != null;
	}
	
	private static void initIntConstants() {
		(PrayerFlickTask.intConstants = new int[4])[0] = ((0xd6 ^ 0x81) & ~(0xf6 ^ 0xa1));
		PrayerFlickTask.intConstants[1] = "  ".length();
		PrayerFlickTask.intConstants[2] = " ".length();
		PrayerFlickTask.intConstants[3] = (114 + 67 - 63 + 60 ^ 9 + 39 - -76 + 35);
	}
	
	private static boolean isNull(final Object o) {
		return o == null;
	}
	
	private static boolean isAtMost(final int n, final int n2) {
		return n <= n2;
	}
	
	@Override
	public boolean run() {
		if (!this.dorsalor.isInArena()) {
			Prayers.disableAll();
			return PrayerFlickTask.intConstants[0] != 0;
		}
		if (isNull(NPCs.getNearest(PrayerFlickTask.stringConstants[PrayerFlickTask.intConstants[0]], PrayerFlickTask.stringConstants[PrayerFlickTask.intConstants[2]]))) {
			Prayers.disableAll();
			return PrayerFlickTask.intConstants[0] != 0;
		}
		if (isNonPositive(Prayers.getPoints())) {
			this.dorsalor.setBankOnStart(PrayerFlickTask.intConstants[2] != 0);
			return PrayerFlickTask.intConstants[0] != 0;
		}
		Prayers.flick(this.chooseProtectionPrayers());
		return PrayerFlickTask.intConstants[0] != 0;
	}
	
	private static void initStringConstants() {
		(PrayerFlickTask.stringConstants = new String[PrayerFlickTask.intConstants[1]])[PrayerFlickTask.intConstants[0]] = decrypt("Soyggmb3iFViyEGZ77BsuQ==", "bESfZ");
		PrayerFlickTask.stringConstants[PrayerFlickTask.intConstants[2]] = decrypt("PqAHSOTqhCTjy5qqLCdMLQ==", "zJQxd");
	}
	
	private static int[] intConstants;
	private static String[] stringConstants;
}
