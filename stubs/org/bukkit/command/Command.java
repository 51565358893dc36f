// Stand-in for the Bukkit API: only what IPCheck calls.
package org.bukkit.command;

/** A command that plugin.yml declares. */
public class Command {
	private CommandExecutor executor;

	public void setExecutor(CommandExecutor executor) { this.executor = executor; }

	/**
	 * No permission or usage checks here, unlike Bukkit's PluginCommand.
	 */
	public boolean execute(CommandSender sender, String label, String[] args) {
		return executor.onCommand(sender, this, label, args);
	}
}
