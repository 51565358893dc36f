/*
 * Tests the plugin end to end: Server.load enables it in a temporary plugins folder, and each test
 * feeds it console lines as a person would type them. load swaps System.out for a buffer, so run
 * returns every message the console or a player got, with player messages prefixed "[to name]".
 * Saved state is checked by rereading the YAML files in the IPCheck data folder. Every test starts
 * with admin online as an op and eve as a non-op, which with the Permission class shown here makes
 * admin staff and eve not.
 */
package vc.voidwhisperer.ipcheck;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

/** Drives the plugin as the stand-in server loads it from plugin.yml, by console lines. */
public class IPCheckTest {
	
	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();
	/**
	 * Reset before each console line, so each run call sees only its own output.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final PrintStream stdout = System.out;
	private Server server;
	private File data;
	
	@Before
	public void load() throws Exception {
		// Autoflush makes each println reach the buffer at once.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		server = new Server();
		server.load(plugins.getRoot());
		data = new File(plugins.getRoot(), "IPCheck");
		// An op online gives alerts and staff commands a receiver; eve stays non-op to test
		// refusals.
		run("join admin 10.9.9.9 op");
		run("join eve 10.9.9.8");
	}
	
	@After
	public void restore() { System.setOut(stdout); }
	
	/** Runs one console line and returns what it printed. */
	private String run(String line) throws Exception {
		out.reset();
		server.console(line);
		return out.toString("UTF-8");
	}
	
	private List<String> saved(String file, String key) {
		return YamlConfiguration.loadConfiguration(new File(data, file)).getStringList(key);
	}
	
	@Test
	public void joinsAreRecordedOnceEachAndSavedEvery6000Ticks() throws Exception {
		assertTrue(new File(data, "ips.yml").exists());
		run("join alice 10.0.0.1");
		run("join bob 10.0.0.1");
		run("join alice 10.0.0.1");
		// Setup already ran one tick, so these 5999 bring the count to 6000 with the key still
		// unsaved.
		for (int i = 1; i < 6000; i++) server.tick();
		assertEquals(Collections.emptyList(), saved("ips.yml", "/10;0;0;1"));
		server.tick();
		// The names are in join order, and alice appears once despite joining twice.
		assertEquals(Arrays.asList("alice", "bob"), saved("ips.yml", "/10;0;0;1"));
	}
	
	@Test
	public void blockAndUnblockStoreLowercaseNamesThatTheAlertLeavesOut() throws Exception {
		// The typed name is lowercased before it is stored and echoed.
		assertTrue(run("admin block Bob").contains("bob is now blocked"));
		assertEquals(Arrays.asList("bob"), saved("blocked.yml", "blocked"));
		assertTrue(run("admin block bob").contains("That person is already blocked."));
		assertTrue(run("admin block").contains("You need to specifcy a player to block."));
		run("join alice 10.0.0.1");
		assertFalse(run("join bob 10.0.0.1").contains("Possible alts"));
		
		assertTrue(run("admin unblock BOB").contains("bob is now unblocked"));
		assertEquals(Collections.emptyList(), saved("blocked.yml", "blocked"));
		assertTrue(run("admin unblock bob").contains("That person isn't blocked."));
		// Once bob is unblocked, the same join alerts again.
		assertTrue(run("join bob 10.0.0.1").contains("Possible alts for bob"));
	}
	
	@Test
	public void getIpFindsARecordedNameInAnyCase() throws Exception {
		run("join alice 10.0.0.1");
		assertTrue(run("admin getip ALICE").contains("ALICE's ip is 10.0.0.1"));
		assertTrue(run("admin getip nobody").contains("That player does not exist."));
		assertTrue(run("admin getip").contains("An error has occured. You may be missing an argument."));
	}
	
	@Test
	public void altsListsTheUnblockedNamesOnTheAddressToStaffOnly() throws Exception {
		run("join alice 10.0.0.1");
		run("join bob 10.0.0.1");
		// The looked-up name is listed too, and the header keeps the case that was typed.
		assertTrue(run("admin alts BOB").contains("BOB's alts are alice,bob"));
		run("admin block alice");
		assertTrue(run("admin alts bob").contains("bob's alts are bob"));
		assertTrue(run("admin alts nobody").contains("That player does not exist."));
		assertTrue(run("eve alts bob").contains("You do not have permission to use this command."));
	}
	
	@Test
	public void aSecondNameOnAnAddressAlertsStaffAndIsLogged() throws Exception {
		assertFalse(run("join alice 10.0.0.1").contains("Possible alts"));
		String alert = run("join bob 10.0.0.1");
		// The three lines must arrive in order, each with its colour code.
		assertTrue(alert.contains("[to admin] " + ChatColor.DARK_BLUE + "Possible alts for bob\n"
				+ "[to admin] " + ChatColor.AQUA + "alice,bob\n"
				+ "[to admin] " + ChatColor.DARK_BLUE + "Please investigate"));
		assertFalse(alert.contains("[to eve]"));
		String log = new String(Files.readAllBytes(new File(data, "ip_notifications.log").toPath()), "UTF-8");
		// matches covers the whole file, so the log must hold exactly this one bracketed timestamp
		// line and its line break.
		assertTrue(log, log.matches("\\[\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d:\\d\\d\\] Possible alts for bob: alice,bob\\R"));
	}
}
