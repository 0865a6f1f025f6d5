/*
 * Holds one price as a currency identifier and a long amount, defaulting to an empty currency and
 * zero.
 */
package com.mivatia.shop;

public class ShopPrice {

    private String currency = "";
    private long amount = 0;

    public String getCurrency() { return currency; }
    public long getAmount() { return amount; }

    public void setCurrency(String v) { currency = v; }
    public void setAmount(long v) { amount = v; }
}
