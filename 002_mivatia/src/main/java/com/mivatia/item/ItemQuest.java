/*
 * Plain item with the same niitems naming and creative tab as the accessories but no
 * AccessoryType, so accessory slots refuse it.
 */
package com.mivatia.item;

import com.mivatia.NiiItems;

import net.minecraft.item.Item;

// Quest item, stacks to 64
public class ItemQuest extends Item {

    public ItemQuest(String name) {
        func_77655_b("niitems." + name);
        func_111206_d("niitems:" + name);
        func_77625_d(64);
        func_77637_a(NiiItems.CREATIVE_TAB);
    }
}
