// Stand-in for a Bukkit server with Vault installed, not the real host: it plays the server, its
// plugin manager, services manager and scheduler, and runs the console lines that README gives.
package org.bukkit;

import java.io.*;
import java.lang.reflect.Method;
import java.net.*;
import java.util.*;
import java.util.concurrent.*;

import net.milkbowl.vault.permission.Permission;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	final Map<String, Player> online = new LinkedHashMap<String, Player>();
	private final List<Listener> listeners = new ArrayList<Listener>();
	private final List<Runnable> tasks = new ArrayList<Runnable>();
	private final CommandSender console = new CommandSender() {
		public void sendMessage(String text) { System.out.println(text); }

		public boolean isOp() { return true; }
	};
	private JavaPlugin plugin;
	private long ticks;

	/** Ticks 20 times a second and runs each console line, all on one thread. */
	public static void main(String[] args) throws Exception {
		Server server = new Server();
		ScheduledExecutorService thread = Executors.newSingleThreadScheduledExecutor();
		thread.submit(() -> { server.load(new File("plugins")); return null; }).get();
		thread.scheduleAtFixedRate(server::tick, 50, 50, TimeUnit.MILLISECONDS);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			String typed = line;
			try {
				thread.submit(() -> { server.console(typed); return null; }).get();
			} catch (ExecutionException e) {
				e.getCause().printStackTrace();
			}
		}
		thread.submit(server.plugin::onDisable).get();
		thread.shutdown();
	}

	/** Enables the plugin with its data folder under pluginsFolder, then runs the first tick. */
	public void load(File pluginsFolder) throws Exception {
		Bukkit.server = this;
		plugin = JavaPlugin.load(pluginsFolder);
		plugin.onEnable();
		tick();
	}

	public void console(String line) throws Exception {
		String[] words = line.trim().split("\\s+", 2);
		if (words[0].equals("join")) {
			String[] join = words[1].split("\\s+");
			join(join[0], join[1], join.length > 2 && join[2].equals("op"));
		} else if (online.containsKey(words[0]) && words.length > 1) {
			dispatch(online.get(words[0]), words[1]);
		} else {
			dispatch(console, line);
		}
	}

	/** The player goes online, then each listener's join handlers are called. */
	private void join(String name, String address, boolean op) throws Exception {
		Player player = new Player(name, new InetSocketAddress(InetAddress.getByName(address), 25565), op);
		online.put(name, player);
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				// Only handlers taking PlayerJoinEvent run; priority and ignoreCancelled, which
				// Bukkit honours, are ignored.
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0] == PlayerJoinEvent.class) {
					method.invoke(listener, new PlayerJoinEvent(player));
				}
			}
		}
	}

	private void dispatch(CommandSender sender, String line) {
		String[] words = line.trim().replaceFirst("^/", "").split("\\s+");
		Command command = plugin.getCommand(words[0]);
		if (command == null) {
			sender.sendMessage("Unknown command.");
		} else {
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	public void tick() {
		ticks++;
		for (Runnable task : new ArrayList<Runnable>(tasks)) task.run();
	}

	public Server getPluginManager() { return this; }

	public Server getServicesManager() { return this; }

	/**
	 * The plugin argument is ignored, whereas Bukkit ties each listener to its plugin.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }

	/** Vault's permission service, the only one registered. */
	public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
		return new RegisteredServiceProvider<T>(service.cast(new Permission()));
	}

	/** Runs the task after delay ticks, at the soonest on the next tick, then every period ticks. */
	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
		// A delay of 0 or 1 set at tick 0 first runs on tick 1; a period of 6000 then gives 6001,
		// 12001.
		long first = ticks + Math.max(delay, 1);
		tasks.add(() -> {
			if (ticks >= first && (ticks - first) % period == 0) task.run();
		});
		return tasks.size();
	}
}
