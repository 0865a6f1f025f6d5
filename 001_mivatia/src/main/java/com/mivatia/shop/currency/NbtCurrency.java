/*
 * Keeps each player's balance as an int under a configurable key, inside a compound called
 * PlayerPersisted within the player's entity data. withdraw and deposit read that value, compute
 * the new total as a long and write it back clamped to the int range. Amounts of zero or less
 * change nothing.
 */
package com.mivatia.shop.currency;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;

/**
 * Moeda em inteiro dentro do NBT persistente do jogador, debaixo da tag
 * "PlayerPersisted". A chave (e o nome de exibicao) vem do JSON da loja:
 *
 *   "currency": { "type": "nbt", "nbtKey": "Zeni", "symbol": "Z" }
 *
 * Nao requer mod de terceiros.
 */
public class NbtCurrency implements ShopCurrency {

    private static final String PERSIST = "PlayerPersisted";

    private final String key;
    private final String displayName;
    private final String symbol;

    public NbtCurrency(ShopCurrencyConfig cfg) {
        // A null or empty key falls back to "Ryous".
        this.key         = (cfg.nbtKey != null && !cfg.nbtKey.isEmpty()) ? cfg.nbtKey : "Ryous";
        this.displayName = cfg.displayName != null ? cfg.displayName : "";
        this.symbol      = cfg.symbol != null ? cfg.symbol : "";
    }

    private static NBTTagCompound persisted(EntityPlayer player) {
        NBTTagCompound data = player.getEntityData();
        // When the test on PERSIST fails, a fresh NBTTagCompound is stored under that key before
        // it is read back.
        if (!data.func_74764_b(PERSIST)) data.func_74782_a(PERSIST, new NBTTagCompound());
        return data.func_74775_l(PERSIST);
    }

    @Override
    public long getBalance(EntityPlayer player) {
        return persisted(player).func_74762_e(key);
    }

    private void setBalance(EntityPlayer player, long value) {
        // Keeps the stored value between 0 and Integer.MAX_VALUE: -5 becomes 0 and 3,000,000,000
        // becomes 2,147,483,647.
        long clamped = Math.max(0L, Math.min(value, Integer.MAX_VALUE));
        persisted(player).func_74768_a(key, (int) clamped);
    }

    @Override
    public boolean withdraw(EntityPlayerMP player, long amount) {
        if (amount <= 0) return true;
        long bal = getBalance(player);
        // An insufficient balance returns false and leaves the stored value as it was.
        if (bal < amount) return false;
        setBalance(player, bal - amount);
        return true;
    }

    @Override
    public void deposit(EntityPlayerMP player, long amount) {
        if (amount <= 0) return;
        // The sum is computed as a long, and any part above Integer.MAX_VALUE is lost when
        // setBalance clamps it.
        setBalance(player, getBalance(player) + amount);
    }

    @Override
    public String format(long amount) {
        if (symbol != null && !symbol.isEmpty()) return symbol + amount;
        if (displayName != null && !displayName.isEmpty()) return amount + " " + displayName;
        return String.valueOf(amount);
    }

    @Override public String symbol()      { return symbol; }
    @Override public String displayName() { return displayName; }
}
