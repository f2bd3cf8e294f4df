/*
 * Turns right-clicks with specially named items into particle effects with a per-player reload
 * delay. Each of the six handlers receives every PlayerInteractEvent and keeps only right-clicks
 * with its own item material whose display name matches that gun's configured name. A matching
 * click either sends the reloading message, when the player is still on that gun's cooldown list,
 * or starts an EffectLib effect and adds the player to the list. A delayed sync task later takes
 * the player off the list. The lists are separate, so one gun's reload never blocks another.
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

public class Gun
implements Listener
{
  /**
   * cooldownN holds the players whose GunN is reloading. Lists are only touched on the main thread
   * (events and sync tasks), so a plain ArrayList is enough.
   */
  ArrayList<Player> cooldown2 = new ArrayList();
  ArrayList<Player> cooldown1 = new ArrayList();
  ArrayList<Player> cooldown3 = new ArrayList();
  ArrayList<Player> cooldown4 = new ArrayList();
  ArrayList<Player> cooldown5 = new ArrayList();
  ArrayList<Player> cooldown6 = new ArrayList();
  /**
   * Used only as the owning plugin for the delayed cooldown tasks.
   */
  Main plugin;
  
  public Gun(Main plugin)
  {
    this.plugin = plugin;
  }
  
  @EventHandler
  public void Spiral(PlayerInteractEvent e)
  {
    final Player p = e.getPlayer();
    // Left clicks and physical actions such as stepping on pressure plates end here.
    if ((e.getAction() != Action.RIGHT_CLICK_AIR) && (e.getAction() != Action.RIGHT_CLICK_BLOCK)) {
      return;
    }
    if (e.getPlayer().getItemInHand().getType() != Material.GOLDEN_CARROT) {
      return;
    }
    // Config names use & for colour codes, so "&aSpiral GUN" becomes "§aSpiral GUN" before the
    // exact comparison with the held item's display name; a renamed item or a different colour no
    // longer counts as this gun.
    if (!Main.settings.getConfig().getString("Gun1.Name").replaceAll("&", "§").equals(e.getPlayer().getItemInHand().getItemMeta().getDisplayName())) {
      return;
    }
    // A click during reload only sends the message and leaves the list alone, so spamming the item
    // neither fires nor extends the reload.
    if (this.cooldown1.contains(p))
    {
      p.sendMessage(ChatColor.GREEN + " MagicHubGun" + ChatColor.GRAY + " > " + Main.settings.getConfig().getString("Messages.reloading").replaceAll("&", "§"));
      p.updateInventory();
      return;
    }
    World w = p.getWorld();
    p.updateInventory();
    // The player goes on the list before the removal task is scheduled, and stays on it until that
    // task runs.
    this.cooldown1.add(p);
    w.playSound(p.getLocation(), Sound.ENTITY_BAT_TAKEOFF, 5.0F, 1.0F);
    ConeEffect Effect = new ConeEffect(Main.effectManager);
    // The eye location starts the cone at head height; Shield and Helix use the feet location
    // instead.
    Effect.setLocation(p.getEyeLocation());
    Effect.speed = 20.0F;
    Effect.particle = ParticleEffect.SPELL_WITCH;
    Effect.iterations = 20;
    Effect.start();
    // The delay is in server ticks: with CooldownTime 80, the player is removed 80 ticks later,
    // about four seconds at the normal 20 ticks per second. The task keeps its own reference to p
    // and removes that exact Player object.
    Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(this.plugin, new Runnable()
    {
      public void run()
      {
        Gun.this.cooldown1.remove(p);
      }
    }, Main.settings.getConfig().getInt("Gun1.CooldownTime"));
  }
  
  /**
   * Same flow as Spiral for chainmail chestplates and the Gun2 keys, with a blue redstone shield
   * of radius 2 around the player's feet.
   */
  @EventHandler
  public void Shield(PlayerInteractEvent e)
  {
    final Player p = e.getPlayer();
    if ((e.getAction() != Action.RIGHT_CLICK_AIR) && (e.getAction() != Action.RIGHT_CLICK_BLOCK)) {
      return;
    }
    if (e.getPlayer().getItemInHand().getType() != Material.CHAINMAIL_CHESTPLATE) {
      return;
    }
    if (!Main.settings.getConfig().getString("Gun2.Name").replaceAll("&", "§").equals(e.getPlayer().getItemInHand().getItemMeta().getDisplayName())) {
      return;
    }
    if (this.cooldown2.contains(p))
    {
      p.sendMessage(ChatColor.GREEN + " MagicHubGun" + ChatColor.GRAY + " > " + Main.settings.getConfig().getString("Messages.reloading").replaceAll("&", "§"));
      p.updateInventory();
      return;
    }
    World w = p.getWorld();
    p.updateInventory();
    this.cooldown2.add(p);
    w.playSound(p.getLocation(), Sound.ENTITY_BAT_TAKEOFF, 5.0F, 1.0F);
    ShieldEffect Effect = new ShieldEffect(Main.effectManager);
    Effect.setLocation(p.getLocation());
    Effect.speed = 20.0F;
    Effect.radius = 2;
    Effect.particle = ParticleEffect.REDSTONE;
    Effect.color = Color.BLUE;
    Effect.iterations = 25;
    Effect.start();
    Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(this.plugin, new Runnable()
    {
      public void run()
      {
        Gun.this.cooldown2.remove(p);
      }
    }, Main.settings.getConfig().getInt("Gun2.CooldownTime"));
  }
  
  /**
   * Same flow for bones and the Gun3 keys, with a single-iteration helix and a wither death sound
   * at volume 1 instead of the bat sound at volume 5.
   */
  @EventHandler
  public void Helix(PlayerInteractEvent e)
  {
    final Player p = e.getPlayer();
    if ((e.getAction() != Action.RIGHT_CLICK_AIR) && (e.getAction() != Action.RIGHT_CLICK_BLOCK)) {
      return;
    }
    if (e.getPlayer().getItemInHand().getType() != Material.BONE) {
      return;
    }
    if (!Main.settings.getConfig().getString("Gun3.Name").replaceAll("&", "§").equals(e.getPlayer().getItemInHand().getItemMeta().getDisplayName())) {
      return;
    }
    // Here the effect and sound come before the player is added to the list, which makes no
    // difference because all of it runs in the same tick.
    if (this.cooldown3.contains(p))
    {
      p.sendMessage(ChatColor.GREEN + " MagicHubGun" + ChatColor.GRAY + " > " + Main.settings.getConfig().getString("Messages.reloading").replaceAll("&", "§"));
      p.updateInventory();
      return;
    }
    World w = p.getWorld();
    HelixEffect Effect = new HelixEffect(Main.effectManager);
    Effect.setLocation(p.getLocation());
    Effect.speed = 2.0F;
    Effect.radius = 2.0F;
    Effect.particle = ParticleEffect.SPELL;
    Effect.iterations = 1;
    Effect.start();
    
    w.playSound(p.getLocation(), Sound.ENTITY_WITHER_DEATH, 1.0F, 1.0F);
    this.cooldown3.add(p);
    Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(this.plugin, new Runnable()
    {
      public void run()
      {
        Gun.this.cooldown3.remove(p);
      }
    }, Main.settings.getConfig().getInt("Gun3.CooldownTime"));
  }
  
  /**
   * Same flow for torches and the Gun4 keys; it plays no sound and leaves the cone's speed at the
   * library default.
   */
  @EventHandler
  public void Flame(PlayerInteractEvent e)
  {
    final Player p = e.getPlayer();
    if ((e.getAction() != Action.RIGHT_CLICK_AIR) && (e.getAction() != Action.RIGHT_CLICK_BLOCK)) {
      return;
    }
    if (e.getPlayer().getItemInHand().getType() != Material.TORCH) {
      return;
    }
    if (!Main.settings.getConfig().getString("Gun4.Name").replaceAll("&", "§").equals(e.getPlayer().getItemInHand().getItemMeta().getDisplayName())) {
      return;
    }
    if (this.cooldown4.contains(p))
    {
      p.sendMessage(ChatColor.GREEN + " MagicHubGun" + ChatColor.GRAY + " > " + Main.settings.getConfig().getString("Messages.reloading").replaceAll("&", "§"));
      p.updateInventory();
      return;
    }
    ConeEffect Effect = new ConeEffect(Main.effectManager);
    Effect.setLocation(p.getEyeLocation());
    Effect.particle = ParticleEffect.FLAME;
    Effect.iterations = 20;
    Effect.start();
    
    this.cooldown4.add(p);
    Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(this.plugin, new Runnable()
    {
      public void run()
      {
        Gun.this.cooldown4.remove(p);
      }
    }, Main.settings.getConfig().getInt("Gun4.CooldownTime"));
  }
  
  /**
   * Same flow for buckets and the Gun5 keys, using a warp effect of 4 rings, 400 particles and a
   * radius of 1.5.
   */
  @EventHandler
  public void Gun5(PlayerInteractEvent e)
  {
    final Player p = e.getPlayer();
    if ((e.getAction() != Action.RIGHT_CLICK_AIR) && (e.getAction() != Action.RIGHT_CLICK_BLOCK)) {
      return;
    }
    if (e.getPlayer().getItemInHand().getType() != Material.BUCKET) {
      return;
    }
    if (!Main.settings.getConfig().getString("Gun5.Name").replaceAll("&", "§").equals(e.getPlayer().getItemInHand().getItemMeta().getDisplayName())) {
      return;
    }
    if (this.cooldown5.contains(p))
    {
      p.sendMessage(ChatColor.GREEN + " MagicHubGun" + ChatColor.GRAY + " > " + Main.settings.getConfig().getString("Messages.reloading").replaceAll("&", "§"));
      p.updateInventory();
      return;
    }
    WarpEffect Effect = new WarpEffect(Main.effectManager);
    // setEntity binds the effect to the player rather than to a fixed point, so it moves with them
    // while it runs.
    Effect.setEntity(p);
    Effect.speed = 1.0F;
    Effect.particle = ParticleEffect.VILLAGER_HAPPY;
    Effect.iterations = 2;
    Effect.particles = 400;
    Effect.radius = 1.5F;
    Effect.rings = 4;
    Effect.grow = -1.0F;
    Effect.start();
    
    this.cooldown5.add(p);
    Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(this.plugin, new Runnable()
    {
      public void run()
      {
        Gun.this.cooldown5.remove(p);
      }
    }, Main.settings.getConfig().getInt("Gun5.CooldownTime"));
  }
  
  /**
   * Same flow for blaze rods and the Gun6 keys, with a redstone cone from the eyes and no sound.
   */
  @EventHandler
  public void Gun6(PlayerInteractEvent e)
  {
    final Player p = e.getPlayer();
    if ((e.getAction() != Action.RIGHT_CLICK_AIR) && (e.getAction() != Action.RIGHT_CLICK_BLOCK)) {
      return;
    }
    if (e.getPlayer().getItemInHand().getType() != Material.BLAZE_ROD) {
      return;
    }
    if (!Main.settings.getConfig().getString("Gun6.Name").replaceAll("&", "§").equals(e.getPlayer().getItemInHand().getItemMeta().getDisplayName())) {
      return;
    }
    if (this.cooldown6.contains(p))
    {
      p.sendMessage(ChatColor.GREEN + " MagicHubGun" + ChatColor.GRAY + " > " + Main.settings.getConfig().getString("Messages.reloading").replaceAll("&", "§"));
      p.updateInventory();
      return;
    }
    ConeEffect Effect = new ConeEffect(Main.effectManager);
    Effect.setLocation(p.getEyeLocation());
    Effect.particle = ParticleEffect.REDSTONE;
    Effect.iterations = 20;
    Effect.start();
    
    this.cooldown6.add(p);
    Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(this.plugin, new Runnable()
    {
      public void run()
      {
        Gun.this.cooldown6.remove(p);
      }
    }, Main.settings.getConfig().getInt("Gun6.CooldownTime"));
  }
}
