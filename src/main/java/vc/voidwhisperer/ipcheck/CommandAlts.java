package vc.voidwhisperer.ipcheck;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * Executor for the alts command. Lists the names recorded on the same address as a player, leaving
 * out blocked names.
 */
public class CommandAlts implements CommandExecutor {
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// The stub permission service lets the console and ops through and no other player.
		if (IPCheck.perm.has(sender, "ipcheck.alts")) {
			if (args.length >= 1) {
				String ip = new CommandIPGet().getPlayerIp(args[0]);
				// An empty address is taken to mean the name was never recorded.
				if (!ip.isEmpty()) {
					String accs = "";
					// Turns the address back into the key that the join listener stores it under.
					for (String name : IPCheck.ips.getFile().getStringList("/" + ip.replace(".", ";"))) {
						// Blocked names are stored in lower case, so each recorded name is lowered
						// before the check.
						if (!IPCheck.blocked.getFile().getStringList("blocked").contains(name.toLowerCase())) {
							// The names are joined by commas with no spaces, and the looked-up
							// player is listed too, e.g. "alice,bob".
							accs += (accs.isEmpty() ? "" : ",") + name;
						}
					}
					sender.sendMessage(ChatColor.AQUA + args[0] + "'s alts are " + accs);
				} else {
					sender.sendMessage(ChatColor.RED + "That player does not exist.");
				}
			} else {
				sender.sendMessage(ChatColor.RED + "You need to specify a player to look up.");
			}
		} else {
			sender.sendMessage(ChatColor.RED + "You do not have permission to use this command.");
		}
		// This always returns true, so Bukkit never prints the usage text from plugin.yml.
		return true;
	}
}
