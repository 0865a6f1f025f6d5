// Stand-in for Essentials' com.earth2me.essentials.Essentials: only the members the mods call.
package com.earth2me.essentials;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

/** The Essentials plugin: a user (money and homes) per player name, kept in memory. */
public class Essentials implements Plugin {
    private final Map<String, User> users = new HashMap<String, User>();

    /** The player's user, made on first use for an online player; null for a name never seen. */
    public User getUser(String name) {
        if (name == null) return null;
        String key = name.toLowerCase(Locale.ROOT);
        User user = users.get(key);
        if (user == null && Bukkit.getPlayerExact(name) != null) {
            user = new User();
            users.put(key, user);
        }
        return user;
    }

    /**
     * Stand-in helper for {@code Bukkit.dispatchCommand}: the console's {@code eco give|take <player> <amount>}.
     * False, with the money unchanged, for an unknown player, a bad amount, or taking more than the player has.
     */
    public boolean eco(String[] args) {
        if (args.length != 3) return false;
        User user = getUser(args[1]);
        if (user == null) return false;
        BigDecimal amount;
        try {
            amount = new BigDecimal(args[2]);
        } catch (NumberFormatException e) {
            return false;
        }
        if (amount.signum() <= 0) return false;
        if ("give".equalsIgnoreCase(args[0])) {
            user.money = user.money.add(amount);
            return true;
        }
        if ("take".equalsIgnoreCase(args[0]) && user.money.compareTo(amount) >= 0) {
            user.money = user.money.subtract(amount);
            return true;
        }
        return false;
    }
}
