/*
 * Accessory item that reports RING, so only ring slots accept it.
 */
package com.mivatia.item;

public class ItemRing extends ItemAccessory {

    public ItemRing(String name) {
        super(name);
    }

    @Override
    public AccessoryType getAccessoryType() {
        return AccessoryType.RING;
    }
}
