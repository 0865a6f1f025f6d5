// Stand-in for Minecraft 1.7.10's net.minecraft.nbt.NBTTagList: only the members the mods call.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;

/** A list of tags of one type. */
public class NBTTagList extends NBTBase {
    final List<NBTBase> tags = new ArrayList<NBTBase>();
    /** type id of the elements, 0 while empty */
    byte type = 0;

    @Override
    public byte func_74732_a() {
        return 9;
    }

    /** copy */
    @Override
    public NBTBase func_74737_b() {
        NBTTagList l = new NBTTagList();
        l.type = type;
        for (NBTBase t : tags) l.tags.add(t.func_74737_b());
        return l;
    }

    /** appendTag: ignored when the type differs from the list's */
    public void func_74742_a(NBTBase tag) {
        if (type == 0) type = tag.func_74732_a();
        else if (type != tag.func_74732_a()) return;
        tags.add(tag);
    }

    /** tagCount */
    public int func_74745_c() {
        return tags.size();
    }

    /** getCompoundTagAt: an empty compound when out of range or not a compound */
    public NBTTagCompound func_150305_b(int i) {
        if (i >= 0 && i < tags.size() && tags.get(i) instanceof NBTTagCompound) return (NBTTagCompound) tags.get(i);
        return new NBTTagCompound();
    }

    @Override
    void write(StringBuilder sb) {
        sb.append('[');
        for (int i = 0; i < tags.size(); i++) {
            if (i > 0) sb.append(',');
            tags.get(i).write(sb);
        }
        sb.append(']');
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NBTTagList && type == ((NBTTagList) o).type && tags.equals(((NBTTagList) o).tags);
    }

    @Override
    public int hashCode() {
        return tags.hashCode() ^ type;
    }
}
