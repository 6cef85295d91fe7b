/*
 * Lets a player with sop.admin.clear reset stored votes for another player: the first argument
 * names the target and the second picks all, smash or pass. Each change is written to the data
 * file at once through saveFiles, then a success message naming the target is sent. Console
 * senders get the no-console message.
 */
package com.GalsaVo.SmashOrPass;

import java.io.IOException;
import java.io.UncheckedIOException;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SOPClearCommand implements CommandExecutor {

	private Main main;
	public SOPClearCommand(Main main) 
	{
		this.main = main;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(!(sender instanceof Player)) 
		{
			if(cmd.getName().equalsIgnoreCase("sopclear")) 
			{
				Bukkit.getConsoleSender().sendMessage(main.noCons());
			}
		}else if(cmd.getName().equalsIgnoreCase("sopclear")) 
		{
			Player player = (Player)sender;
			if(!(player.hasPermission("sop.admin.clear"))) 
			{
				player.sendMessage(main.noPerm());
			}else if(args.length <= 1) 
			{
				// Fewer than two arguments shows the configured wrong-usage message.
				player.sendMessage(main.getConfig().getString("messages.admin-wrong-usage").replace("&", "§"));
			}else if(args.length > 1) 
			{
				final OfflinePlayer target = Bukkit.getOfflinePlayer(args[0]);
				final String tuuid = target.getUniqueId().toString();
				if(args[1].equals("all")) 
				{
					// Setting a path to null removes it, so this drops the whole PlayerData entry
					// for that UUID.
					main.getData().set("PlayerData." + tuuid, null);
					saveFiles();
					player.sendMessage(main.getConfig().getString("messages.success-clear").replace("%player%", target.getName()).replace("&", "§"));
				}else if(args[1].equals("smash")) 
				{
					// The counter is reset to 0 and the voter list is removed, so later reads of
					// SmashedBy see an empty list.
					main.getData().set("PlayerData." + tuuid + ".Smashes", 0);
					main.getData().set("PlayerData." + tuuid + ".SmashedBy", null);
					saveFiles();
					player.sendMessage(main.getConfig().getString("messages.success-clear").replace("%player%", target.getName()).replace("&", "§"));
				}else if(args[1].equals("pass")) 
				{
					main.getData().set("PlayerData." + tuuid + ".Passes", 0);
					main.getData().set("PlayerData." + tuuid + ".PassedBy", null);
					saveFiles();
					player.sendMessage(main.getConfig().getString("messages.success-clear").replace("%player%", target.getName()).replace("&", "§"));
				}else 
				{
					// Reached for any other second argument, and matching is case-sensitive, so
					// "ALL" lands here.
					player.sendMessage(main.getConfig().getString("messages.admin-wrong-usage").replace("&", "§"));
				}
			}
		}
		return true;
	}
	
    public void saveFiles()
    {
    	try {
			main.getData().save(main.getDataFile());
		} catch (IOException ex) {
			throw new UncheckedIOException(ex);
		}
    }

}
