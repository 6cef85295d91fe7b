/*
 * Handles the sop command: a player with sop.use names another player and, if that player is
 * online, the target is stored in Main and a SOPGUI is opened for the sender. An offline target
 * produces the target-offline message instead.
 */
package com.GalsaVo.SmashOrPass;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SOPCommand implements CommandExecutor {

	private Main main;
	private SOPGUI sopgui;
	
	public SOPCommand(Main main) 
	{
		this.main = main;
		this.sopgui = new SOPGUI(main);
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(!(sender instanceof Player)) 
		{
			if(cmd.getName().equalsIgnoreCase("sop")) 
			{
				Bukkit.getConsoleSender().sendMessage(main.noCons());
			}
		}else 
		{
			Player player = (Player)sender;
			if(!(player.hasPermission("sop.use"))) 
			{
				player.sendMessage(main.noPerm());
			}else if(args.length <= 0) 
			{
				player.sendMessage(main.noPlay());
			}else if(args.length >= 0) 
			{
				final OfflinePlayer target = Bukkit.getOfflinePlayer(args[0]);
				if(target.isOnline()) {
				// setPlayer must come before OpenGUI so the GUI sees this target.
				main.setPlayer(target);
				this.sopgui.OpenGUI(player);
				}else {
					// %offlinep% is filled with the name exactly as typed.
					player.sendMessage(main.targetOffline().replace("%offlinep%", args[0]));
				}
			}
		}
		return true;
	}

}
