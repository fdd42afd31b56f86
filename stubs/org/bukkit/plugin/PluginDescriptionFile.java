// Stand-in for the Bukkit API (see README).
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** The plug-in's plugin.yml. */
public class PluginDescriptionFile {
    private final Map<String, Object> values;

    public PluginDescriptionFile(InputStream stream) { values = new Yaml().load(stream); }

    /**
     * A missing key gives the text "null" here; Bukkit rejects the file.
     */
    public String getMain() { return String.valueOf(values.get("main")); }

    public String getVersion() { return String.valueOf(values.get("version")); }
}
