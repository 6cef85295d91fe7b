/*
 * Stops items from being moved in the passed and smashed menus by cancelling any click whose
 * clicked inventory title contains one of their configured names.
 */
package com.GalsaVo.SmashOrPass;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class SmashedPassedListener implements Listener {

    private Main main;

    public SmashedPassedListener(Main main) { this.main = main; }

    @EventHandler
    public void onClick(InventoryClickEvent e) {

        // Clicks outside a window or on empty slots give null here, so they are ignored.
        if(e.getCurrentItem() == null || e.getClickedInventory() == null || e.getInventory() == null) {
            return;
        }

        // The check uses contains, so any title that includes the configured name also matches.
        if(e.getClickedInventory().getTitle().contains(main.getConfig().getString("gui.passedgui.gui-name").replace("&","§"))){
            e.setCancelled(true);
        }
        else if(e.getClickedInventory().getTitle().contains(main.getConfig().getString("gui.smashedgui.gui-name").replace("&","§"))){
            e.setCancelled(true);
        }



    }
}
