/*
 * Runs the plugin on the default configuration inside one stub server shared by all tests, with a
 * separate player per test so balances, permissions and cooldowns don't carry over. Each test
 * compares server.log, where the stub prints every message, sound and effect line, against the
 * exact lines expected.
 */
package fr.cyderel.mhg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** The commands, the menu, buying and firing, through the server on the default configuration. */
public class PlayerActionsTest {
	private static Server server;
	private static JavaPlugin plugin;

	@BeforeClass
	public static void start() throws Exception {
		// Removes a file left by an earlier run; a value kept in it, such as MainTest's Gun1.Price
		// of 5, would win over the default the assertions expect.
		new File("plugins/MagicHubgun/config.yml").delete();
		server = new Server();
		plugin = server.load(new File(Main.class.getProtectionDomain().getCodeSource().getLocation().toURI()));
	}

	@Before
	public void clearLog() {
		// Every test prints into the same log, so it is emptied before each one for the exact-list
		// assertions to hold.
		server.log.clear();
	}

	@Test
	public void helpAndVersionAnswerPlayersOnly() {
		Player ann = server.join("Ann");
		server.dispatchCommand(ann, "mhg");
		server.dispatchCommand(ann, "mhg version");
		// A sender that fails on any message plays the console; help goes to players only, so the
		// console must receive nothing.
		server.dispatchCommand(message -> fail("the console got " + message), "mhg");
		// The header line appears twice, framing the two command lines, and the version comes from
		// plugin.yml through the description.
		assertEquals(Arrays.asList(
				"[Ann] §a -------------------- MagicHubGun --------------------",
				"[Ann] §2 /mhg menu §7Open Menu",
				"[Ann] §2 /mhg version §7 Show plugin version",
				"[Ann] §a -------------------- MagicHubGun --------------------",
				"[Ann] §a MagicHubGun §2 > §fplugin version: §a" + plugin.getDescription().getVersion()), server.log);
	}

	@Test
	public void menuShowsTheSixGunsWithTheirPrices() {
		Player bea = server.join("Bea");
		server.dispatchCommand(bea, "mhg menu");
		// Colour codes in the configuration are written with '&' and arrive as '§', so "&fOpenning
		// menu..." is shown as "§fOpenning menu...".
		assertEquals("[Bea] §a MagicHubGun §2 > §fOpenning menu...", server.log.get(0));
		Inventory menu = bea.getOpenInventory();
		assertEquals("§dMagicHubGun", menu.getName());
		Material[] materials = { Material.GOLDEN_CARROT, Material.CHAINMAIL_CHESTPLATE, Material.BONE, Material.TORCH, Material.BUCKET, Material.BLAZE_ROD };
		// Slots 0 to 5 hold Gun1 to Gun6 in order; Gun5 and Gun6 have no colour code in their
		// default names, so theirs show as written.
		String[] names = { "§aSpiral GUN", "§aShield GUN", "§aHelix GUN", "§6Flame GUN", "Warp Effect", "MultiColor" };
		for (int slot = 0; slot < 6; slot++) {
			assertEquals(materials[slot], menu.getItem(slot).getType());
			assertEquals(names[slot], menu.getItem(slot).getItemMeta().getDisplayName());
		}
		// The lore is pinned as the code produces it: Gun1 shows 75 with a dollar sign, while Gun4
		// shows 100 without one.
		assertEquals(Arrays.asList("75$"), menu.getItem(0).getItemMeta().getLore());
		assertEquals(Arrays.asList("100"), menu.getItem(3).getItemMeta().getLore());
		// Slots 6 to 8, the rest of the nine-slot menu, stay empty.
		assertEquals(Arrays.asList(null, null, null), Arrays.asList(menu.getItem(6), menu.getItem(7), menu.getItem(8)));
	}

	@Test
	public void buyingTakesThePriceGivesTheGunAndRefusesWithoutMoneyOrPermission() {
		Player cal = server.join("Cal");
		cal.addPermission("mhg.spiral");
		// With 100 and the Gun1 permission only, Cal can afford Gun1 at 75 once: 100 - 75 leaves
		// 25, short of a second one.
		server.getEconomy().depositPlayer(cal, 100);
		server.dispatchCommand(cal, "mhg menu");
		assertTrue(server.click(cal, 0).isCancelled());
		assertEquals(25, server.getEconomy().getBalance(cal), 0);
		assertTrue(server.log.contains("[Cal] §aYou got a SPIRAL GUN"));
		ItemStack bought = cal.getInventory().getItem(0);
		assertEquals(Material.GOLDEN_CARROT, bought.getType());
		assertEquals("§aSpiral GUN", bought.getItemMeta().getDisplayName());
		// A purchase closes the menu, so the next click at slot 0 lands in Cal's own inventory and
		// is left alone.
		assertNull(cal.getOpenInventory());
		assertFalse("a click outside the menu is left alone", server.click(cal, 0).isCancelled());

		server.dispatchCommand(cal, "mhg menu");
		server.log.clear();
		assertTrue(server.click(cal, 0).isCancelled());
		// A refusal sends its message and closes the menu, with the balance still 25 and no item
		// added.
		assertEquals(Arrays.asList("[Cal] §4You don't have enough money.", "[Cal] closes '§dMagicHubGun'"), server.log);
		assertEquals(25, server.getEconomy().getBalance(cal), 0);
		assertNull(cal.getInventory().getItem(1));

		server.dispatchCommand(cal, "mhg menu");
		server.log.clear();
		// Cal cannot afford Gun2's 60 either, so getting the permission message rather than the
		// money one shows that permission is checked first.
		assertTrue(server.click(cal, 1).isCancelled());
		assertEquals(Arrays.asList("[Cal] §4You don't have permission.", "[Cal] closes '§dMagicHubGun'"), server.log);
		assertEquals(25, server.getEconomy().getBalance(cal), 0);

		server.dispatchCommand(cal, "mhg menu");
		server.log.clear();
		// An empty menu slot is cancelled but sells nothing and keeps the menu open.
		assertTrue(server.click(cal, 6).isCancelled());
		assertEquals(new ArrayList<String>(), server.log);
		assertTrue(cal.getOpenInventory() != null);
		// Slot 9 is past the nine menu slots, so the stub maps it to slot 0 of Cal's inventory,
		// where the bought gun sits; the click is cancelled while the menu is open, yet nothing is
		// sold.
		assertTrue(server.click(cal, 9).isCancelled());
		assertEquals("the gun in Cal's own inventory is not for sale", new ArrayList<String>(), server.log);
	}

	@Test
	public void aGunFiresThenReloadsForItsCooldownAlone() {
		Player dan = server.join("Dan");
		dan.getInventory().addItem(named(Material.GOLDEN_CARROT, "§aSpiral GUN"));
		// The same item without its colour code goes to slot 1; using it further down must do
		// nothing, so only the exact coloured name counts as the gun.
		dan.getInventory().addItem(named(Material.GOLDEN_CARROT, "Spiral GUN"));
		dan.getInventory().addItem(named(Material.TORCH, "§6Flame GUN"));
		// The stub EffectManager keeps one line per started effect, so the list's size counts the
		// shots fired.
		List<String> effects = Main.effectManager.started;
		String reloading = "[Dan] §a MagicHubGun§7 > §fWait for reloading...";

		server.log.clear();
		server.use(dan, Action.RIGHT_CLICK_AIR);
		assertTrue(server.log.get(0).startsWith("sound ENTITY_BAT_TAKEOFF at "));
		assertEquals("ConeEffect SPELL_WITCH x20 at world(0.0, 65.62, 0.0)", effects.get(effects.size() - 1));
		int fired = effects.size();
		server.log.clear();
		// A block click is handled like an air click: during the cooldown it gives only the
		// reloading message, whose prefix differs from the menu message's.
		server.use(dan, Action.RIGHT_CLICK_BLOCK);
		assertEquals(Arrays.asList(reloading), server.log);
		// Gun1's cooldown is 80 ticks: after 79 a shot is still refused, and the 80th tick runs
		// the task the stub scheduled at now + 80, so the next shot fires.
		server.tick(Main.settings.getConfig().getInt("Gun1.CooldownTime") - 1);
		server.use(dan, Action.RIGHT_CLICK_AIR);
		assertEquals(fired, effects.size());
		server.tick(1);
		server.use(dan, Action.RIGHT_CLICK_AIR);
		assertEquals(fired + 1, effects.size());

		server.log.clear();
		// A left click does nothing, and neither does the uncoloured copy in slot 1; the empty log
		// checks both.
		server.use(dan, Action.LEFT_CLICK_AIR);
		dan.setHeldItemSlot(1);
		server.use(dan, Action.RIGHT_CLICK_AIR);
		assertEquals(new ArrayList<String>(), server.log);
		dan.setHeldItemSlot(2);
		// The Spiral gun is still cooling down from the shot just before, yet the Flame gun fires,
		// so each gun keeps its own cooldown.
		server.use(dan, Action.RIGHT_CLICK_AIR);
		assertEquals("ConeEffect FLAME x20 at world(0.0, 65.62, 0.0)", effects.get(effects.size() - 1));
	}

	private static ItemStack named(Material material, String name) {
		ItemStack item = new ItemStack(material);
		item.getItemMeta().setDisplayName(name);
		return item;
	}
}
