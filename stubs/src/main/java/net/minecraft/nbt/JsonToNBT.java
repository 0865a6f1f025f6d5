// Stand-in for Minecraft 1.7.10's net.minecraft.nbt.JsonToNBT: only the members the mods call.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the text NBTBase.toString() writes: {key:value,...}, [v,...], [I;1,2], [B;1b,2b],
 * "string", numbers with suffix b s L f d (none: int, or double with a dot). Bare words are
 * strings, "N:" index prefixes in lists are skipped, a plain [1,2,3] is an int array.
 */
public class JsonToNBT {
    private final String s;
    private int p;

    private JsonToNBT(String s) {
        this.s = s;
    }

    /** func_150315_a: parses the text; throws IllegalArgumentException when it is not valid */
    public static NBTBase func_150315_a(String text) {
        JsonToNBT r = new JsonToNBT(text);
        NBTBase t = r.value();
        r.skip();
        if (r.p != r.s.length()) throw r.error("trailing text");
        return t;
    }

    private IllegalArgumentException error(String what) {
        // Failures come out as an unchecked IllegalArgumentException, whereas Minecraft 1.7.10's
        // JsonToNBT throws its checked NBTException.
        return new IllegalArgumentException("Invalid NBT (" + what + ") at " + p + ": " + s);
    }

    private void skip() {
        while (p < s.length() && Character.isWhitespace(s.charAt(p))) p++;
    }

    private char peek() {
        skip();
        if (p >= s.length()) throw error("unexpected end");
        return s.charAt(p);
    }

    private void expect(char c) {
        if (peek() != c) throw error("expected '" + c + "'");
        p++;
    }

    private NBTBase value() {
        char c = peek();
        if (c == '{') return compound();
        if (c == '[') return list();
        if (c == '"') return new NBTBase.Value(8, quoted());
        return word(bare());
    }

    private NBTTagCompound compound() {
        expect('{');
        NBTTagCompound c = new NBTTagCompound();
        while (peek() != '}') {
            String key = peek() == '"' ? quoted() : bare();
            expect(':');
            c.func_74782_a(key, value());
            if (peek() == ',') p++;
            else if (peek() != '}') throw error("expected ',' or '}'");
        }
        p++;
        return c;
    }

    private NBTBase list() {
        expect('[');
        skip();
        // The I; and B; typed-array prefixes are read here, though Minecraft 1.7.10's parser has
        // no such syntax.
        if (s.startsWith("I;", p) || s.startsWith("B;", p)) {
            boolean ints = s.charAt(p) == 'I';
            p += 2;
            List<Number> nums = new ArrayList<Number>();
            while (peek() != ']') {
                NBTBase v = word(bare());
                if (!(v instanceof NBTBase.Value) || !(((NBTBase.Value) v).value instanceof Number)) throw error("number");
                nums.add((Number) ((NBTBase.Value) v).value);
                if (peek() == ',') p++;
            }
            p++;
            return array(ints, nums);
        }
        List<NBTBase> items = new ArrayList<NBTBase>();
        boolean allInts = true;
        while (peek() != ']') {
            int mark = p;
            String idx = bare();
            if (idx.matches("\\d+") && peek() == ':') p++;
            else p = mark;
            NBTBase v = value();
            allInts &= v.func_74732_a() == 3;
            items.add(v);
            if (peek() == ',') p++;
            else if (peek() != ']') throw error("expected ',' or ']'");
        }
        p++;
        if (allInts && !items.isEmpty()) {
            List<Number> nums = new ArrayList<Number>();
            for (NBTBase v : items) nums.add((Number) ((NBTBase.Value) v).value);
            return array(true, nums);
        }
        NBTTagList l = new NBTTagList();
        for (NBTBase v : items) l.func_74742_a(v);
        return l;
    }

    private static NBTBase array(boolean ints, List<Number> nums) {
        if (ints) {
            int[] a = new int[nums.size()];
            for (int i = 0; i < a.length; i++) a[i] = nums.get(i).intValue();
            return new NBTBase.Value(11, a);
        }
        byte[] a = new byte[nums.size()];
        for (int i = 0; i < a.length; i++) a[i] = nums.get(i).byteValue();
        return new NBTBase.Value(7, a);
    }

    private String quoted() {
        expect('"');
        StringBuilder sb = new StringBuilder();
        while (true) {
            if (p >= s.length()) throw error("unterminated string");
            char c = s.charAt(p++);
            if (c == '"') return sb.toString();
            if (c == '\\' && p < s.length()) {
                c = s.charAt(p++);
                if (c == 'n') c = '\n';
            }
            sb.append(c);
        }
    }

    private String bare() {
        skip();
        int start = p;
        while (p < s.length() && ",:]}[{\"".indexOf(s.charAt(p)) < 0) p++;
        return s.substring(start, p).trim();
    }

    private NBTBase word(String w) {
        if (w.isEmpty()) throw error("empty value");
        try {
            if (w.matches("[-+]?\\d+[bB]")) return new NBTBase.Value(1, Byte.parseByte(cut(w)));
            if (w.matches("[-+]?\\d+[sS]")) return new NBTBase.Value(2, Short.parseShort(cut(w)));
            if (w.matches("[-+]?\\d+[lL]")) return new NBTBase.Value(4, Long.parseLong(cut(w)));
            if (w.matches("[-+]?\\d+")) return new NBTBase.Value(3, Integer.parseInt(w));
            String dec = "[-+]?(\\d+\\.?\\d*|\\.\\d+)([eE][-+]?\\d+)?";
            if (w.matches(dec + "[fF]")) return new NBTBase.Value(5, Float.parseFloat(cut(w)));
            if (w.matches(dec + "[dD]?")) return new NBTBase.Value(6, Double.parseDouble(w.matches(".*[dD]") ? cut(w) : w));
        } catch (NumberFormatException e) {
            // out of range: kept as text below
        }
        if (w.equals("true") || w.equals("false")) return new NBTBase.Value(1, (byte) (w.equals("true") ? 1 : 0));
        return new NBTBase.Value(8, w);
    }

    private static String cut(String w) {
        return w.substring(0, w.length() - 1);
    }
}
