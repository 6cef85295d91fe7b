/*
 * Handles sopreload from the console or from a player holding sop.reload: it re-reads config.yml,
 * writes the in-memory data store to its file, then sends the reload message.
 */
package com.GalsaVo.SmashOrPass;

import java.io.IOException;
import java.io.UncheckedIOException;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ReloadCommand implements CommandExecutor {

	private Main main;
	public ReloadCommand(Main main) 
	{
		this.main = main;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(!(sender instanceof Player)) 
    	{
    		// Unlike the other commands, console senders may run this one.
    		if(cmd.getName().equalsIgnoreCase("sopreload")) 
    		{
    			saveFiles();
        		Bukkit.getConsoleSender().sendMessage(main.rlMessage());
    		}
    	}else {
    		Player player = (Player)sender;
    		if(!(player.hasPermission("sop.reload")))
    		{
    			player.sendMessage(main.noPerm());
    		}else
    		{
        		saveFiles();
        		player.sendMessage(main.rlMessage());
    		}
    	}
		return true;
	}
	
    public void saveFiles()
    {
		main.reloadConfig();
    	try {
			main.getData().save(main.getDataFile());
		} catch (IOException ex) {
			// A failed save escapes onCommand as an unchecked exception, so the reload message is
			// not sent.
			throw new UncheckedIOException(ex);
		}
    }
	
}
