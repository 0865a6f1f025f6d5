// Stand-in for Essentials' com.earth2me.essentials.User: only the members the mods call.
package com.earth2me.essentials;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.Location;

/** One player's money and named homes (home names are matched ignoring case). */
public class User {
    BigDecimal money = BigDecimal.ZERO;
    private final Map<String, Location> homes = new TreeMap<String, Location>(String.CASE_INSENSITIVE_ORDER);

    User() {}

    public BigDecimal getMoney() {
        return money;
    }

    public List<String> getHomes() {
        return new ArrayList<String>(homes.keySet());
    }

    public Location getHome(String name) {
        return homes.get(name);
    }

    public void delHome(String name) {
        homes.remove(name);
    }

    public void setHome(String name, Location location) {
        homes.put(name, location);
    }
}
