/*
 * Turns six named hand items into particle "guns". A right-click while holding the matching
 * material, with the display name set in config, plays an EffectLib effect at the player, and some
 * guns also play a sound. Every handler receives every interact event, but the six materials
 * differ, so at most one handler gets past its material check per click. Each handler owns one
 * cooldown list: it adds the player when firing, and a scheduled sync task removes them 60 or 100
 * ticks later. A click while the player is listed only sends the configured reloading message.
 * Item names and that message come from the shared config in Main.settings, and effects are built
 * on Main.effectManager.
 */
package fr.cyderel.mhg.Listeners;

import de.slikey.effectlib.effect.ConeEffect;
import de.slikey.effectlib.effect.HelixEffect;
import de.slikey.effectlib.effect.ShieldEffect;
import de.slikey.effectlib.effect.WarpEffect;
import de.slikey.effectlib.util.ParticleEffect;

import fr.cyderel.mhg.Main;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

@SuppressWarnings({ "deprecation", "unused" })
public class Gun implements Listener{
	// Players currently reloading, one list per handler and numbered like the GunN config key that
	// handler reads; entries are removed only by the delayed task.
	ArrayList<Player> cooldown2 = new ArrayList<Player>();
	ArrayList<Player> cooldown1 = new ArrayList<Player>();
	ArrayList<Player> cooldown3 = new ArrayList<Player>();
	ArrayList<Player> cooldown4 = new ArrayList<Player>();
	ArrayList<Player> cooldown5 = new ArrayList<Player>();
	ArrayList<Player> cooldown6 = new ArrayList<Player>();
	// Passed to the scheduler as the owner of the delayed cooldown-removal tasks.
	Main plugin;
	public Gun (Main plugin) {
        this.plugin = plugin;
    }
	
	@EventHandler
	public void Spiral(PlayerInteractEvent e) {
		// Final so the anonymous Runnable below can capture it for the delayed removal.
		final Player p = e.getPlayer();
		if(e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) {
		if(e.getPlayer().getItemInHand().getType() == Material.GOLDEN_CARROT) {
		// The config name uses & as a color prefix; replacing it with § lets it match the item's
		// display name, so a plain or differently named golden carrot fires nothing.
		if(!Main.settings.getConfig().getString("Gun1.Name").replaceAll("&", "§").equals(e.getPlayer().getItemInHand().getItemMeta().getDisplayName()))
			return;
		if (cooldown1.contains(p)){
			p.sendMessage(ChatColor.GREEN + " MagicHubGun" + ChatColor.GRAY+" > "+Main.settings.getConfig().getString("Messages.reloading").replaceAll("&", "§"));
			p.updateInventory();
			return;
		}
		World w = p.getWorld();
		p.updateInventory();
		// Listing the player before scheduling the removal blocks repeat clicks for the whole
		// 60-tick window, which is 3 seconds at the normal 20 ticks per second.
		cooldown1.add(p);
		w.playSound(p.getLocation(), Sound.ENTITY_BAT_TAKEOFF, 5F, 1F); 
		ConeEffect Effect = new ConeEffect(Main.effectManager); 
		// The cone starts at eye height instead of at the player's feet.
		Effect.setLocation(p.getEyeLocation());
		Effect.speed = 20f;
		Effect.particle = ParticleEffect.SPELL_WITCH;
		Effect.iterations = 20;
		Effect.start();
		// A sync task runs on the main server thread, the same thread that handles these events,
		// so each list is only touched from one thread.
		Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
		    @Override
		    public void run() {
		        cooldown1.remove(p);
		    }
		}, 60L);
		}
	}
	}
	
	@EventHandler
	public void Shield(PlayerInteractEvent e) {
		final Player p = e.getPlayer();
		if(e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) {
		if(e.getPlayer().getItemInHand().getType() == Material.CHAINMAIL_CHESTPLATE) {
		if(!Main.settings.getConfig().getString("Gun2.Name").replaceAll("&", "§").equals(e.getPlayer().getItemInHand().getItemMeta().getDisplayName()))
		  return;
		if (cooldown2.contains(p)){
			p.sendMessage(ChatColor.GREEN + " MagicHubGun" + ChatColor.GRAY+" > "+Main.settings.getConfig().getString("Messages.reloading").replaceAll("&", "§"));
			p.updateInventory();
			return;
		}
		World w = p.getWorld();
				p.updateInventory();
				cooldown2.add(p);
				w.playSound(p.getLocation(), Sound.ENTITY_BAT_TAKEOFF, 5F, 1F); 
				ShieldEffect Effect = new ShieldEffect(Main.effectManager);
				// Unlike the cone guns, the shield is placed at the player's foot location with a
				// radius of 2, and its REDSTONE particles take the BLUE color set below.
				Effect.setLocation(p.getLocation());
				Effect.speed = 20f;
				Effect.radius = 2;
				Effect.particle = ParticleEffect.REDSTONE;
				Effect.color = Color.BLUE;
				Effect.iterations = 25;
				Effect.start();
				Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
				    @Override
				    public void run() {
				        cooldown2.remove(p);
				    }
				}, 60L);
				}
			}
	}
	
	@EventHandler
	public void Helix(PlayerInteractEvent e) {
		final Player p = e.getPlayer();
		
		if(e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) {
		if(e.getPlayer().getItemInHand().getType() == Material.BONE) {
		if(!Main.settings.getConfig().getString("Gun3.Name").replaceAll("&", "§").equals(e.getPlayer().getItemInHand().getItemMeta().getDisplayName()))
		return;
		if (cooldown3.contains(p)){
			p.sendMessage(ChatColor.GREEN + " MagicHubGun" + ChatColor.GRAY+" > "+Main.settings.getConfig().getString("Messages.reloading").replaceAll("&", "§"));
			p.updateInventory();
			return;
		}
		World w = p.getWorld();	
		HelixEffect Effect;
		Effect = new HelixEffect(Main.effectManager);
		Effect.setLocation(p.getLocation());
		Effect.speed = 2f;
		Effect.radius = 2f;
		Effect.particle = ParticleEffect.SPELL;
		// A single iteration, where the other guns use 2 to 25.
		Effect.iterations = 1;
		Effect.start();
		// Wither death sound at volume 1, quieter than the bat sound at 5 used by Spiral and
		// Shield.
		w.playSound(p.getLocation(), Sound.ENTITY_WITHER_DEATH, 1F, 1F);	
		cooldown3.add(p);
		// A 100-tick delay gives a 5-second reload, longer than the 3 seconds of Spiral and
		// Shield.
		Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
		    @Override
		    public void run() {
		        cooldown3.remove(p);
		    }
		}, 100L);
		}
	}
	}
	
	@EventHandler
	public void Flame(PlayerInteractEvent e) {
		final Player p = e.getPlayer();
		if(e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) {
		if(e.getPlayer().getItemInHand().getType() == Material.TORCH) {
		if(!Main.settings.getConfig().getString("Gun4.Name").replaceAll("&", "§").equals(e.getPlayer().getItemInHand().getItemMeta().getDisplayName()))
		return;
		if (cooldown4.contains(p)){
			p.sendMessage(ChatColor.GREEN + " MagicHubGun" + ChatColor.GRAY+" > "+Main.settings.getConfig().getString("Messages.reloading").replaceAll("&", "§"));
			p.updateInventory();
			return;
		}
		// No speed or sound is set here, so the cone uses ConeEffect's default speed and the click
		// makes no sound.
		ConeEffect Effect = new ConeEffect(Main.effectManager);
		Effect.setLocation(p.getEyeLocation());
		Effect.particle = ParticleEffect.FLAME;
		Effect.iterations = 20;
		Effect.start();
		cooldown4.add(p);
		Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
		    @Override
		    public void run() {
		        cooldown4.remove(p);
		    }
		}, 100L);
		}
	}
	}
	
	@EventHandler
	public void Gun5(PlayerInteractEvent e) {
		final Player p = e.getPlayer();
		if(e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) {
		if(e.getPlayer().getItemInHand().getType() == Material.BUCKET) {
		if(!Main.settings.getConfig().getString("Gun5.Name").replaceAll("&", "§").equals(e.getPlayer().getItemInHand().getItemMeta().getDisplayName()))
		return;
		if (cooldown5.contains(p)){
			p.sendMessage(ChatColor.GREEN + " MagicHubGun" + ChatColor.GRAY+" > "+Main.settings.getConfig().getString("Messages.reloading").replaceAll("&", "§"));
			p.updateInventory();
			return;
		}
		WarpEffect Effect = new WarpEffect(Main.effectManager);
		// Bound to the player entity instead of a fixed location, with 4 rings of radius 1.5
		// sharing 400 particles.
		Effect.setEntity(p);
		Effect.speed = 1;
		Effect.particle = ParticleEffect.VILLAGER_HAPPY;
		Effect.iterations = 2;
		Effect.particles = 400;
		Effect.radius = 1.5F;
		Effect.rings = 4;	
		Effect.grow = -1;	
		Effect.start();	
		cooldown5.add(p);
		Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
		    @Override
		    public void run() {
		        cooldown5.remove(p);
		    }
		}, 100L);
		}
	}
	}
	
	@EventHandler
	public void Gun6(PlayerInteractEvent e) {
		final Player p = e.getPlayer();
		if(e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) {
		if(e.getPlayer().getItemInHand().getType() == Material.BLAZE_ROD) {
		if(!Main.settings.getConfig().getString("Gun6.Name").replaceAll("&", "§").equals(e.getPlayer().getItemInHand().getItemMeta().getDisplayName()))
		return;
		if (cooldown6.contains(p)){
			p.sendMessage(ChatColor.GREEN + " MagicHubGun" + ChatColor.GRAY+" > "+Main.settings.getConfig().getString("Messages.reloading").replaceAll("&", "§"));
			p.updateInventory();
			return;
		}
		ConeEffect Effect = new ConeEffect(Main.effectManager);
		Effect.setLocation(p.getEyeLocation());
		// No color is set, unlike Shield, so the REDSTONE particles keep the effect's default
		// color.
		Effect.particle = ParticleEffect.REDSTONE;
		Effect.iterations = 20;
		Effect.start();
		cooldown6.add(p);
		Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
		    @Override
		    public void run() {
		        cooldown6.remove(p);
		    }
		}, 100L);
		}
	}
	}
	
}
