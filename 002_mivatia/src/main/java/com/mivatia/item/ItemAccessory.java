/*
 * Base for single-stack accessory items that are named and textured under the niitems prefix; each
 * subclass fixes which AccessoryType slots accept it.
 */
package com.mivatia.item;

import com.mivatia.NiiItems;

import net.minecraft.item.Item;

public abstract class ItemAccessory extends Item {

    public enum AccessoryType { RING, AMULET, BRACELET }

    public ItemAccessory(String name) {
        func_77655_b("niitems." + name);
        func_111206_d("niitems:" + name);
        func_77625_d(1);
        func_77637_a(NiiItems.CREATIVE_TAB);
    }

    public abstract AccessoryType getAccessoryType();
}
