/*
 * Shows a one-row shop menu of six configured items and sells them for in-game money when a player
 * clicks one. MagicMenu builds the menu from the settings config and opens it. hgmClick runs on
 * every inventory click, recognises the menu by its translated title, cancels the click, and
 * matches the clicked item's display name against each configured name. On a match it checks a
 * permission for that item, withdraws the configured price through Main.econ, and on success gives
 * the player a fresh copy of the item. Both methods read Main.settings on each call, so names,
 * prices and messages follow the config as currently loaded.
 */
package fr.cyderel.mhg.Listeners;

import fr.cyderel.mhg.Main;

import java.util.ArrayList;
import java.util.List;

import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Bukkit listener, so hgmClick only fires once an instance is registered with the plugin manager;
 * MagicMenu is static and can be called without one.
 */
public class Menus implements Listener {

    /**
     * Builds six item stacks in slots 0 to 5 of a nine-slot inventory, each named from GunN.Name
     * and given a one-line lore with its price, then opens the inventory for p.
     */
    public static void MagicMenu(Player p) {
        // The null holder and the translated title are exactly what hgmClick checks to recognise
        // this menu, so both must stay in step with that test; every "&" becomes "§", the chat
        // colour prefix, so "&aShop" becomes "§aShop".
        Inventory inv = Bukkit.createInventory(null, 9, Main.settings.getConfig().getString("Menu.Title").replaceAll("&", "§"));

        ItemStack gun2 = new ItemStack(Material.CHAINMAIL_CHESTPLATE);
        ItemMeta gun2m = gun2.getItemMeta();
        gun2m.setDisplayName(Main.settings.getConfig().getString("Gun2.Name").replaceAll("&", "§"));
        List<String> loregun2 = new ArrayList<>();
        // With Gun2.Price set to 50 the lore line reads "50$"; the price is shown as stored text,
        // while hgmClick charges it through getInt.
        loregun2.add((Main.settings.getConfig().getString("Gun2.Price")) + "$");
        gun2m.setLore(loregun2);
        gun2.setItemMeta(gun2m);
        // Slots follow the gun number minus one, so Gun2 sits in slot 1 even though it is built
        // first.
        inv.setItem(1, gun2);

        ItemStack gun1 = new ItemStack(Material.GOLDEN_CARROT);
        ItemMeta gun1m = gun1.getItemMeta();
        gun1m.setDisplayName(Main.settings.getConfig().getString("Gun1.Name").replaceAll("&", "§"));
        List<String> loregun1 = new ArrayList<>();
        loregun1.add((Main.settings.getConfig().getString("Gun1.Price")) + "$");
        gun1m.setLore(loregun1);
        gun1.setItemMeta(gun1m);
        inv.setItem(0, gun1);

        ItemStack gun3 = new ItemStack(Material.BONE);
        ItemMeta gun3m = gun3.getItemMeta();
        gun3m.setDisplayName(Main.settings.getConfig().getString("Gun3.Name").replaceAll("&", "§"));
        List<String> loregun3 = new ArrayList<>();
        loregun3.add((Main.settings.getConfig().getString("Gun3.Price")) + "$");
        gun3m.setLore(loregun3);
        gun3.setItemMeta(gun3m);
        inv.setItem(2, gun3);

        ItemStack gun4 = new ItemStack(Material.TORCH);
        ItemMeta gun4m = gun4.getItemMeta();
        gun4m.setDisplayName(Main.settings.getConfig().getString("Gun4.Name").replaceAll("&", "§"));
        List<String> loregun4 = new ArrayList<>();
        // Gun4 to Gun6 show the price text alone, with no "$" suffix.
        loregun4.add((Main.settings.getConfig().getString("Gun4.Price")));
        gun4m.setLore(loregun4);
        gun4.setItemMeta(gun4m);
        inv.setItem(3, gun4);

        ItemStack gun5 = new ItemStack(Material.BUCKET);
        ItemMeta gun5m = gun5.getItemMeta();
        gun5m.setDisplayName(Main.settings.getConfig().getString("Gun5.Name").replaceAll("&", "§"));
        List<String> loregun5 = new ArrayList<>();
        loregun5.add((Main.settings.getConfig().getString("Gun5.Price")));
        gun5m.setLore(loregun5);
        gun5.setItemMeta(gun5m);
        inv.setItem(4, gun5);

        ItemStack gun6 = new ItemStack(Material.BLAZE_ROD);
        ItemMeta gun6m = gun6.getItemMeta();
        gun6m.setDisplayName(Main.settings.getConfig().getString("Gun6.Name").replaceAll("&", "§"));
        List<String> loregun6 = new ArrayList<>();
        loregun6.add((Main.settings.getConfig().getString("Gun6.Price")));
        gun6m.setLore(loregun6);
        gun6.setItemMeta(gun6m);
        inv.setItem(5, gun6);

        // The inventory is new on each call, so players never share one menu instance.
        p.openInventory(inv);
    }

    /**
     * Handles every inventory click on the server, not just clicks in the menu; the menu test
     * below filters the rest.
     */
    @EventHandler
    public void hgmClick(InventoryClickEvent event) {
        // Assumes the clicker is a Player.
        Player player = (Player) event.getWhoClicked();
        ItemStack clicked = event.getCurrentItem();
        // getInventory is the top inventory of the open view, so it is the menu even when the
        // click lands in the player's own inventory below it.
        Inventory inventory = event.getInventory();


        // These six stacks are rebuilt on every click, before the menu test, and are the copies
        // handed out on purchase. Their lore is the bare price string, so Gun1 to Gun3 differ from
        // the menu copies, which carry a "$".
        ItemStack gun2 = new ItemStack(Material.CHAINMAIL_CHESTPLATE);
        ItemMeta gun2m = gun2.getItemMeta();
        gun2m.setDisplayName(Main.settings.getConfig().getString("Gun2.Name").replaceAll("&", "§"));
        List<String> loregun2 = new ArrayList<>();
        loregun2.add((Main.settings.getConfig().getString("Gun2.Price")));
        gun2m.setLore(loregun2);
        gun2.setItemMeta(gun2m);

        ItemStack gun1 = new ItemStack(Material.GOLDEN_CARROT);
        ItemMeta gun1m = gun1.getItemMeta();
        gun1m.setDisplayName(Main.settings.getConfig().getString("Gun1.Name").replaceAll("&", "§"));
        List<String> loregun1 = new ArrayList<>();
        loregun1.add((Main.settings.getConfig().getString("Gun1.Price")));
        gun1m.setLore(loregun1);
        gun1.setItemMeta(gun1m);

        ItemStack gun3 = new ItemStack(Material.BONE);
        ItemMeta gun3m = gun3.getItemMeta();
        gun3m.setDisplayName(Main.settings.getConfig().getString("Gun3.Name").replaceAll("&", "§"));
        List<String> loregun3 = new ArrayList<>();
        loregun3.add((Main.settings.getConfig().getString("Gun3.Price")));
        gun3m.setLore(loregun3);
        gun3.setItemMeta(gun3m);

        ItemStack gun4 = new ItemStack(Material.TORCH);
        ItemMeta gun4m = gun4.getItemMeta();
        gun4m.setDisplayName(Main.settings.getConfig().getString("Gun4.Name").replaceAll("&", "§"));
        List<String> loregun4 = new ArrayList<>();
        loregun4.add((Main.settings.getConfig().getString("Gun4.Price")));
        gun4m.setLore(loregun4);
        gun4.setItemMeta(gun4m);

        ItemStack gun5 = new ItemStack(Material.BUCKET);
        ItemMeta gun5m = gun5.getItemMeta();
        gun5m.setDisplayName(Main.settings.getConfig().getString("Gun5.Name").replaceAll("&", "§"));
        List<String> loregun5 = new ArrayList<>();
        loregun5.add((Main.settings.getConfig().getString("Gun5.Price")));
        gun5m.setLore(loregun5);
        gun5.setItemMeta(gun5m);
       
        ItemStack gun6 = new ItemStack(Material.BLAZE_ROD);
        ItemMeta gun6m = gun6.getItemMeta();
        gun6m.setDisplayName(Main.settings.getConfig().getString("Gun6.Name").replaceAll("&", "§"));
        List<String> loregun6 = new ArrayList<>();
        loregun6.add((Main.settings.getConfig().getString("Gun6.Price")));
        gun6m.setLore(loregun6);
        gun6.setItemMeta(gun6m);

        // Any holder-less inventory whose title equals the translated Menu.Title is treated as the
        // menu, so another inventory with that title would also be locked and sold from.
        if (inventory.getHolder() == null && inventory.getName().equals(Main.settings.getConfig().getString("Menu.Title").replaceAll("&", "§"))) {
            // A click on an empty slot gives null or AIR. It is still cancelled so nothing can be
            // placed into the menu, and so is a click in the player's own inventory below it.
            if (clicked == null || event.getCurrentItem().getType() == Material.AIR || event.getClickedInventory() != inventory) {
                event.setCancelled(true);
            } else {
                // Cancelling before any check keeps the clicked item in the menu whatever the
                // outcome: purchase, refusal or no match.
                event.setCancelled(true);
            	// Items are identified only by display name, not by slot or material. The six name
            	// checks are separate ifs, and only a successful purchase returns, so after a
            	// refusal the remaining checks still run; two guns configured with the same name
            	// could both be tried.
            	if (clicked.getItemMeta().getDisplayName().equals(Main.settings.getConfig().getString("Gun2.Name").replaceAll("&", "§"))) {
            		// Each gun has its own permission node; a player without it is never charged.
            		if(player.hasPermission("mhg.shield")) {
            		event.setCancelled(true);
                    // getInt yields 0 when Gun2.Price is missing or not an integer, so a price
                    // like "12.5" is charged as 0 while the menu still shows "12.5$".
                    EconomyResponse r2 = Main.econ.withdrawPlayer(player, (Main.settings.getConfig().getInt("Gun2.Price")));
                    // The item is given only after the economy reports a successful withdrawal; a
                    // refused withdrawal leaves the balance as the economy left it.
                    if(r2.transactionSuccess())
                    {
                            player.sendMessage(Main.settings.getConfig().getString("Gun2.success").replaceAll("&", "§"));
                            // addItem fills existing stacks and empty slots.
                            player.getInventory().addItem(gun2);
                            player.closeInventory();
                            // Returning here stops the later name checks from running on a click
                            // that has already completed a purchase.
                            return;
                    } else {
                        // Messages.nomoney is sent for any failed transaction, not only one
                        // refused for lack of funds.
                        player.sendMessage(Main.settings.getConfig().getString("Messages.nomoney").replaceAll("&", "§"));
                        player.closeInventory();
                    }
            	}
            	else {
            		// Closing the menu on refusal means the player must call MagicMenu again to
            		// retry.
            		player.sendMessage(Main.settings.getConfig().getString("Messages.noperm").replaceAll("&", "§"));
            		player.closeInventory();
            	}
                }
                // Gun1 follows the same steps as Gun2: permission check, withdrawal of Gun1.Price,
                // and delivery of gun1 on success.
                if (clicked.getItemMeta().getDisplayName().equals(Main.settings.getConfig().getString("Gun1.Name").replaceAll("&", "§"))) {
                	if(player.hasPermission("mhg.spiral")) {
                	event.setCancelled(true);
                        EconomyResponse r2 = Main.econ.withdrawPlayer(player, (Main.settings.getConfig().getInt("Gun1.Price")));
                        if(r2.transactionSuccess())
                        {
                                player.sendMessage(Main.settings.getConfig().getString("Gun1.success").replaceAll("&", "§"));
                                player.getInventory().addItem(gun1);
                                player.closeInventory();
                                return;
                        } else {
                            player.sendMessage(Main.settings.getConfig().getString("Messages.nomoney").replaceAll("&", "§"));
                            player.closeInventory();
                        }
                	}
                	else {
                		player.sendMessage(Main.settings.getConfig().getString("Messages.noperm").replaceAll("&", "§"));
                		player.closeInventory();
                	}
                }
                // Gun3 uses the same steps, charging Gun3.Price and handing out gun3.
                if (clicked.getItemMeta().getDisplayName().equals(Main.settings.getConfig().getString("Gun3.Name").replaceAll("&", "§"))) {
                	if(player.hasPermission("mhg.helix")) {
                	event.setCancelled(true);
                        EconomyResponse r2 = Main.econ.withdrawPlayer(player, (Main.settings.getConfig().getInt("Gun3.Price")));
                        if(r2.transactionSuccess())
                        {
                                player.sendMessage(Main.settings.getConfig().getString("Gun3.success").replaceAll("&", "§"));
                                player.getInventory().addItem(gun3);
                                player.closeInventory();
                                return;
                        } else {
                            player.sendMessage(Main.settings.getConfig().getString("Messages.nomoney").replaceAll("&", "§"));
                            player.closeInventory();
                        }
                	}
                	else {
                		player.sendMessage(Main.settings.getConfig().getString("Messages.noperm").replaceAll("&", "§"));
                		player.closeInventory();
                	}
                }
                // Gun4's lore in both places is the plain price text, so the item shown and the
                // item given match.
                if (clicked.getItemMeta().getDisplayName().equals(Main.settings.getConfig().getString("Gun4.Name").replaceAll("&", "§"))) {
                	if(player.hasPermission("mhg.flame")) {
                	event.setCancelled(true);
                        EconomyResponse r2 = Main.econ.withdrawPlayer(player, (Main.settings.getConfig().getInt("Gun4.Price")));
                        if(r2.transactionSuccess())
                        {
                                player.sendMessage(Main.settings.getConfig().getString("Gun4.success").replaceAll("&", "§"));
                                player.getInventory().addItem(gun4);
                                player.closeInventory();
                                return;
                        } else {
                            player.sendMessage(Main.settings.getConfig().getString("Messages.nomoney").replaceAll("&", "§"));
                            player.closeInventory();
                        }
                	}
                	else {
                		player.sendMessage(Main.settings.getConfig().getString("Messages.noperm").replaceAll("&", "§"));
                		player.closeInventory();
                	}
                }
                // Gun5 and Gun6 follow the same pattern as Gun4, each with its own permission
                // node.
                if (clicked.getItemMeta().getDisplayName().equals(Main.settings.getConfig().getString("Gun5.Name").replaceAll("&", "§"))) {
                	if(player.hasPermission("mhg.gun5")) {
                	event.setCancelled(true);
                        EconomyResponse r2 = Main.econ.withdrawPlayer(player, (Main.settings.getConfig().getInt("Gun5.Price")));
                        if(r2.transactionSuccess())
                        {
                                player.sendMessage(Main.settings.getConfig().getString("Gun5.success").replaceAll("&", "§"));
                                player.getInventory().addItem(gun5);
                                player.closeInventory();
                                return;
                        } else {
                            player.sendMessage(Main.settings.getConfig().getString("Messages.nomoney").replaceAll("&", "§"));
                            player.closeInventory();
                        }
                	}
                	else {
                		player.sendMessage(Main.settings.getConfig().getString("Messages.noperm").replaceAll("&", "§"));
                		player.closeInventory();
                	}
                }
                // This is the last check; if no configured name matches, the click ends up only
                // cancelled and the menu stays open.
                if (clicked.getItemMeta().getDisplayName().equals(Main.settings.getConfig().getString("Gun6.Name").replaceAll("&", "§"))) {
                	if(player.hasPermission("mhg.gun6")) {
                	event.setCancelled(true);
                        EconomyResponse r2 = Main.econ.withdrawPlayer(player, (Main.settings.getConfig().getInt("Gun6.Price")));
                        if(r2.transactionSuccess())
                        {
                                player.sendMessage(Main.settings.getConfig().getString("Gun6.success").replaceAll("&", "§"));
                                player.getInventory().addItem(gun6);
                                player.closeInventory();
                                return;
                        } else {
                            player.sendMessage(Main.settings.getConfig().getString("Messages.nomoney").replaceAll("&", "§"));
                            // Closing the inventory here ends this click's effect on the menu.
                            player.closeInventory();
                        }
                	}
                	else {
                		player.sendMessage(Main.settings.getConfig().getString("Messages.noperm").replaceAll("&", "§"));
                		player.closeInventory();
                	}
                }
            }
        }

    }
}
