/*
 * Builds a single-row, nine-slot menu about the player that main currently holds and opens it for
 * the given viewer, who may be someone else. Every configured text has "&" turned into "§" so
 * colour codes show. The centre slot holds that target's head, with lore that reports how often
 * they were smashed and passed, taken from the sizes of their SmashedBy and PassedBy lists. It is
 * flanked by a smash item and a pass item.
 */
package com.GalsaVo.SmashOrPass;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class SOPGUI {

    private Main main;

    public SOPGUI(Main main){
        this.main = main;
    }

    public void OpenGUI(Player player) {


        String guiname = main.getConfig().getString("gui.sopgui.gui-name").replace("&","§");
        // The name used in the placeholders belongs to the player held by main, not to the viewer
        // passed in.
        String name = main.getPlayer().getName();
        Inventory gui = Bukkit.createInventory(null, 9,guiname);

        List<String> smashlore = new ArrayList<String>();
        List<String> smashlorelist = main.getConfig().getStringList("gui.sopgui.smash-item-lore");
        for(String line: smashlorelist){
            smashlore.add(line.replace("&", "§"));
        }
        ItemStack smash = new ItemStack(Material.RED_ROSE);
        ItemMeta smashmeta = smash.getItemMeta();
        smashmeta.setDisplayName(main.getConfig().getString("gui.sopgui.smash-item-name").replace("&","§"));
        smashmeta.setLore(smashlore);
        smash.setItemMeta(smashmeta);

        List<String> passlore = new ArrayList<String>();
        List<String> passlorelist = main.getConfig().getStringList("gui.sopgui.pass-item-lore");
        for(String line: passlorelist){
            passlore.add(line.replace("&","§"));
        }
        // The damage value picks a variant of the dye item rather than its plain form.
        ItemStack pass = new ItemStack(Material.INK_SACK, 1, (short) 3);
        ItemMeta passmeta = pass.getItemMeta();
        passmeta.setDisplayName(main.getConfig().getString("gui.sopgui.pass-item-name").replace("&","§"));
        passmeta.setLore(passlore);
        pass.setItemMeta(passmeta);

        OfflinePlayer target = main.getPlayer();

        // The counts are list sizes, so three entries under SmashedBy turn "%smashtimes%" into
        // "3". A missing path yields an empty list and a count of 0.
        int passedtimes = main.getData().getStringList("PlayerData." + target.getUniqueId().toString() + ".PassedBy").size();
        int smashedtimes = main.getData().getStringList("PlayerData." + target.getUniqueId().toString() + ".SmashedBy").size();


        List<String> skulllore = new ArrayList<String>();
        List<String> skulllorelist = main.getConfig().getStringList("gui.sopgui.skull-item-lore");
        for(String line: skulllorelist){
            // Colour codes and all three placeholders are replaced in each lore line
            // independently.
            skulllore.add(line.replace("&","§").replace("%smashtimes%",Integer.toString(smashedtimes)).replace("%passtimes%",Integer.toString(passedtimes)).replace("%player%",name));
        }
        // Damage value 3 selects the player-head variant, which is what lets setOwner give the
        // skull a skin.
        ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
        SkullMeta meta = (SkullMeta) skull.getItemMeta();
        meta.setOwner(main.getPlayer().getName());
        meta.setLore(skulllore);
        meta.setDisplayName(main.getConfig().getString("gui.sopgui.skull-item-name").replace("&","§").replace("%player%",name));
        skull.setItemMeta(meta);
        // Slots 2, 4 and 6 spread the three items evenly across the nine-slot row, leaving gaps
        // between them.
        gui.setItem(2, smash);
        gui.setItem(4,skull);
        gui.setItem(6,pass);





        player.openInventory(gui);
    }
}
