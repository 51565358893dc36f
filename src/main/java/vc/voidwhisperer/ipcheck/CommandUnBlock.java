/*
 * Reverses the block command. After a permission check, it lowercases the first argument, removes
 * it from the "blocked" list in blocked.yml and saves at once, so the name counts again toward the
 * join alert.
 */
package vc.voidwhisperer.ipcheck;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class CommandUnBlock implements CommandExecutor {
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (IPCheck.perm.has(sender, "ipcheck.unblock")) {
			if (args.length >= 1) {
				// Lowercasing matches how names are stored, so "Steve" removes an entry saved as
				// "steve".
				String ntlower = args[0].toLowerCase();
				if (IPCheck.blocked.getFile().getStringList("blocked").contains(ntlower)) {
					List<String> blockedPlayers = IPCheck.blocked.getFile().getStringList("blocked");
					// remove(Object) drops only the first equal entry.
					blockedPlayers.remove(ntlower);
					IPCheck.blocked.getFile().set("blocked", blockedPlayers);
					IPCheck.blocked.saveFile();
					sender.sendMessage(ChatColor.GREEN + ntlower + " is now unblocked from appearing in the alts list.");
				} else {
					sender.sendMessage(ChatColor.RED + "That person isn't blocked.");
				}
			} else {
				sender.sendMessage(ChatColor.RED + "You need to specifcy a player to unblock.");
			}
		} else {
			sender.sendMessage(ChatColor.RED + "You do not have permission to use this command.");
		}
		return true;
	}
}
