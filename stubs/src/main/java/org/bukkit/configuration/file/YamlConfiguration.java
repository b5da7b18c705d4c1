/* Stand-in for the Bukkit server API: a FileConfiguration read and written as YAML with SnakeYAML. */
package org.bukkit.configuration.file;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public class YamlConfiguration extends FileConfiguration {
    @Override
    protected Map<String, Object> parse(String text) throws InvalidConfigurationException {
        Object root;
        try {
            root = new Yaml().load(text);
        } catch (YAMLException e) {
            throw new InvalidConfigurationException("The file is not valid YAML", e);
        }
        if (root == null) {
            return new LinkedHashMap<>();
        }
        if (!(root instanceof Map)) {
            throw new InvalidConfigurationException("The top level of the file is not a map", null);
        }
        return (Map<String, Object>) root;
    }

    @Override
    protected String dump(Map<String, Object> values) {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        // An empty map comes out as {} here, whereas Bukkit writes an empty file.
        return new Yaml(options).dump(values);
    }
}
