package com.GalsaVo.SmashOrPass;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.meta.SkullMeta;

/**
 * Handles clicks in the smash-or-pass menu: the item in slot 2 smashes and the one in slot 6 passes
 * the player whose head the menu shows. Every click in that menu is cancelled.
 */
public class SOPListener implements Listener {

	private Main main;
	public SOPListener(Main main) 
	{
		this.main = main;
	}
	
	@EventHandler
	public void onClick(InventoryClickEvent e) 
	{
		if (e.getCurrentItem() == null || e.getClickedInventory() == null || e.getInventory() == null) {
            return;
        }
		if (!e.getClickedInventory().getTitle().contains(main.getConfig().getString("gui.sopgui.gui-name").replace("&", "§"))) {
			return;
		}
		e.setCancelled(true);
		final boolean smash = e.getSlot() == 2;
		if (!smash && e.getSlot() != 6) {
			return;
		}
		final Player player = (Player)e.getWhoClicked();
		// The target is the owner of the head in slot 4, not Main's shared target, which another
		// command may have changed since this menu opened.
		final OfflinePlayer target = Bukkit.getOfflinePlayer(((SkullMeta)e.getClickedInventory().getItem(4).getItemMeta()).getOwner());
		final String path = "PlayerData." + target.getUniqueId().toString();
		final Long last = main.cooldown.get(player);
		if (last != null && System.currentTimeMillis() - last < main.getCooldown() * 1000) {
			player.sendMessage(main.cooldownMsg());
			return;
		}
		if (main.getData().getStringList(path + ".SmashedBy").contains(player.getName())
				|| main.getData().getStringList(path + ".PassedBy").contains(player.getName())) {
			player.sendMessage(main.alreadyVote());
			return;
		}
		final String listPath = path + (smash ? ".SmashedBy" : ".PassedBy");
		final String countPath = path + (smash ? ".Smashes" : ".Passes");
		final List<String> voters = main.getData().getStringList(listPath);
		voters.add(player.getName());
		main.getData().set(listPath, voters);
		main.getData().set(countPath, main.getData().getLong(countPath) + 1);
		try {
			main.getData().save(main.getDataFile());
		} catch (IOException ex) {
			throw new UncheckedIOException(ex);
		}
		player.sendMessage((smash ? main.smashMessage() : main.passMessage()).replace("%player%", target.getName()));
		if (target.isOnline()) {
			target.getPlayer().sendTitle((smash ? main.smashTitle() : main.passTitle()).replace("%player%", player.getName()),
					(smash ? main.smashSubtitle() : main.passSubtitle()).replace("%player%", player.getName()));
		}
		main.cooldown.put(player, System.currentTimeMillis());
		player.closeInventory();
	}
	
}
