// Stand-in for Forge's net.minecraftforge.common.config.Property: only the members the mods call.
package net.minecraftforge.common.config;

/** One config value, kept as text (an unreadable number or boolean reads as the default). */
public class Property {
    private final Configuration owner;
    private String value;
    String comment;
    String defaultValue;

    Property(Configuration owner, String value, String comment, String defaultValue) {
        this.owner = owner;
        this.value = value;
        this.comment = comment;
        this.defaultValue = defaultValue;
    }

    public String getString() {
        return value;
    }

    public int getInt() {
        try {
            // Trims first, unlike Forge, where padded text such as " 5" gives the default.
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue == null ? 0 : new Property(owner, defaultValue, null, null).getInt();
        }
    }

    public double getDouble() {
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue == null ? 0 : new Property(owner, defaultValue, null, null).getDouble();
        }
    }

    public boolean getBoolean() {
        String v = value.trim();
        if (!v.equalsIgnoreCase("true") && !v.equalsIgnoreCase("false") && defaultValue != null) {
            return Boolean.parseBoolean(defaultValue);
        }
        return Boolean.parseBoolean(v);
    }

    public void set(String v) {
        // Forge flags a change on every set; here an equal value flags nothing.
        if (!v.equals(value)) {
            value = v;
            owner.changed = true;
        }
    }

    public void set(int v) {
        set(Integer.toString(v));
    }

    public void set(double v) {
        set(Double.toString(v));
    }

    public void set(boolean v) {
        set(Boolean.toString(v));
    }
}
