// Stand-in for CustomNPCs' noppes.npcs.NBTTags: only the members the mods call.
package noppes.npcs;

import java.util.Map;
import net.minecraft.nbt.NBTTagCompound;

public class NBTTags {
    /** Each key of the map as a string tag holding its value. */
    public static NBTTagCompound nbtStringStringMap(Map<String, String> map) {
        NBTTagCompound compound = new NBTTagCompound();
        for (Map.Entry<String, String> e : map.entrySet()) compound.func_74778_a(e.getKey(), e.getValue());
        return compound;
    }
}
