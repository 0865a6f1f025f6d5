/*
 * Accessory item that reports BRACELET, so only bracelet slots accept it.
 */
package com.mivatia.item;

public class ItemBracelet extends ItemAccessory {

    public ItemBracelet(String name) {
        super(name);
    }

    @Override
    public AccessoryType getAccessoryType() {
        return AccessoryType.BRACELET;
    }
}
