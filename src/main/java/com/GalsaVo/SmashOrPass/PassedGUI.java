/*
 * Lists every name in the target's PassedBy list as a named player head, one per slot, in an
 * inventory sized to fit.
 */
package com.GalsaVo.SmashOrPass;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public class PassedGUI {

	private Main main;
	
	public PassedGUI(Main main) 
	{
		this.main = main;
	}
	
	public void OpenGUI(Player player) 
	{
		final String guiname = main.getConfig().getString("gui.passedgui.gui-name").replace("&", "§");
		final String uuid = main.getPlayer().getUniqueId().toString();
		// The size rounds the count up to whole rows of 9 and caps at 54: 10 names give
		// ceil(10/9)=2 rows and 18 slots, 60 names give 54, and no names give 0.
		Inventory gui = Bukkit.createInventory(null, (int) Math.min(54, 9 * Math.ceil(main.getData().getStringList("PlayerData." + uuid + ".PassedBy").size() / 9.0)), guiname);
		// The loop stops at the inventory size, so names past the 54th are not shown.
		for(int i = 0; i < main.getData().getStringList("PlayerData." + uuid + ".PassedBy").size() && i < gui.getSize(); i++) 
		{
			final String voter = main.getData().getStringList("PlayerData." + uuid + ".PassedBy").get(i);
			final ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short)3);
			final SkullMeta meta = (SkullMeta)skull.getItemMeta();
			meta.setOwner(voter);
			meta.setDisplayName(main.getConfig().getString("gui.passedgui.skull-item-name").replace("&", "§").replace("%player%", voter));
			skull.setItemMeta(meta);
			gui.setItem(i, skull);
		}
		player.openInventory(gui);
	}
	
}
