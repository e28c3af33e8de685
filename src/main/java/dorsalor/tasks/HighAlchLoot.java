package dorsalor.tasks;

import com.google.inject.Inject;

import gg.squire.client.plugins.fw.Task;
import gg.squire.client.plugins.fw.TaskDesc;
import gg.squire.dorsalor.SquireDorsalor;
import gg.squire.dorsalor.SquireDorsalorConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.MenuAction;
import net.runelite.api.NPC;
import net.runelite.api.Prayer;
import net.runelite.api.Projectile;
import net.runelite.api.widgets.WidgetInfo;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Projectiles;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook;
import net.unethicalite.api.widgets.Prayers;

@TaskDesc(name = "High Alching loot", priority = 60000)
public class HighAlchLoot extends Task {

    private final SquireDorsalorConfig config;
    private final SquireDorsalor plugin;

    @Inject
    public HighAlchLoot(SquireDorsalor plugin, SquireDorsalorConfig config) {
        this.plugin = plugin;
        this.config = config;
    }

    @Override
    public boolean run() {
        if (!config.highAlch()) {
            return false;
        }

        if (!plugin.isInArena()) {
            return false;
        }

        // Don't alch while any of these NPCs are around
        NPC npc = NPCs.getNearest(targetNames);
        if (npc != null) {
            return false;
        }

        Item item = Inventory.getFirst(x -> DorsalorConstants.alchNames.contains(x.getName()));
        if (item == null) {
            return false;
        }

        SpellBook.Standard spell = SpellBook.Standard.HIGH_LEVEL_ALCHEMY;
        if (!spell.canCast()) {
            return false;
        }

        Magic.cast(spell);
        item.interact(0, MenuAction.WIDGET_TARGET_ON_WIDGET.getId(), item.getSlot(), WidgetInfo.INVENTORY.getId());
        return true;
    }

    private List<Prayer> getProtectionPrayers() {
        List<Prayer> prayers = new ArrayList<>(Prayers.getOffensive());

        Projectile projectile = Projectiles.getNearest(DorsalorConstants.rangedProjectileId, DorsalorConstants.magicProjectileId);
        if (projectile != null && projectile.getRemainingCycles() <= 45) {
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

    private static String[] targetNames = new String[2];

    static {
        targetNames[0] = decryptBlowfish("", "");
        targetNames[1] = decryptBlowfish("", "");
    }

    private static String decryptBlowfish(String cipherString, String secret) {
        try {
            MessageDigest sha = MessageDigest.getInstance("");
            byte[] keyBytes = secret.getBytes(StandardCharsets.UTF_8);
            byte[] key = sha.digest(keyBytes);
            SecretKeySpec secretKey = new SecretKeySpec(key, "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            byte[] cipherText = cipher.doFinal(Base64.getDecoder().decode(cipherString.getBytes(StandardCharsets.UTF_8)));
            return new String(cipherText, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
