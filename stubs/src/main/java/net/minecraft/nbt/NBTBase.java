// Stand-in for Minecraft 1.7.10's net.minecraft.nbt.NBTBase: only the members the mods call.
package net.minecraft.nbt;

import java.util.Arrays;

/**
 * A tag. Type ids as in NBT: 1 byte, 2 short, 3 int, 4 long, 5 float, 6 double, 7 byte array,
 * 8 string, 9 list, 10 compound, 11 int array. toString() gives the text JsonToNBT reads back.
 */
public abstract class NBTBase {
    /** getId */
    public abstract byte func_74732_a();

    /** copy */
    public abstract NBTBase func_74737_b();

    /** Appends the text form of this tag (read back by JsonToNBT). */
    abstract void write(StringBuilder sb);

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        write(sb);
        return sb.toString();
    }

    static void quote(StringBuilder sb, String s) {
        sb.append('"');
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '"' || c == '\\') sb.append('\\');
            if (c == '\n') { sb.append("\\n"); continue; }
            sb.append(c);
        }
        sb.append('"');
    }

    /** One value tag: a number, a string, a byte array or an int array, with its NBT type id. */
    static final class Value extends NBTBase {
        final byte id;
        final Object value;

        Value(int id, Object value) {
            this.id = (byte) id;
            this.value = value;
        }

        @Override
        public byte func_74732_a() {
            return id;
        }

        @Override
        public NBTBase func_74737_b() {
            if (value instanceof int[]) return new Value(id, ((int[]) value).clone());
            if (value instanceof byte[]) return new Value(id, ((byte[]) value).clone());
            return new Value(id, value);
        }

        Number number() {
            return value instanceof Number ? (Number) value : null;
        }

        @Override
        void write(StringBuilder sb) {
            switch (id) {
                case 1: sb.append(value).append('b'); break;
                case 2: sb.append(value).append('s'); break;
                case 4: sb.append(value).append('L'); break;
                case 5: sb.append(value).append('f'); break;
                case 6: sb.append(value).append('d'); break;
                case 8: quote(sb, (String) value); break;
                case 7: {
                    byte[] a = (byte[]) value;
                    sb.append("[B;");
                    for (int i = 0; i < a.length; i++) sb.append(i > 0 ? "," : "").append(a[i]).append('b');
                    sb.append(']');
                    break;
                }
                case 11: {
                    int[] a = (int[]) value;
                    sb.append("[I;");
                    for (int i = 0; i < a.length; i++) sb.append(i > 0 ? "," : "").append(a[i]);
                    sb.append(']');
                    break;
                }
                default: sb.append(value);
            }
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Value)) return false;
            Value v = (Value) o;
            if (v.id != id) return false;
            if (value instanceof int[]) return Arrays.equals((int[]) value, (int[]) v.value);
            if (value instanceof byte[]) return Arrays.equals((byte[]) value, (byte[]) v.value);
            return value.equals(v.value);
        }

        @Override
        public int hashCode() {
            if (value instanceof int[]) return Arrays.hashCode((int[]) value) ^ id;
            if (value instanceof byte[]) return Arrays.hashCode((byte[]) value) ^ id;
            return value.hashCode() ^ id;
        }
    }
}
