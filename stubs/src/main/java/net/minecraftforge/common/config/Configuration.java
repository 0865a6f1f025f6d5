// Stand-in for Forge's net.minecraftforge.common.config.Configuration: only the members the mods call.
package net.minecraftforge.common.config;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A config file in a plain own format: "[category]" lines, then "key=value" lines;
 * "# " lines are comments. Values outside [min, max] are clamped by the getInt/getFloat helpers.
 */
public class Configuration {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private final File file;
    private final Map<String, Map<String, Property>> categories = new LinkedHashMap<String, Map<String, Property>>();
    boolean changed;

    public Configuration(File file) {
        this.file = file;
        // Forge catches a failed load at this point, renames the file with an ".errored" suffix
        // and loads again, but this stub lets the RuntimeException from load escape.
        load();
    }

    public void load() {
        categories.clear();
        changed = false;
        // Forge's Configuration reads and writes a typed format ("S:key=value", "name { }") and
        // creates a missing file on load, but this stub only knows its own plain format and writes
        // nothing until save.
        if (!file.isFile()) return;
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file), UTF8));
            try {
                String category = "general";
                String line;
                while ((line = in.readLine()) != null) {
                    String t = line.trim();
                    if (t.isEmpty() || t.startsWith("#")) continue;
                    if (t.startsWith("[") && t.endsWith("]")) {
                        category = t.substring(1, t.length() - 1).trim();
                    } else if (t.indexOf('=') > 0) {
                        int eq = t.indexOf('=');
                        category(category).put(t.substring(0, eq).trim(), new Property(this, t.substring(eq + 1).trim(), null, null));
                    }
                }
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new RuntimeException("Cannot read " + file, e);
        }
    }

    public void save() {
        try {
            File dir = file.getAbsoluteFile().getParentFile();
            if (dir != null) dir.mkdirs();
            Writer out = new OutputStreamWriter(new FileOutputStream(file), UTF8);
            try {
                for (Map.Entry<String, Map<String, Property>> c : categories.entrySet()) {
                    out.write("[" + c.getKey() + "]\n");
                    for (Map.Entry<String, Property> e : c.getValue().entrySet()) {
                        if (e.getValue().comment != null) out.write("# " + e.getValue().comment.replace("\n", " ") + "\n");
                        out.write(e.getKey() + "=" + e.getValue().getString() + "\n");
                    }
                    out.write("\n");
                }
            } finally {
                out.close();
            }
            changed = false;
        } catch (IOException e) {
            throw new RuntimeException("Cannot write " + file, e);
        }
    }

    /** true when a value was added or changed since load/save. */
    public boolean hasChanged() {
        return changed;
    }

    public Property get(String category, String key, String defaultValue) {
        return get(category, key, defaultValue, null);
    }

    public Property get(String category, String key, String defaultValue, String comment) {
        Map<String, Property> c = category(category);
        Property p = c.get(key);
        if (p == null) {
            p = new Property(this, defaultValue, comment, defaultValue);
            c.put(key, p);
            changed = true;
        } else {
            // a loaded value: attach the caller's comment and default
            if (comment != null) p.comment = comment;
            p.defaultValue = defaultValue;
        }
        return p;
    }

    public Property get(String category, String key, int defaultValue) {
        return get(category, key, Integer.toString(defaultValue), null);
    }

    public Property get(String category, String key, boolean defaultValue) {
        return get(category, key, Boolean.toString(defaultValue), null);
    }

    public Property get(String category, String key, double defaultValue) {
        return get(category, key, Double.toString(defaultValue), null);
    }

    /** The value is clamped to [min, max] when read back. */
    public Property get(String category, String key, double defaultValue, String comment, double min, double max) {
        Property p = get(category, key, Double.toString(defaultValue), comment);
        double v = p.getDouble();
        if (v < min || v > max) p.set(Math.max(min, Math.min(max, v)));
        return p;
    }

    public boolean getBoolean(String name, String category, boolean defaultValue, String comment) {
        return get(category, name, Boolean.toString(defaultValue), comment).getBoolean();
    }

    public int getInt(String name, String category, int defaultValue, int minValue, int maxValue, String comment) {
        Property p = get(category, name, Integer.toString(defaultValue), comment);
        int v = p.getInt();
        if (v < minValue || v > maxValue) {
            v = Math.max(minValue, Math.min(maxValue, v));
            // Forge's getInt returns the clamped value but leaves the stored property as it was,
            // whereas this stub writes it back, so the clamped value is what save writes.
            p.set(v);
        }
        return v;
    }

    private Map<String, Property> category(String name) {
        Map<String, Property> c = categories.get(name);
        if (c == null) {
            c = new LinkedHashMap<String, Property>();
            categories.put(name, c);
        }
        return c;
    }
}
