/*
 * Checks one enable and disable cycle on the stub server. A config file seeded with only
 * Gun1.Price 5 must come out of enabling with that value kept, every other default filled in and
 * the header written. The server's economy must end up in Main.econ. After the server stops, a
 * click in the open menu must no longer be cancelled.
 */
package fr.cyderel.mhg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.junit.Test;

/** The server enables the plugin through its plugin.yml, and disables it. */
public class MainTest {

	@Test
	public void enableWritesTheDefaultsKeepsTheFileValuesHooksTheEconomyAndDisableUnregisters() throws Exception {
		File config = new File("plugins/MagicHubgun/config.yml");
		config.getParentFile().mkdirs();
		// The file holds only Gun1.Price, so enabling must keep 5 over the default 75 and add
		// every other key around it.
		Files.write(config.toPath(), "Gun1:\n  Price: 5\n".getBytes(StandardCharsets.UTF_8));
		Server server = new Server();
		// The assertions below reread the file from disk, so they see what enabling wrote, not
		// what FileManager holds in memory.
		server.load(new File(Main.class.getProtectionDomain().getCodeSource().getLocation().toURI()));

		YamlConfiguration saved = YamlConfiguration.loadConfiguration(config);
		assertEquals(5, saved.getInt("Gun1.Price"));
		// Expected values for Gun1 to Gun6 at index gun - 1; only Gun1's price differs from the
		// defaults (5 from the file instead of 75).
		int[] cooldowns = { 80, 100, 100, 100, 100, 120 };
		int[] prices = { 5, 60, 50, 100, 100, 80 };
		for (int gun = 1; gun <= 6; gun++) {
			assertNotNull(saved.getString("Gun" + gun + ".Name"));
			assertNotNull(saved.getString("Gun" + gun + ".success"));
			assertEquals(prices[gun - 1], saved.getInt("Gun" + gun + ".Price"));
			assertEquals(cooldowns[gun - 1], saved.getInt("Gun" + gun + ".CooldownTime"));
		}
		for (String key : new String[] { "Messages.openmenu", "Messages.reloading", "Messages.noperm", "Messages.nomoney" }) {
			assertNotNull(key, saved.getString(key));
		}
		assertEquals("&dMagicHubGun", saved.getString("Menu.Title"));
		// The header is written as comment lines, so it is searched for in the raw text rather
		// than in the parsed values.
		assertTrue(new String(Files.readAllBytes(config.toPath()), StandardCharsets.UTF_8).contains("MagichubGun Configuration file"));
		assertSame(server.getEconomy(), Main.econ);

		Player ann = server.join("Ann");
		server.dispatchCommand(ann, "mhg menu");
		// Slot 8 is an empty slot of the open nine-slot menu, and the click is cancelled while the
		// plugin is enabled.
		assertTrue(server.click(ann, 8).isCancelled());
		server.stop();
		// After stop has disabled the plugin, the same click comes back not cancelled.
		assertFalse(server.click(ann, 8).isCancelled());
	}
}
