/*
 * Creates and registers fifty each of rings, amulets, bracelets and quest items, 200 items in all,
 * and keeps each in a static array indexed by its number. The arrays are filled only by init;
 * before it runs, every entry is null.
 */
package com.mivatia.item;

import cpw.mods.fml.common.registry.GameRegistry;

import net.minecraft.item.Item;

public class ModItems {

    public static final int COUNT = 50;

    public static ItemRing[]     rings     = new ItemRing[COUNT];
    public static ItemAmulet[]   amulets   = new ItemAmulet[COUNT];
    public static ItemBracelet[] bracelets = new ItemBracelet[COUNT];
    public static ItemQuest[]    quests    = new ItemQuest[COUNT];

    public static void init() {
        for (int i = 0; i < COUNT; i++) {
            // Index 7 gives the registry name "ring7" and the unlocalized name "niitems.ring7".
            // The four kinds are registered interleaved, one of each per index.
            rings[i]     = registerAccessory(new ItemRing("ring" + i),     "ring" + i);
            amulets[i]   = registerAccessory(new ItemAmulet("amulet" + i), "amulet" + i);
            bracelets[i] = registerAccessory(new ItemBracelet("bracelet" + i), "bracelet" + i);
            quests[i]    = registerItem(new ItemQuest("quest" + i),        "quest" + i);
        }
    }

    private static <T extends ItemAccessory> T registerAccessory(T item, String name) {
        GameRegistry.registerItem(item, name);
        return item;
    }

    private static <T extends Item> T registerItem(T item, String name) {
        GameRegistry.registerItem(item, name);
        return item;
    }
}
