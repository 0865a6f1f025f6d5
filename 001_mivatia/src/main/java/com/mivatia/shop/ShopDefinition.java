/*
 * Maps the root of one shop/NPC JSON document to nested objects: layout sizes, NPC look and
 * dialogue, tabs, daily offers, sounds and currency. Read-only getters return a fresh default for
 * a null layout or tab list without storing it. The lowercase accessors (layout, tabs,
 * dailyOffers) create and keep the missing object, so changes to it persist. npc, dailyOffers and
 * currency have no default and stay null when the JSON omits them.
 */
package com.mivatia.shop;

import com.mivatia.shop.currency.ShopCurrencyConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Raiz do JSON da loja/NPC.
 * Um único JSON define tanto a loja quanto a identidade visual do NPC.
 *
 * Estrutura esperada:
 * {
 *   "id": "npc_vendedor",
 *   "title": "LOJA DA FLORESTA",
 *   "background": "loja_floresta",
 *   "music": "shop_theme",
 *   "layout": { "leftPanelWidth": 160, "topBarHeight": 28, "bottomBarHeight": 70 },
 *   "npc": {
 *     "name": "Doca",
 *     "model": "models/npc/doca2.leg3D",
 *     "texture": "textures/mobs/Doca.png",
 *     "dialogue": [ "Bem-vindo à loja!", "Aproveite as ofertas diárias!" ]
 *   },
 *   "tabs": [ ... ],
 *   "dailyOffers": { ... },
 *   "sounds": { "openShop": "...", "buyItem": "..." },
 *   "currency": { ... }
 * }
 */
public class ShopDefinition {

    private String id = "";
    private String title = "LOJA";
    private String background = "";
    private String music = "";
    private Layout layout = new Layout();
    private Npc npc;
    private List<ShopTab> tabs = new ArrayList<>();
    private DailyOfferConfig dailyOffers;
    private Sounds sounds = new Sounds();
    private ShopCurrencyConfig currency;

    public String getId() { return id; }
    public String getTitle() { return title; }
    public String getBackground() { return background; }
    public String getMusic() { return music; }
    /**
     * The fallback Layout is not stored, so changes to it are lost; call layout() when the value
     * must persist.
     */
    public Layout getLayout() { return layout != null ? layout : new Layout(); }
    public Npc getNpc() { return npc; }
    public List<ShopTab> getTabs() { return tabs != null ? tabs : new ArrayList<>(); }
    public DailyOfferConfig getDailyOffers() { return dailyOffers; }
    /**
     * Unlike getLayout, this has no fallback, so it returns null if the JSON sets sounds to null.
     */
    public Sounds getSounds() { return sounds; }
    public ShopCurrencyConfig getCurrency() { return currency; }
    /**
     * Only the id is checked; a definition with no tabs, npc or offers still counts as valid.
     */
    public boolean isValid() { return id != null && !id.isEmpty(); }

    public void setId(String v) { id = v; }
    public void setTitle(String v) { title = v; }
    public void setBackground(String v) { background = v; }
    public void setMusic(String v) { music = v; }
    public void setCurrency(ShopCurrencyConfig v) { currency = v; }
    public void setDailyOffers(DailyOfferConfig v) { dailyOffers = v; }
    public DailyOfferConfig dailyOffers() {
        if (dailyOffers == null) dailyOffers = new DailyOfferConfig();
        return dailyOffers;
    }
    public List<ShopTab> tabs() {
        if (tabs == null) tabs = new ArrayList<>();
        return tabs;
    }
    public Layout layout() {
        if (layout == null) layout = new Layout();
        return layout;
    }

    public static class Layout {
        /**
         * Panel sizes fall back to these values for any key missing from the layout object.
         */
        private int leftPanelWidth = 120;
        private int topBarHeight = 28;
        private int bottomBarHeight = 70;

        public int getLeftPanelWidth() { return leftPanelWidth; }
        public int getTopBarHeight() { return topBarHeight; }
        public int getBottomBarHeight() { return bottomBarHeight; }
    }

    public static class Npc {
        private String name = "";
        private String model = "";
        private String texture = "";
        private List<String> dialogue = new ArrayList<>();

        public String getName() { return name; }
        public String getModel() { return model; }
        public String getTexture() { return texture; }
        public List<String> getDialogue() { return dialogue != null ? dialogue : new ArrayList<>(); }
    }

    public static class Sounds {
        private String openShop = "";
        private String buyItem = "";

        public String getOpenShop() { return openShop; }
        public String getBuyItem() { return buyItem; }
    }
}
