// A stand-in Minecraft server, written for this project (see README.md): a plain console program
// that loads one plugin jar the way a Bukkit server does and takes console lines on standard input.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Console lines: {@code join NAME}, {@code op NAME}, {@code NAME /CMD ARGS}, {@code /CMD ARGS},
 * {@code NAME click SLOT} and {@code stop}. Usage: {@code java -jar bukkit-standin.jar PLUGIN.jar}.
 */
public class StandInServer implements Server, PluginManager {

    private final File workDir;
    private final PrintStream out;
    private final Map<String, Person> online = new HashMap<>();
    private final Set<String> ops = new HashSet<>();
    private final List<Map.Entry<Listener, Method>> handlers = new ArrayList<>();
    private final ConsoleCommandSender console = new ConsoleCommandSender() {
        public void sendMessage(String message) {
            out.println("[console] " + message);
        }

        public boolean hasPermission(String name) {
            return true;
        }

        public String getName() {
            return "CONSOLE";
        }
    };
    private JavaPlugin plugin;

    public StandInServer(File workDir, PrintStream out) {
        this.workDir = workDir;
        this.out = out;
        Bukkit.setServer(this);
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(new File("."), System.out);
        server.load(new File(args[0]));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && server.handle(line)) {
        }
        server.stop();
    }

    /** Loads the plugin in the jar (or classes folder), with plugins/NAME/ as its data folder, and enables it. */
    public void load(File jar) throws Exception {
        ClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
        PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
        Class<? extends JavaPlugin> main = Class.forName(description.getMain(), true, loader).asSubclass(JavaPlugin.class);
        plugin = JavaPlugin.create(main, description, new File(workDir, "plugins/" + description.getName()));
        plugin.onEnable();
    }

    public void stop() {
        plugin.onDisable();
    }

    /** Runs one console line; false once it is stop. */
    public boolean handle(String line) {
        String[] words = line.trim().split(" +");
        Person player = online.get(words[0].toLowerCase());
        try {
            if (words[0].equals("stop")) {
                return false;
            } else if (words[0].startsWith("/")) {
                command(console, words, 0);
            } else if (words[0].equals("join") && words.length == 2) {
                online.put(words[1].toLowerCase(), new Person(words[1]));
            } else if (words[0].equals("op") && words.length == 2) {
                ops.add(words[1].toLowerCase());
            } else if (player != null && words.length > 1 && words[1].startsWith("/")) {
                command(player, words, 1);
            } else if (player != null && words.length == 3 && words[1].equals("click")) {
                click(player, Integer.parseInt(words[2]));
            } else {
                out.println("Unknown line: " + line);
            }
        } catch (Exception e) {
            Throwable cause = e.getCause() != null ? e.getCause() : e;
            out.println("Error in line '" + line + "': " + cause);
            cause.printStackTrace();
        }
        return true;
    }

    private void command(CommandSender sender, String[] words, int at) {
        String label = words[at].substring(1);
        PluginCommand command = plugin.getCommand(label);
        if (command == null) {
            out.println("Unknown command: /" + label);
        } else {
            command.getExecutor().onCommand(sender, command, label, Arrays.copyOfRange(words, at + 1, words.length));
        }
    }

    private void click(Person player, int slot) throws ReflectiveOperationException {
        if (player.menu == null) {
            out.println("[" + player.name + "] has no menu open");
            return;
        }
        InventoryClickEvent event = new InventoryClickEvent(player, player.menu, slot);
        for (Map.Entry<Listener, Method> handler : handlers) {
            handler.getValue().invoke(handler.getKey(), event);
        }
        out.println("[" + player.name + "] click on slot " + slot + (event.isCancelled() ? " cancelled" : " not cancelled"));
        // An uncancelled click empties the clicked slot here, in place of the real server moving
        // the item onto the player's cursor.
        if (!event.isCancelled() && event.getClickedInventory() != null) {
            event.getClickedInventory().setItem(slot, null);
        }
    }

    public PluginManager getPluginManager() {
        return this;
    }

    /** Every @EventHandler method of the listener that takes an InventoryClickEvent. */
    public void registerEvents(Listener listener, Plugin plugin) {
        // Unlike Bukkit, which registers handlers for every event type and orders them by
        // priority, this stub keeps only handlers whose single parameter accepts an
        // InventoryClickEvent, and click later calls them in registration order, ignoring priority
        // and ignoreCancelled.
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
                    && method.getParameterTypes()[0].isAssignableFrom(InventoryClickEvent.class)) {
                handlers.add(new SimpleEntry<>(listener, method));
            }
        }
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    /** The online player of that name, case ignored, or else an offline one. */
    public OfflinePlayer getOfflinePlayer(String name) {
        Person player = online.get(name.toLowerCase());
        return player != null ? player : new Person(name);
    }

    /**
     * The owner argument is ignored here, whereas Bukkit keeps it as the inventory's holder.
     */
    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        return new Menu(size, title);
    }

    private static class Menu implements Inventory {

        private final ItemStack[] items;
        private final String title;

        Menu(int size, String title) {
            this.items = new ItemStack[size];
            this.title = title;
        }

        public int getSize() {
            return items.length;
        }

        public String getTitle() {
            return title;
        }

        public ItemStack getItem(int index) {
            return items[index];
        }

        public void setItem(int index, ItemStack item) {
            items[index] = item;
        }
    }

    /** A player, online while the server lists it, with the UUID that offline mode gives its name. */
    private class Person implements Player {

        private final String name;
        private Inventory menu;

        Person(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public UUID getUniqueId() {
            return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        }

        public boolean isOnline() {
            return online.get(name.toLowerCase()) == this;
        }

        public Player getPlayer() {
            return isOnline() ? this : null;
        }

        /**
         * Any permission is granted to ops and refused to everyone else, whereas Bukkit also
         * applies each permission's defaults and explicit grants.
         */
        public boolean hasPermission(String permission) {
            return ops.contains(name.toLowerCase());
        }

        public void sendMessage(String message) {
            out.println("[" + name + "] " + message);
        }

        public void sendTitle(String title, String subtitle) {
            out.println("[" + name + "] title: " + title + " | " + subtitle);
        }

        /**
         * Unlike Bukkit, no InventoryOpenEvent is fired, the contents are printed instead, and the
         * returned view implements nothing of its own.
         */
        public InventoryView openInventory(Inventory inventory) {
            menu = inventory;
            out.println("[" + name + "] opens \"" + inventory.getTitle() + "\" (" + inventory.getSize() + " slots)");
            for (int slot = 0; slot < inventory.getSize(); slot++) {
                ItemStack item = inventory.getItem(slot);
                if (item != null) {
                    ItemMeta meta = item.getItemMeta();
                    out.println("  slot " + slot + ": " + item.getType() + ":" + item.getDurability() + " \""
                            + meta.getDisplayName() + "\" lore " + meta.getLore()
                            + (meta instanceof SkullMeta ? " owner " + ((SkullMeta) meta).getOwner() : ""));
                }
            }
            return new InventoryView() {
            };
        }

        /**
         * No InventoryCloseEvent is fired here, unlike Bukkit.
         */
        public void closeInventory() {
            menu = null;
            out.println("[" + name + "] closes the menu");
        }
    }
}
