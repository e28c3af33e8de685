package dorsalor.tasks;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;

public class DorsalorConstants {
	private static int[] T;
	
	private static String[] ST;
	
	public static List<String> secondaryNames;
	
	public static List<String> alchNames;
	
	public static List<String> boostingNames;
	
	public static List<String> dropNames;
	
	public static int rangedProjectileId;
	
	public static int magicProjectileId;
	
	public static WorldArea area;
	
	public static List<Integer> ids;
	
	public static int monasteryRegionId;
	
	public static WorldPoint monasteryTile;
	
	public static List<String> primaryNames;
	
	public static int objectId;
	
	public static int rockfallId;
	
	private static String decryptCipher(String encoded, String keyText) {
		try {
			SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(keyText.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(T[3], key);
			String decoded = new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
			return decoded;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	// Base64-decodes the text, then XORs it with the repeating key
	private static String decodeXor(String encoded, String keyText) {
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder builder = new StringBuilder();
		char[] keyChars = keyText.toCharArray();
		int keyIndex = T[1];
		char[] chars = encoded.toCharArray();
		int length = chars.length;
		int i = T[1];
		while (isLess(i, length)) {
			char c = chars[i];
			builder.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
			"".length();
			keyIndex++;
			++i;
			"".length();
			if (" ".length() <= 0) return null;
		}
		return String.valueOf(builder);
	}
	
	private static String decryptDes(String encoded, String keyText) {
		try {
			SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(keyText.getBytes(StandardCharsets.UTF_8)), T[9]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(T[3], key);
			String decoded = new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
			return decoded;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	private static boolean isLess(int left, int right) {
		return left < right;
	}
	
	private static void initIntTable() {
		T = new int[38];
		T[0] = 64 + 51 - -5 + 68 ^ 7 + 75 - -75 + 20;
		T[1] = (0xB9 ^ 0x92 ^ (0x10 ^ 0x18)) & (0x46 ^ 0x4A ^ (0xEA ^ 0xC5) ^ -" ".length());
		T[2] = " ".length();
		T[3] = "  ".length();
		T[4] = "   ".length();
		T[5] = 0x28 ^ 0x2C;
		T[6] = 0 ^ 5;
		T[7] = 42 + 40 - 35 + 135 ^ 60 + 133 - 19 + 2;
		T[8] = 0x20 ^ 0x27;
		T[9] = 0x22 ^ 0x2A;
		T[10] = 0x7A ^ 0x73;
		T[11] = 0x64 ^ 0x6E;
		T[12] = 0x3A ^ 0x31;
		T[13] = 0xC6 ^ 0x91 ^ (0x98 ^ 0xC3);
		T[14] = 2 + 106 - -95 + 3 ^ 179 + 153 - 222 + 82;
		T[15] = 0x7C ^ 0x73;
		T[16] = 0x50 ^ 0x40;
		T[17] = 0x10 ^ 1;
		T[18] = 0x37 ^ 0x32 ^ (7 ^ 0x10);
		T[19] = 0xD1 ^ 0xC2;
		T[20] = 0xD2 ^ 0xC6;
		T[21] = 0xC ^ 0x19;
		T[22] = 0xB8 ^ 0xAE;
		T[23] = 0x1C ^ 0xB;
		T[24] = 0 ^ 0x54 ^ (0x89 ^ 0xC5);
		T[25] = 0x27 ^ 0xA ^ (0x16 ^ 0x22);
		T[26] = ~0x40C0 & 0xFDE6;
		T[27] = -(~0x8B & 0x61AF) & (~0x1488 & 0x7FFF);
		T[28] = ~0x5084 & 0x5AD6;
		T[29] = ~0x7124 & 0x7B74;
		T[30] = ~0x5022 & 0x5CFB;
		T[31] = ~0x4060 & 0x66E2;
		T[32] = -(~0x44CB & 0x47CF) & (~0x4010 & 0x4FFF);
		T[33] = ~0x5802 & 0x7E97;
		T[34] = -(~0 & 0x5206) & (~0x4C0 & 0x7EF7);
		T[35] = ~0x3580 & 0x3FAE;
		T[36] = -(~0x40D2 & 0x43F7) & (~0x2010 & 0x2FBF);
		T[37] = 0x45 ^ 3 ^ (0xDE ^ 0x82);
	}
	
	private static void initStringTable() {
		ST = new String[T[37]];
		ST[T[1]] = DorsalorConstants.decryptCipher("", "");
		ST[T[2]] = DorsalorConstants.decodeXor("", "");
		ST[T[3]] = DorsalorConstants.decodeXor("", "");
		ST[T[4]] = DorsalorConstants.decryptDes("", "");
		ST[T[5]] = DorsalorConstants.decryptCipher("", "");
		ST[T[6]] = DorsalorConstants.decryptCipher("", "");
		ST[T[7]] = DorsalorConstants.decryptDes("", "");
		ST[T[8]] = DorsalorConstants.decryptCipher("", "");
		ST[T[9]] = DorsalorConstants.decryptDes("", "");
		ST[T[10]] = DorsalorConstants.decodeXor("", "");
		ST[T[11]] = DorsalorConstants.decryptCipher("", "");
		ST[T[12]] = DorsalorConstants.decodeXor("", "");
		ST[T[13]] = DorsalorConstants.decryptDes("", "");
		ST[T[0]] = DorsalorConstants.decryptCipher("", "");
		ST[T[14]] = DorsalorConstants.decryptCipher("", "");
		ST[T[15]] = DorsalorConstants.decryptDes("", "");
		ST[T[16]] = DorsalorConstants.decryptCipher("", "");
		ST[T[17]] = DorsalorConstants.decryptDes("", "");
		ST[T[18]] = DorsalorConstants.decryptDes("", "");
		ST[T[19]] = DorsalorConstants.decodeXor("", "");
		ST[T[20]] = DorsalorConstants.decryptCipher("", "");
		ST[T[21]] = DorsalorConstants.decodeXor("", "");
		ST[T[22]] = DorsalorConstants.decodeXor("", "");
		ST[T[23]] = DorsalorConstants.decodeXor("", "");
		ST[T[24]] = DorsalorConstants.decryptDes("", "");
		ST[T[25]] = DorsalorConstants.decryptDes("", "");
	}
	
	static {
		DorsalorConstants.initIntTable();
		DorsalorConstants.initStringTable();
		String[] names = new String[T[0]];
		names[T[1]] = ST[T[1]];
		names[T[2]] = ST[T[2]];
		names[T[3]] = ST[T[3]];
		names[T[4]] = ST[T[4]];
		names[T[5]] = ST[T[5]];
		names[T[6]] = ST[T[6]];
		names[T[7]] = ST[T[7]];
		names[T[8]] = ST[T[8]];
		names[T[9]] = ST[T[9]];
		names[T[10]] = ST[T[10]];
		names[T[11]] = ST[T[11]];
		names[T[12]] = ST[T[12]];
		names[T[13]] = ST[T[13]];
		primaryNames = Arrays.asList(names);
		secondaryNames = Arrays.asList(DorsalorConstants.ST[T[0]], DorsalorConstants.ST[T[14]], DorsalorConstants.ST[T[15]], DorsalorConstants.ST[T[16]]);
		alchNames = Arrays.asList(DorsalorConstants.ST[T[17]], DorsalorConstants.ST[T[18]], DorsalorConstants.ST[T[19]], DorsalorConstants.ST[T[20]], DorsalorConstants.ST[T[21]], DorsalorConstants.ST[T[22]]);
		boostingNames = Arrays.asList(DorsalorConstants.ST[T[23]], DorsalorConstants.ST[T[24]]);
		dropNames = Arrays.asList(DorsalorConstants.ST[T[25]]);
		objectId = T[26];
		rockfallId = T[27];
		rangedProjectileId = T[28];
		magicProjectileId = T[29];
		ids = List.of(rangedProjectileId, magicProjectileId);
		area = new WorldArea(new WorldPoint(T[30], T[31], T[1]), new WorldPoint(T[32], T[33], T[1]));
		monasteryRegionId = T[34];
		monasteryTile = new WorldPoint(T[35], T[36], T[1]);
	}
}
