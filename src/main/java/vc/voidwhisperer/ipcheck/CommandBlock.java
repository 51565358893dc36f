/*
 * Handles the block command. After a permission check, it lowercases the first argument, appends
 * it to the "blocked" list in blocked.yml and saves at once, so the join listener stops counting
 * that name toward an alert.
 */
package vc.voidwhisperer.ipcheck;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class CommandBlock implements CommandExecutor {
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (IPCheck.perm.has(sender, "ipcheck.block")) {
			if (args.length >= 1) {
				// Names are stored in lowercase because the join listener lowercases each name
				// before looking it up in this list.
				String ntlower = args[0].toLowerCase();
				if (!IPCheck.blocked.getFile().getStringList("blocked").contains(ntlower)) {
					List<String> blockedPlayers = IPCheck.blocked.getFile().getStringList("blocked");
					blockedPlayers.add(ntlower);
					IPCheck.blocked.getFile().set("blocked", blockedPlayers);
					IPCheck.blocked.saveFile();
					sender.sendMessage(ChatColor.GREEN + ntlower + " is now blocked from appearing in the alts list.");
				} else {
					sender.sendMessage(ChatColor.RED + "That person is already blocked.");
				}
			} else {
				sender.sendMessage(ChatColor.RED + "You need to specifcy a player to block.");
			}
		} else {
			sender.sendMessage(ChatColor.RED + "You do not have permission to use this command.");
		}
		// Returning true in every branch means each outcome is reported by message and not by
		// Bukkit's usage text.
		return true;
	}
}
