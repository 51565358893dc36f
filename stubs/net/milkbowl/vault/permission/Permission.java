// Stand-in for Vault's permission service, not the real plugin: ops and the console hold every
// node, other players none.
package net.milkbowl.vault.permission;

import org.bukkit.command.CommandSender;

public class Permission {
	public boolean has(CommandSender sender, String node) { return sender.isOp(); }
}
