/*
 * Stand-in for the Bukkit server API: values under dotted paths in nested maps, with defaults,
 * loaded from and saved to a file.
 */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.InvalidConfigurationException;

public abstract class FileConfiguration {
    public static class Options {
        private String header;
        private boolean copyHeader;
        private boolean copyDefaults;

        public Options header(String header) {
            this.header = header;
            return this;
        }

        public Options copyHeader(boolean copyHeader) {
            this.copyHeader = copyHeader;
            return this;
        }

        public Options copyDefaults(boolean copyDefaults) {
            this.copyDefaults = copyDefaults;
            return this;
        }
    }

    private Map<String, Object> values = new LinkedHashMap<>();
    private final Map<String, Object> defaults = new LinkedHashMap<>();
    private final Options options = new Options();

    public Options options() {
        return options;
    }

    public void addDefault(String path, Object value) {
        defaults.put(path, value);
    }

    /** The value at the path, else the default given for it, else null. */
    private Object get(String path) {
        Object value = find(path);
        return value != null ? value : defaults.get(path);
    }

    public String getString(String path) {
        Object value = get(path);
        return value != null ? value.toString() : null;
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(get(path));
    }

    /** Replaces the values with the file's; a missing file throws FileNotFoundException. */
    public void load(File file) throws IOException, InvalidConfigurationException {
        try (InputStream in = new FileInputStream(file)) {
            values = parse(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /**
     * Writes the header as comment lines when copyHeader is on, then the values, with every
     * default they lack added when copyDefaults is on.
     */
    public void save(File file) throws IOException {
        if (options.copyDefaults) {
            defaults.forEach((path, value) -> {
                if (find(path) == null) {
                    set(path, value);
                }
            });
        }
        StringBuilder text = new StringBuilder();
        if (options.copyHeader && options.header != null) {
            for (String line : options.header.split("\n", -1)) {
                text.append("# ").append(line).append('\n');
            }
        }
        // Writes straight to the path, so the folder must already exist; Bukkit's save creates any
        // missing parent folders first.
        Files.writeString(file.toPath(), text.append(dump(values)));
    }

    protected abstract Map<String, Object> parse(String text) throws InvalidConfigurationException;

    protected abstract String dump(Map<String, Object> values);

    private Object find(String path) {
        Object value = values;
        for (String key : path.split("\\.")) {
            if (!(value instanceof Map)) {
                return null;
            }
            value = ((Map<?, ?>) value).get(key);
        }
        return value;
    }

    private void set(String path, Object value) {
        Map<String, Object> section = values;
        String[] keys = path.split("\\.");
        for (int i = 0; i < keys.length - 1; i++) {
            if (!(section.get(keys[i]) instanceof Map)) {
                section.put(keys[i], new LinkedHashMap<String, Object>());
            }
            section = (Map<String, Object>) section.get(keys[i]);
        }
        section.put(keys[keys.length - 1], value);
    }
}
