/*
 * On each join, records the player's name under their address in ips.yml. When two or more names
 * on that address are not in the blocked list, it appends an alert to ip_notifications.log and
 * messages players holding ipcheck.seealt. Changes made here stay in memory until the plugin's
 * timer or shutdown saves them.
 */
package vc.voidwhisperer.ipcheck;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerListener implements Listener {
	
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e) {
		String ip = e.getPlayer().getAddress().getAddress().toString();
		if (IPCheck.ips.getFile().getList(ip.replace(".", ";")) != null) {
			String accs = "";
			List<String> list = IPCheck.ips.getFile().getStringList(ip.replace(".", ";"));
			if (!list.contains(e.getPlayer().getName())) {
				list.add(e.getPlayer().getName());
				IPCheck.ips.getFile().set(ip.replace(".", ";"), list);
			}
			//Check size without blocked.
			int count = 0;
			// Blocked names are left out only of this count; the alert text below still lists
			// every name on the address.
			for (String name : list) {
				if (!IPCheck.blocked.getFile().getStringList("blocked").contains(name.toLowerCase())) {
					count++;
				}
			}
			
			if (count > 1) {
				for (String name : list) {
					// Puts a comma after every name except the last, e.g. [a, b, c] gives "a,b,c".
					if (list.indexOf(name) != list.size() - 1) {
						accs += name + ",";
					} else {
						accs += name;
					}
				}
				
				File file = new File(IPCheck.p.getDataFolder(), "ip_notifications.log");
				DateFormat dF = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
				Date d = new Date();
				// Appends the alert, creating the log on the first one.
				FileUtils.writeTo(file, "[" + dF.format(d) + "] Possible alts for " + e.getPlayer().getName() + ": " + accs);
				sendMessageWithPerms(ChatColor.DARK_BLUE + "Possible alts for " + e.getPlayer().getName(), "ipcheck.seealt");
				sendMessageWithPerms(ChatColor.AQUA + accs, "ipcheck.seealt");
				sendMessageWithPerms(ChatColor.DARK_BLUE + "Please investigate this and use /block [playername] if they are not alts.", "ipcheck.seealt");
			}
		} else {
			List<String> ipz = new ArrayList<String>();
			ipz.add(e.getPlayer().getName());
			IPCheck.ips.getFile().set(ip.replace(".", ";"), ipz);
		}
	}
	
	/**
	 * Only online players holding the node receive the text; the console is not sent these lines.
	 */
	public void sendMessageWithPerms(String text, String perm) {
		for (Player player : Bukkit.getOnlinePlayers()) {
			if (IPCheck.perm.has(player, perm)) {
				player.sendMessage(text);
			}
		}
    }
	
	/** Returns a shallow copy of the given list. */
	public <T> List<T> copyList(List<T> items) {
	    List<T> copy = new ArrayList<T>();
	    for (T item : items) {
	        copy.add(item);
	    }
	    return copy;
	}
}
