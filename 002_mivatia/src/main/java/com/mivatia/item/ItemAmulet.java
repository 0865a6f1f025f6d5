/*
 * Accessory item that reports AMULET, so only amulet slots accept it.
 */
package com.mivatia.item;

public class ItemAmulet extends ItemAccessory {

    public ItemAmulet(String name) {
        super(name);
    }

    @Override
    public AccessoryType getAccessoryType() {
        return AccessoryType.AMULET;
    }
}
