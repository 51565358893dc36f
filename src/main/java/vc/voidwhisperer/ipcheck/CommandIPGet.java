/*
 * Looks up the address recorded for a player name by scanning the top-level keys of ips.yml, each
 * an address stored with semicolons, and turning the first matching key back into a dotted
 * address.
 */
package vc.voidwhisperer.ipcheck;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class CommandIPGet implements CommandExecutor {
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// With no argument, args[0] throws, and the catch below reports a missing argument.
		try {
			if (IPCheck.perm.has(sender, "ipcheck.getip")) {
				String ip = getPlayerIp(args[0]);
				if (ip != "") {
					sender.sendMessage(ChatColor.AQUA + args[0] + "'s ip is " + ip);
				} else {
					sender.sendMessage(ChatColor.RED + "That player does not exist.");
				}
			} else {
				sender.sendMessage("You do not have permission to use this command.");
			}
		} catch (Exception e) {
			sender.sendMessage(ChatColor.RED + "An error has occured. You may be missing an argument.");
		}
		return true;
	}
	
	/**
	 * Matches names ignoring case, returns the first key in iteration order that lists the name,
	 * and returns "" when none does.
	 */
	public String getPlayerIp(String playername) {
		for (String key : IPCheck.ips.getFile().getKeys(false)) {
			for (String name : IPCheck.ips.getFile().getStringList(key)) {
				if (name.equalsIgnoreCase(playername)) {
					return key.replace(";", ".").replace("/", "");
				}
			}
		}
		return "";
	}
}
