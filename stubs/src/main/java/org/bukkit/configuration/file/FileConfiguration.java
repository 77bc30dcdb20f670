// Stand-in.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    private final Map<String, Object> values = new LinkedHashMap<>();
    private final File file;
    private String header;
    // Reads the file, if there is one.
    public FileConfiguration(File file) {
        this.file = file;
        try {
            String text = new String(Files.readAllBytes(file.toPath()));
            if (text.startsWith("# "))
                header = text.substring(2, text.indexOf('\n'));
            values.putAll(new Yaml().load(text));
        } catch (IOException e) {
        }
    }
    public FileConfiguration options() {
        return this;
    }
    public FileConfiguration header(String value) {
        header = value;
        return this;
    }
    /**
     * Dotted paths stay flat keys, where Bukkit nests them in sections.
     */
    public void set(String path, Object value) {
        values.put(path, value);
    }
    public boolean getBoolean(String path) {
        return getBoolean(path, false);
    }
    public boolean getBoolean(String path, boolean def) {
        return values.get(path) instanceof Boolean ? (Boolean) values.get(path) : def;
    }
    /**
     * Only Integer values count; Bukkit converts any number.
     */
    public int getInt(String path) {
        return values.get(path) instanceof Integer ? (Integer) values.get(path) : 0;
    }
    public void save() {
        String text = new Yaml().dumpAsMap(values);
        file.getParentFile().mkdirs();
        try {
            Files.write(file.toPath(), (header == null ? text : "# " + header + "\n" + text).getBytes());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
