// Stand-in for the Minecraft server (see README): it loads the plug-in that plugin.yml names, keeps
// its listeners, fires their events and runs console lines. Nothing of a real game is here.
package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerGameModeChangeEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class StandInServer implements Server, PluginManager {
    private final List<Listener> listeners = new ArrayList<>();
    private final Map<String, OnlinePlayer> players = new HashMap<>();
    private final ConsoleCommandSender console = new ConsoleCommandSender() {};

    /** Console lines: "join NAME [op]", "gamemode MODE NAME", "stop". */
    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer();
        JavaPlugin plugin = server.enablePlugin();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            System.out.println(server.run(line.trim().split("\\s+")));
        }
        plugin.onDisable();
    }

    /** Creates the main class that plugin.yml names and enables it. */
    public JavaPlugin enablePlugin() throws Exception {
        Bukkit.setServer(this);
        String main = new PluginDescriptionFile(getClass().getResourceAsStream("/plugin.yml")).getMain();
        JavaPlugin plugin = (JavaPlugin) Class.forName(main).getDeclaredConstructor().newInstance();
        plugin.onEnable();
        return plugin;
    }

    private String run(String[] words) {
        if (words[0].equals("join") && (words.length == 2 || words.length == 3 && words[2].equals("op"))) {
            Player player = join(words[1], words.length == 3);
            return player.getName() + " joined; op: " + player.isOp();
        }
        if (words[0].equals("gamemode") && words.length == 3 && players.containsKey(words[2].toLowerCase())) {
            Player player = players.get(words[2].toLowerCase());
            try {
                return player.getName() + " is in " + changeGameMode(player, GameMode.valueOf(words[1].toUpperCase()));
            } catch (IllegalArgumentException e) {
                return "Unknown game mode: " + words[1];
            }
        }
        return "Unknown command: " + String.join(" ", words);
    }

    /** The player joins in survival; the join event is fired. */
    public Player join(String name, boolean op) {
        OnlinePlayer player = new OnlinePlayer(name, op);
        players.put(name.toLowerCase(), player);
        callEvent(new PlayerJoinEvent(player));
        return player;
    }

    /** Fires the change event first; the mode changes only if no handler cancelled it. */
    public GameMode changeGameMode(Player player, GameMode mode) {
        PlayerGameModeChangeEvent event = new PlayerGameModeChangeEvent(player, mode);
        callEvent(event);
        if (!event.isCancelled()) {
            ((OnlinePlayer) player).gameMode = mode;
        }
        return player.getGameMode();
    }

    @Override
    public PluginManager getPluginManager() { return this; }

    @Override
    public ConsoleCommandSender getConsoleSender() { return console; }

    /** Knows "deop NAME" only: it clears the op flag of that online player. */
    @Override
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        // Only "deop NAME" is handled and the sender is ignored, unlike a Bukkit server, which
        // dispatches any registered command.
        String[] words = commandLine.split(" ");
        OnlinePlayer player = words.length == 2 && words[0].equals("deop") ? players.get(words[1].toLowerCase()) : null;
        if (player == null) {
            return false;
        }
        player.op = false;
        return true;
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) { listeners.add(listener); }

    /** Calls each registered @EventHandler method whose parameter takes this event. */
    @Override
    public void callEvent(Event event) {
        // Handlers run in list and reflection order, because EventPriority is never read here,
        // unlike Bukkit, which calls them in priority order.
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
                        && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(listener, event);
                    } catch (ReflectiveOperationException e) {
                        // An exception from a handler is thrown out of callEvent here, whereas
                        // Bukkit logs it and goes on with the remaining handlers.
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }

    private static class OnlinePlayer implements Player {
        private final String name;
        private boolean op;
        private GameMode gameMode = GameMode.SURVIVAL;

        OnlinePlayer(String name, boolean op) {
            this.name = name;
            this.op = op;
        }

        @Override
        public String getName() { return name; }

        @Override
        public boolean isOp() { return op; }

        @Override
        public GameMode getGameMode() { return gameMode; }
    }
}
