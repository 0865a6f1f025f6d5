// Stand-in for Minecraft 1.7.10's net.minecraft.init.Items: only the members the mods call.
package net.minecraft.init;

import net.minecraft.item.Item;

public class Items {
    /** feather */
    public static final Item field_151008_G = (Item) Item.field_150901_e.func_82594_a("minecraft:feather");
    /** skull */
    public static final Item field_151144_bL = (Item) Item.field_150901_e.func_82594_a("minecraft:skull");
}
