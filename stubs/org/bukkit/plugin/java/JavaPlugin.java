// Stand-in for the Bukkit API: only what IPCheck calls.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
	private File dataFolder;
	private final Map<String, Command> commands = new HashMap<String, Command>();

	/** Creates the main class that plugin.yml on the class path names, as a server's plugin loader does. */
	public static JavaPlugin load(File pluginsFolder) throws Exception {
		Map<String, Object> description = new Yaml().load(JavaPlugin.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.dataFolder = new File(pluginsFolder, (String) description.get("name"));
		for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
			plugin.commands.put(name.toString().toLowerCase(), new Command());
		}
		return plugin;
	}

	public abstract void onEnable();

	public void onDisable() {}

	public Server getServer() { return Bukkit.getServer(); }

	public File getDataFolder() { return dataFolder; }

	/** A command that plugin.yml declares, in any case; null for any other name. */
	public Command getCommand(String name) { return commands.get(name.toLowerCase()); }
}
