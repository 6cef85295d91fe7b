/*
 * Handles the smashes command: after the sop.stats.smashes permission check and a name argument,
 * the named player is stored through setSmashPlayer and CheckSmashesGUI opens a one-skull summary
 * of their SmashedBy count.
 */
package com.GalsaVo.SmashOrPass;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CheckSmashes implements CommandExecutor {

	private Main main;
	private CheckSmashesGUI csgui;
	
	public CheckSmashes(Main main) 
	{
		this.main = main;
		this.csgui = new CheckSmashesGUI(main);
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(!(sender instanceof Player)) 
		{
			if(cmd.getName().equalsIgnoreCase("smashes")) 
			{
				Bukkit.getConsoleSender().sendMessage(main.noCons());
			}
		}else if(cmd.getName().equalsIgnoreCase("smashes")) 
		{
			Player player = (Player)sender;
			if(!(player.hasPermission("sop.stats.smashes"))) 
			{
				player.sendMessage(main.noPerm());
			}else if(args.length <= 0) 
			{
				player.sendMessage(main.noPlay());
			}else if(args.length >= 0) 
			{
				final OfflinePlayer target = Bukkit.getOfflinePlayer(args[0]);
				// setSmashPlayer writes the same field that getPlayer and getPassPlayer read, so
				// this also replaces any earlier pass target.
				main.setSmashPlayer(target);
				this.csgui.OpenGUI(player);
			}
		}
		return true;
	}

}
