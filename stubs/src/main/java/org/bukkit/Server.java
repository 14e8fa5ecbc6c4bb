package org.bukkit;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/** Stand-in for the Minecraft server: enables the plug-in that plugin.yml names; its own plug-in manager and scheduler. */
public class Server {
    public final List<Player> players = new ArrayList<>();
    public final Player console = new Player("CONSOLE");
    private final List<Listener> listeners = new ArrayList<>();
    private final Map<Runnable, Long> tasks = new LinkedHashMap<>();
    private long ticks;

    public Server() throws Exception {
        Bukkit.server = this;
        String main = new FileConfiguration("/plugin.yml").getString("main");
        ((JavaPlugin) Class.forName(main).getDeclaredConstructor().newInstance()).onEnable();
    }

    public Server getPluginManager() {
        return this;
    }

    public Server getScheduler() {
        return this;
    }

    public List<Player> getOnlinePlayers() {
        return players;
    }

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        listeners.add(listener);
    }

    /**
     * Ignores priority and lets handler exceptions escape; Bukkit orders handlers by priority and
     * logs their exceptions.
     */
    public <T extends Event> T callEvent(T event) throws Exception {
        for(Listener listener : listeners) {
            for(Method method : listener.getClass().getMethods()) {
                if(method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    method.invoke(listener, event);
                }
            }
        }
        return event;
    }

    /**
     * Delay and plug-in are ignored; the task first runs when ticks reaches period.
     */
    public void runTaskTimer(JavaPlugin plugin, Runnable task, long delay, long period) {
        tasks.put(task, period);
    }

    public void tick(int count) {
        while(count-- > 0) {
            ticks++;
            tasks.forEach((task, period) -> {
                if(ticks % period == 0) task.run();
            });
        }
    }
}
