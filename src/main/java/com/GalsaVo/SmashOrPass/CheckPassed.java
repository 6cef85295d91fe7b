/*
 * Handles the passed command for players: after the sop.stats.passed permission check and a name
 * argument, it resolves the named player, stores them in Main's shared target field and opens a
 * PassedGUI that reads that field back. Console senders only get the no-console message.
 */
package com.GalsaVo.SmashOrPass;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CheckPassed implements CommandExecutor {

	private Main main;
	private PassedGUI passgui;
	
	public CheckPassed(Main main) 
	{
		this.main = main;
		this.passgui = new PassedGUI(main);
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(!(sender instanceof Player)) 
		{
			if(cmd.getName().equalsIgnoreCase("passed")) 
			{
				Bukkit.getConsoleSender().sendMessage(main.noCons());
			}
		}else if(cmd.getName().equalsIgnoreCase("passed")) 
		{
			Player player = (Player)sender;
			if(!(player.hasPermission("sop.stats.passed"))) 
			{
				player.sendMessage(main.noPerm());
			}else if(args.length <= 0) 
			{
				player.sendMessage(main.noPlay());
			}else if(args.length >= 0) 
			{
				final OfflinePlayer target = Bukkit.getOfflinePlayer(args[0]);
				// PassedGUI.OpenGUI reads the target through main.getPlayer, so this must run
				// before the GUI opens.
				main.setPassPlayer(target);
				this.passgui.OpenGUI(player);
			}
		}
		return true;
	}

}
