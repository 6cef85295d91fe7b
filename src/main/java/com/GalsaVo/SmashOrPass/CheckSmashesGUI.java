/*
 * Shows the target stored in Main as a single player head in a nine-slot inventory, with lore
 * reporting how many entries the target's SmashedBy list holds. The target and its name both come
 * from the one shared field in Main.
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
import org.bukkit.inventory.meta.SkullMeta;

public class CheckSmashesGUI {
	private Main main;
	
	public CheckSmashesGUI(Main main) 
	{
		this.main = main;
	}
	
	public void OpenGUI(Player player) 
	{
		final String guiname = main.getConfig().getString("gui.smashesgui.gui-name").replace("&", "§");
		final OfflinePlayer target = main.getPlayer();
		final String name = main.getSmashPlayer().getName();
		
		// A missing SmashedBy key gives an empty list, so the count is 0.
		int smashed = main.getData().getStringList("PlayerData." + target.getUniqueId().toString() + ".SmashedBy").size();
		
		Inventory gui = Bukkit.createInventory(null, 9, guiname);
		List<String> skullLore = new ArrayList<String>();
		List<String> skullLoreList =  main.getConfig().getStringList("gui.smashesgui.skull-item-lore");
		for(String line : skullLoreList) {
			// Colour codes are converted first, then %smashtimes% and %player% are filled, so with
			// 5 entries "%smashtimes% smashes" becomes "5 smashes".
			skullLore.add(line.replace("&", "§").replace("%smashtimes%", Integer.toString(smashed)).replace("%player%", name));
		}
		ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short)3);
		SkullMeta meta = (SkullMeta)skull.getItemMeta();
		meta.setOwner(main.getPlayer().getName());
		meta.setLore(skullLore);
		meta.setDisplayName(main.getConfig().getString("gui.smashesgui.skull-item-name").replace("&", "§").replace("%player%", name));
		skull.setItemMeta(meta);
		gui.setItem(4, skull);
		player.openInventory(gui);
	}
}
