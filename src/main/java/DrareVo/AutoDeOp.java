package DrareVo;

import java.io.File;
import java.io.IOException;
import java.util.logging.Logger;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Plugin entry point. The loaded config is kept in static fields so that PlayerListener can read
 * it without holding a reference to this instance.
 */
public class AutoDeOp extends JavaPlugin{
 
 

 public final Logger log = Logger.getLogger("Minecraft");
 
 public static File file;
 public static FileConfiguration config;
 

 
 @Override
 public void onEnable(){
	 
	 // Order matters here. config must be loaded before addDefaults reads it, and before the
	 // listener is registered, because both use the static config field.
	 loadConfig(); // Load in the config file.
     addDefaults(); // Put in the default stuffs if the config file is a fresh install.
    
    PluginDescriptionFile pluginFile = this.getDescription();
    log.info("[AutoDeOp] Version " + pluginFile.getVersion() + " enabled.");  
    // The listener is registered last, so every handler sees a config that already has the default
    // keys.
    getServer().getPluginManager().registerEvents(new PlayerListener(), this);
 }

 @Override
 public void onDisable() {
  PluginDescriptionFile pluginFile = this.getDescription();
  log.info("[AutoDeOp] Version " + pluginFile.getVersion() + " disabled.");
 }

 
 
  public static void loadConfig() {
	    // Check to see if the directory is there, if it isn't make it.
	        if(!new File("plugins/AutoDeOp").exists()) {
	                new File("plugins/AutoDeOp").mkdirs();
	        }
	        
	        // This path is relative to the server's working directory. It does not come from
	        // getDataFolder().
	        file = new File("plugins/AutoDeOp/config.yml");
	        if(!file.exists()) {
	                try {
	                        file.createNewFile();
	                } catch (IOException e) {
	                        System.out.println("Failed to load or create config. Check read/write permissions.");
	                        e.printStackTrace();
	                }
	        }
	       config = YamlConfiguration.loadConfiguration(file);
	 
	       /**
	         * Bascially I check to see if config.yml is there or not if not
	         * it will create a new blank file. If its already there it does
	         * nothing. 
	         * 
	         * Also I use YamlConfiguration which is a class under the Yaml
	         * library for doing all of the conig stuff. It will make yaml. 
	         */

	    }

/**
 * This needs loadConfig to have run first, because config is still null until then. Only missing
 * keys are set, so values an admin already entered are kept. The save writes any new keys back
 * into the file.
 */
public static void addDefaults() {
	      /**
	       * Check to see if the config entry exists, if it doesnt
	       * then add it with the default values. This will default
	       * all fields so that they exists regarldess of wheter or not
	       * your plugin is a fresh install or updating.
	       */
	      if(!config.contains("Player1")) {
	              config.set("Player1", "");
	      }
	      if(!config.contains("Player2")) {
	          config.set("Player2", "");
			}
	      if(!config.contains("Player3")) {
	          config.set("Player3", "");
			}
	      if(!config.contains("Player4")) {
	          config.set("Player4", "");
			}
	      if(!config.contains("Player5")) {
	          config.set("Player5", "");
			}
	      if(!config.contains("Player6")) {
	          config.set("Player6", "");
			}
	      if(!config.contains("Player7")) {
	          config.set("Player7", "");
			}
	      if(!config.contains("Player8")) {
	          config.set("Player8", "");
			}
	      if(!config.contains("Player9")) {
	          config.set("Player9", "");
			}
	      if(!config.contains("Player10")) {
	          config.set("Player10", "");
			}
	      // This is stored as the string "True", not as a boolean. PlayerListener compares it with
	      // "true" and ignores case.
	      if(!config.contains("Gamemode Survival Check")) {
	          config.set("Gamemode Survival Check", "True");
			}

	      try {
	              config.save(file);
	      } catch (IOException e) {
	              e.printStackTrace();
	      }
	}
}
