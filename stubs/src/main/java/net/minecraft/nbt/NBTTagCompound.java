// Stand-in for Minecraft 1.7.10's net.minecraft.nbt.NBTTagCompound: only the members the mods call.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

/** Named tags. A missing key reads as 0, "", false, an empty array, compound or list. */
public class NBTTagCompound extends NBTBase {
    /**
     * A LinkedHashMap keeps keys in insertion order, so iteration, text output and copies follow
     * the order of the put calls, whereas Minecraft 1.7.10 stores tags in a HashMap whose order is
     * unspecified.
     */
    final Map<String, NBTBase> tags = new LinkedHashMap<String, NBTBase>();

    @Override
    public byte func_74732_a() {
        return 10;
    }

    /** copy */
    @Override
    public NBTBase func_74737_b() {
        NBTTagCompound c = new NBTTagCompound();
        for (Map.Entry<String, NBTBase> e : tags.entrySet()) c.tags.put(e.getKey(), e.getValue().func_74737_b());
        return c;
    }

    /** setTag */
    public void func_74782_a(String key, NBTBase tag) {
        tags.put(key, tag);
    }

    /** setByte */
    public void func_74774_a(String key, byte v) {
        tags.put(key, new Value(1, v));
    }

    /** setShort */
    public void func_74777_a(String key, short v) {
        tags.put(key, new Value(2, v));
    }

    /** setInteger */
    public void func_74768_a(String key, int v) {
        tags.put(key, new Value(3, v));
    }

    /** setLong */
    public void func_74772_a(String key, long v) {
        tags.put(key, new Value(4, v));
    }

    /** setDouble */
    public void func_74780_a(String key, double v) {
        tags.put(key, new Value(6, v));
    }

    /** setString */
    public void func_74778_a(String key, String v) {
        tags.put(key, new Value(8, v));
    }

    /** setIntArray */
    public void func_74783_a(String key, int[] v) {
        tags.put(key, new Value(11, v));
    }

    /** setBoolean */
    public void func_74757_a(String key, boolean v) {
        func_74774_a(key, (byte) (v ? 1 : 0));
    }

    /** getTag */
    public NBTBase func_74781_a(String key) {
        return tags.get(key);
    }

    /** hasKey */
    public boolean func_74764_b(String key) {
        return tags.containsKey(key);
    }

    /** hasKey with a type id (99: any number) */
    public boolean func_150297_b(String key, int type) {
        NBTBase t = tags.get(key);
        if (t == null) return false;
        byte id = t.func_74732_a();
        return id == type || (type == 99 && id >= 1 && id <= 6);
    }

    /** removeTag */
    public void func_82580_o(String key) {
        tags.remove(key);
    }

    private Number number(String key) {
        NBTBase t = tags.get(key);
        return t instanceof Value && ((Value) t).value instanceof Number ? (Number) ((Value) t).value : 0;
    }

    /** getByte */
    public byte func_74771_c(String key) {
        return number(key).byteValue();
    }

    /** getShort */
    public short func_74765_d(String key) {
        return number(key).shortValue();
    }

    /** getInteger */
    public int func_74762_e(String key) {
        return number(key).intValue();
    }

    /** getLong */
    public long func_74763_f(String key) {
        return number(key).longValue();
    }

    /** getDouble */
    public double func_74769_h(String key) {
        return number(key).doubleValue();
    }

    /** getBoolean */
    public boolean func_74767_n(String key) {
        return func_74771_c(key) != 0;
    }

    /** getString */
    public String func_74779_i(String key) {
        NBTBase t = tags.get(key);
        return t instanceof Value && ((Value) t).value instanceof String ? (String) ((Value) t).value : "";
    }

    /** getIntArray */
    public int[] func_74759_k(String key) {
        NBTBase t = tags.get(key);
        return t instanceof Value && ((Value) t).value instanceof int[] ? (int[]) ((Value) t).value : new int[0];
    }

    /** getCompoundTag */
    public NBTTagCompound func_74775_l(String key) {
        NBTBase t = tags.get(key);
        return t instanceof NBTTagCompound ? (NBTTagCompound) t : new NBTTagCompound();
    }

    /** getTagList: the list if its elements have the given type (or it is empty), else an empty list */
    public NBTTagList func_150295_c(String key, int type) {
        NBTBase t = tags.get(key);
        if (t instanceof NBTTagList) {
            NBTTagList l = (NBTTagList) t;
            if (l.func_74745_c() == 0 || l.type == type) return l;
        }
        return new NBTTagList();
    }

    @Override
    void write(StringBuilder sb) {
        sb.append('{');
        boolean first = true;
        for (Map.Entry<String, NBTBase> e : tags.entrySet()) {
            if (!first) sb.append(',');
            first = false;
            String k = e.getKey();
            if (k.matches("[A-Za-z0-9_.+-]+")) sb.append(k);
            else quote(sb, k);
            sb.append(':');
            e.getValue().write(sb);
        }
        sb.append('}');
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NBTTagCompound && tags.equals(((NBTTagCompound) o).tags);
    }

    @Override
    public int hashCode() {
        return tags.hashCode();
    }
}
