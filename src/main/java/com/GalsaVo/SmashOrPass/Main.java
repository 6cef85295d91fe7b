/*
 * Plugin entry point: on enable it registers every command executor and listener, then loads
 * config.yml and the data.dat YAML store that the other classes read and write through getData and
 * getDataFile. reloadConfig caches colour-converted messages and titles, which commands fetch
 * through small getters. A single targetPlayer field carries the player chosen by one command to
 * the GUI it opens, so the setter must run before the GUI reads it.
 */
package com.GalsaVo.SmashOrPass;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener{
	
	/**
	 * Read when the instance is created, and its version appears in the enable and disable
	 * banners.
	 */
	PluginDescriptionFile pdf = this.getDescription();
	private File dataFile;
	private YamlConfiguration data;
	// Shared by the plain, pass and smash player accessors
	private OfflinePlayer targetPlayer;
	public HashMap<Player, Long> cooldown = new HashMap<>();
	
	/**
	 * These strings are read again each time the config is reloaded, at enable and by
	 * /sopreload. Every key must exist in the config, or replace throws a NullPointerException
	 * during the reload.
	 */
	private String noperm;
	private String nocons;
	private String noplay;
	private String rlmsg;
	private String targoffmsg;
	private String passmsg;
	private String smashmsg;
	private String cooldownmsg;
	private String alreadyvote;
	private String smashtitle;
	private String smashsubtitle;
	private String passtitle;
	private String passsubtitle;
	private long cooldownTime;
	
	/**
	 * Because this is overridden, every call, including the ones in loadFiles and ReloadCommand,
	 * re-reads config.yml from disk and then rebuilds the cached strings below, so the getters
	 * never return text from an older config.
	 */
	@Override
	public void reloadConfig()
	{
		super.reloadConfig();
		// Each & becomes §, the Bukkit colour prefix, so "&cNo permission" is stored as "§cNo
		// permission".
		this.noperm = this.getConfig().getString("messages.no-permission").replace("&", "§");
		this.nocons = this.getConfig().getString("messages.no-console").replace("&", "§");
		this.noplay = this.getConfig().getString("messages.no-player").replace("&", "§");
		this.rlmsg = this.getConfig().getString("messages.reload-message").replace("&", "§");
		this.targoffmsg = this.getConfig().getString("messages.target-offline").replace("&", "§");
		this.passmsg = this.getConfig().getString("messages.pass-message").replace("&", "§");
		this.smashmsg = this.getConfig().getString("messages.smash-message").replace("&", "§");
		this.cooldownmsg = this.getConfig().getString("messages.cooldown-message").replace("&", "§");
		this.alreadyvote = this.getConfig().getString("messages.already-vote").replace("&", "§");
		this.smashtitle = this.getConfig().getString("titles.smash-title").replace("&", "§");
		this.smashsubtitle = this.getConfig().getString("titles.smash-subtitle").replace("&", "§");
		this.passtitle = this.getConfig().getString("titles.pass-title").replace("&", "§");
		this.passsubtitle = this.getConfig().getString("titles.pass-subtitle").replace("&", "§");
		// getLong returns 0 when the key is missing, unlike the string lookups above, which would
		// fail.
		this.cooldownTime = this.getConfig().getLong("general.cooldown-time");
	}
	
	public long getCooldown()
	{
		return this.cooldownTime;
	}
	
	public String cooldownMsg() 
	{
		return this.cooldownmsg;
	}
	
	public String targetOffline() 
	{
		return this.targoffmsg;
	}
	
	public String smashTitle() 
	{
		return this.smashtitle;
	}

	public String smashSubtitle() 
	{
		return this.smashsubtitle;
	}
	
	public String passTitle() 
	{
		return this.passtitle;
	}
	
	public String passSubtitle() 
	{
		return this.passsubtitle;
	}
	
	public String noPerm() 
	{
		return this.noperm;
	}
	
	public String passMessage() 
	{
		return this.passmsg;
	}
	
	public String smashMessage() 
	{
		return this.smashmsg;
	}
	
	public String noCons() 
	{
		return this.nocons;
	}
	
	public String noPlay() 
	{
		return this.noplay;
	}
	
	public String rlMessage() 
	{
		return this.rlmsg;
	}
	
	public String alreadyVote() 
	{
		return this.alreadyvote;
	}
	
	/**
	 * All three setters write the same field, so the last command to pick a target decides what
	 * every getter returns.
	 */
	public void setPlayer(OfflinePlayer target) 
	{
		this.targetPlayer = target;
	}
	
	public OfflinePlayer getPlayer()
	{
		return this.targetPlayer;
	}
	
	public void setPassPlayer(OfflinePlayer target) 
	{
		this.targetPlayer = target;
	}
	
	public OfflinePlayer getPassPlayer()
	{
		return this.targetPlayer;
	}
	
	public void setSmashPlayer(OfflinePlayer target) 
	{
		this.targetPlayer = target;
	}
	
	public OfflinePlayer getSmashPlayer()
	{
		return this.targetPlayer;
	}
	
	@Override
	public void onEnable() 
	{
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
		// Each name must be declared in the plugin descriptor, or getCommand returns null and the
		// setExecutor call throws.
		getCommand("sop").setExecutor(new SOPCommand(this));
		getCommand("passes").setExecutor(new CheckPasses(this));
		getCommand("smashes").setExecutor(new CheckSmashes(this));
		getCommand("passed").setExecutor(new CheckPassed(this));
		getCommand("smashed").setExecutor(new CheckSmashed(this));
		getCommand("sopreload").setExecutor(new ReloadCommand(this));
		getCommand("sopclear").setExecutor(new SOPClearCommand(this));
		Bukkit.getPluginManager().registerEvents(new SOPListener(this), this);
		Bukkit.getPluginManager().registerEvents(new CheckSmashPassListener(this), this);
		Bukkit.getPluginManager().registerEvents(new SmashedPassedListener(this), this);
		System.out.println("                                                                ");
		System.out.println("*~~-~~-~~~-~~~--~~-~~* SmashOrPass *~~-~~--~~~-~~~-~~-~~*       ");
		System.out.println("                                                                ");
		System.out.println("              SmashOrPass has been enabled!                     ");
		System.out.println("            " + "Author: ExampleDev" + " *~~<>~~* " + "Version: " + pdf.getVersion());
		System.out.println("              SmashOrPass has been enabled!                     ");
		System.out.println("                                                                ");
		System.out.println("*~~-~~-~~~-~~~--~~-~~* SmashOrPass *~~-~~--~~~-~~~-~~-~~*       ");
		System.out.println("                                                                ");
		// getData returns null until this call has run; it runs inside onEnable, before any
		// command can arrive.
		loadFiles();
	}
	
	@Override
	public void onDisable() 
	{
		System.out.println("                                                                ");
		System.out.println("*~~-~~-~~~-~~~--~~-~~* SmashOrPass *~~-~~--~~~-~~~-~~-~~*       ");
		System.out.println("                                                                ");
		System.out.println("              SmashOrPass has been disabled!                    ");
		System.out.println("            " + "Author: ExampleDev" + " *~~<>~~* " + "Version: " + pdf.getVersion());
		System.out.println("              SmashOrPass has been disabled!                    ");
		System.out.println("                                                                ");
		System.out.println("*~~-~~-~~~-~~~--~~-~~* SmashOrPass *~~-~~--~~~-~~~-~~-~~*       ");
		System.out.println("                                                                ");
		// Runs the same sequence as enable: it re-reads config.yml and reparses data.dat from
		// disk.
		loadFiles();
	}
	
    /**
     * The in-memory YAML store, where changes stay until a caller saves it to getDataFile.
     */
    public YamlConfiguration getData()
    {
        return this.data;
    }
	
	/**
	 * The file that the getData contents are saved to.
	 */
	public File getDataFile() 
	{
		return this.dataFile;
	}
	
	/**
	 * Config setup comes before the data file, and the reloadConfig here fills the cached messages
	 * that commands send.
	 */
	public void loadFiles() 
	{
		// Keys that are in the bundled config.yml but missing from the loaded one are filled in
		// memory.
		this.getConfig().options().copyDefaults(true);
    	this.getConfig().options().copyHeader(true);
    	// Writes the bundled config.yml only when no file exists yet, so edits made by server
    	// owners are kept.
    	this.saveDefaultConfig();
    	this.reloadConfig();
    	try {
			initiateFiles();
		} catch (IOException e) {
			// On failure the trace is printed and data keeps its previous value, which is null on
			// the first load.
			e.printStackTrace();
		}
	}
	
    public void initiateFiles() throws IOException {
    	
    	// Despite the .dat name, the file is read and written as YAML.
    	this.dataFile = new File(this.getDataFolder(), "data.dat");
    	if (!dataFile.exists()) 
    	{
			// The plugin folder may not exist on first start, so mkdirs creates it before the
			// empty file.
			dataFile.getParentFile().mkdirs();
			dataFile.createNewFile();
		}
    	
        // An empty file parses to an empty configuration, so a fresh server starts with no
        // PlayerData.
        data = YamlConfiguration.loadConfiguration(dataFile);
    }
    
}
