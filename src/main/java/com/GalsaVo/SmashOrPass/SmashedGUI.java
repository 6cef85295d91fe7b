/*
 * Shows everyone who smashed the player held by main, as a grid of heads, then opens it for the
 * given viewer. The grid is sized from the length of that player's SmashedBy list, and each entry
 * supplies both the head's owner and its display name.
 */
package com.GalsaVo.SmashOrPass;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public class SmashedGUI {

    private Main main;

    public SmashedGUI(Main main) { this.main = main; }

    public void OpenGUI(Player player) {

        String guiname = main.getConfig().getString("gui.smashedgui.gui-name").replace("&","§");
        String uuid = main.getPlayer().getUniqueId().toString();
        // One row per nine entries, rounded up and capped at six rows
        Inventory gui = Bukkit.createInventory(null, (int) Math.min(54, 9 * Math.ceil(main.getData().getStringList("PlayerData." + uuid + ".SmashedBy").size() / 9.0)),guiname);

        // Bounding the loop by the menu size drops any entries beyond the 54th instead of writing
        // past the last slot.
        for (int i = 0; i < main.getData().getStringList("PlayerData."+ uuid + ".SmashedBy").size() && i < gui.getSize(); i++) {
            String voter = main.getData().getStringList("PlayerData."+ uuid + ".SmashedBy").get(i);
            ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
            SkullMeta meta = (SkullMeta) skull.getItemMeta();
            meta.setOwner(voter);
            meta.setDisplayName(main.getConfig().getString("gui.smashedgui.skull-item-name").replace("&","§").replace("%player%",voter));
            skull.setItemMeta(meta);
            gui.setItem(i, skull);
        }

        player.openInventory(gui);
    }
}
