/*
 * Describes one purchasable entry whose purchase runs one or more commands and costs one of its
 * prices. A single command and a commands list can both be set; getCommands merges them,
 * preferring the list. isValid requires an id, at least one command and at least one price.
 * bannerColorInt turns the hex colour string into an opaque ARGB int.
 */
package com.mivatia.shop;

import java.util.ArrayList;
import java.util.List;

public class ShopGenericItem {

    private String id = "";
    private String name = "";
    private String texture = "";
    private String description = "";
    private String command = "";
    // Plural: quando o item entrega vários comandos.
    // Se preenchido, tem prioridade sobre "command".
    private List<String> commands = null;
    private List<ShopPrice> prices = new ArrayList<>();
    private String bannerColor = "#444444";
    private boolean featured = false;
    private boolean limited = false;
    private boolean allowQuantity = true;

    public String getId() { return id; }
    public String getName() { return name; }
    public String getTexture() { return texture; }
    public String getDescription() { return description; }
    public String getCommand() { return command; }
    /** Lista final de comandos: prioriza o array "commands" quando presente. */
    public List<String> getCommands() {
        // Returns the stored list itself, so changes made by callers affect this item. Otherwise a
        // new list holds just command, or nothing.
        if (commands != null && !commands.isEmpty()) return commands;
        List<String> um = new ArrayList<>();
        if (command != null && !command.isEmpty()) um.add(command);
        return um;
    }
    public List<ShopPrice> getPrices() { return prices != null ? prices : new ArrayList<>(); }
    public String getBannerColor() { return bannerColor; }
    public boolean isFeatured() { return featured; }
    public boolean isLimited() { return limited; }
    public boolean isAllowQuantity() { return allowQuantity; }

    public boolean isValid() {
        return !id.isEmpty() && !getCommands().isEmpty() && prices != null && !prices.isEmpty();
    }

    public ShopPrice getPrimaryPrice() {
        return prices != null && !prices.isEmpty() ? prices.get(0) : null;
    }

    public void setId(String v) { id = v; }
    public void setName(String v) { name = v; }
    public void setTexture(String v) { texture = v; }
    public void setDescription(String v) { description = v; }
    public void setCommand(String v) { command = v; }
    /**
     * Example: ["a","b"] sets command "a" and keeps a copy of both; ["a"] sets command "a" and
     * clears the list. A null or empty input clears the list but leaves command unchanged.
     */
    public void setCommands(List<String> v) {
        if (v == null || v.isEmpty()) { commands = null; return; }
        command = v.get(0);
        commands = v.size() > 1 ? new ArrayList<>(v) : null;
    }
    public void setBannerColor(String v) { bannerColor = v; }
    public void setFeatured(boolean v) { featured = v; }
    public void setLimited(boolean v) { limited = v; }
    public void setAllowQuantity(boolean v) { allowQuantity = v; }
    public List<ShopPrice> prices() {
        if (prices == null) prices = new ArrayList<>();
        return prices;
    }
    /**
     * Adds a default price when the list is empty, so the result is never null and is the entry at
     * index 0.
     */
    public ShopPrice ensurePrimaryPrice() {
        List<ShopPrice> p = prices();
        if (p.isEmpty()) p.add(new ShopPrice());
        return p.get(0);
    }

    public int bannerColorInt() {
        try {
            String hex = bannerColor.startsWith("#") ? bannerColor.substring(1) : bannerColor;
            // Forces full alpha, e.g. "#3A7F22" gives 0xFF3A7F22. A null, malformed or too-long
            // string falls back to 0xFF444444.
            return 0xFF000000 | Integer.parseInt(hex, 16);
        } catch (Exception e) { return 0xFF444444; }
    }
}
