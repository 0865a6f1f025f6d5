/*
 * Holds the daily-offer part of a shop's JSON: how long each offer list stays active, how the next
 * list is chosen, and the candidate lists with their slots. DailyOfferState reads
 * refreshTimeSeconds, rotationMode and getOfferLists to pick the active list. Each slot either
 * prices a generic item with a percentage discount or carries its own ShopPrice. The lowercase
 * accessors (offerLists, slots, ensurePrice) create a missing list or price and store it, so code
 * can add to them without null checks. The plain getters may return null when the JSON sets a
 * field to null.
 */
package com.mivatia.shop;

import java.util.ArrayList;
import java.util.List;

public class DailyOfferConfig {

    /**
     * Default of 14400 seconds is 4 hours; DailyOfferState multiplies it by 1000 to compare
     * against wall-clock milliseconds.
     */
    private int refreshTimeSeconds = 14400;
    /**
     * DailyOfferState only checks for "RANDOM", ignoring case, which picks a random list index;
     * any other value steps to the next list and wraps to 0 after the last.
     */
    private String rotationMode = "SEQUENTIAL";
    private List<OfferList> offerLists = new ArrayList<>();

    public int getRefreshTimeSeconds() { return refreshTimeSeconds; }
    public String getRotationMode() { return rotationMode; }
    public List<OfferList> getOfferLists() { return offerLists; }
    public void setRefreshTimeSeconds(int v) { refreshTimeSeconds = v; }
    public void setRotationMode(String v) { rotationMode = v; }
    /**
     * Use this instead of getOfferLists when adding lists, since the getter can return null.
     */
    public List<OfferList> offerLists() {
        if (offerLists == null) offerLists = new ArrayList<>();
        return offerLists;
    }

    public static class OfferList {
        private String id = "";
        private String name = "";
        private String background = "";
        private List<OfferSlot> slots = new ArrayList<>();

        public String getId() { return id; }
        public String getName() { return name; }
        public String getBackground() { return background; }
        public List<OfferSlot> getSlots() { return slots; }
        public void setId(String v) { id = v; }
        public void setName(String v) { name = v; }
        public void setBackground(String v) { background = v; }
        public List<OfferSlot> slots() {
            if (slots == null) slots = new ArrayList<>();
            return slots;
        }
    }

    public static class OfferSlot {
        private String type = "";
        private String ref = "";
        private int discountPercent = 0;
        private String id = "";
        private String name = "";
        private String texture = "";
        private String command = "";
        private ShopPrice price;

        public String getType() { return type; }
        public String getRef() { return ref; }
        public int getDiscountPercent() { return discountPercent; }
        public String getId() { return id; }
        public String getName() { return name; }
        public String getTexture() { return texture; }
        public String getCommand() { return command; }
        public ShopPrice getPrice() { return price; }
        public boolean isGenericItem() { return "generic_item".equals(type); }
        public boolean isAccessory() { return "accessory".equals(type); }
        public void setType(String v) { type = v; }
        public void setRef(String v) { ref = v; }
        public void setDiscountPercent(int v) { discountPercent = v; }
        public void setId(String v) { id = v; }
        public void setName(String v) { name = v; }
        public void setTexture(String v) { texture = v; }
        public void setCommand(String v) { command = v; }
        public void setPrice(ShopPrice v) { price = v; }
        /**
         * Creates and stores a zero-valued price on first use, so later calls return the same
         * instance.
         */
        public ShopPrice ensurePrice() {
            if (price == null) price = new ShopPrice();
            return price;
        }

        /** Calcula o preço final de uma oferta de item genérico, aplicando o desconto. */
        public long discountedAmount(long basePrice) {
            // Slots that are not generic items ignore basePrice and charge their own price, or 0
            // when none is set.
            if (!isGenericItem()) {
                return price != null ? price.getAmount() : 0;
            }
            if (discountPercent <= 0) return basePrice;
            // Integer division rounds the discount down, e.g. basePrice 250 at 15% gives 3750/100
            // = 37 off, so 213.
            return basePrice - (basePrice * discountPercent) / 100;
        }
    }
}
