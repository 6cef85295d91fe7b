/*
 * Stops items being taken from or moved in the smashes and passes summary GUIs by cancelling any
 * click whose clicked inventory title contains one of their configured names.
 */
package com.GalsaVo.SmashOrPass;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class CheckSmashPassListener implements Listener {

	private Main main;
	public CheckSmashPassListener(Main main) 
	{
		this.main = main;
	}
	
	@EventHandler
	public void onClick(InventoryClickEvent e) 
	{
		// Clicks on empty slots or outside any inventory are ignored.
		if (e.getCurrentItem() == null || e.getClickedInventory() == null || e.getInventory() == null) {
            return;
        }
	    if (e.getClickedInventory().getTitle().contains(main.getConfig().getString("gui.smashesgui.gui-name").replace("&", "§"))) {
	    	e.setCancelled(true);
	    }else if(e.getClickedInventory().getTitle().contains(main.getConfig().getString("gui.passesgui.gui-name").replace("&", "§"))) {
	    	e.setCancelled(true);
	    }
	}
	
}
