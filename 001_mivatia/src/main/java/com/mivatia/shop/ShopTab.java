package com.mivatia.shop;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Uma aba da loja.
 *
 * type "generic" -> lista de {@link ShopGenericItem} (a {@link #items} e
 *                   preenchida a partir do JSON).
 */
public class ShopTab {

    private String id                    = "";

    private String title                 = "";

    private String icon                  = "";

    private String type                  = "";

    /** aba padrao ao abrir a loja. */
    @com.google.gson.annotations.SerializedName("default")
    private boolean defaultTab           = false;

    /** Itens da aba (tipo generic). */
    private List<ShopGenericItem> items  = new ArrayList<ShopGenericItem>();

    public String getId()          { return id; }

    public String getTitle()       { return title; }
    public String getIcon()        { return icon; }
    public boolean isDefaultTab() { return defaultTab; }
    /**
     * When the list is null, each call returns a new empty list, so anything added to it is lost.
     * Edit through items() instead.
     */
    public List<ShopGenericItem> getItems()   { return items != null ? items : new ArrayList<ShopGenericItem>(); }

    /** Tipo da aba; "generic" se vazio. */
    public String getEffectiveType() {
        // A null or empty type reads as "generic"; any other value is returned as written.
        return (type != null && !type.isEmpty()) ? type : "generic";
    }

    public void setId(String id)              { this.id = id; }

    public void setTitle(String title)        { this.title = title; }
    public void setIcon(String icon)           { this.icon = icon; }
    public void setType(String type)           { this.type = type; }
    public void setDefaultTab(boolean def)    { this.defaultTab = def; }

    /** Lista de itens editavel, criada se estiver nula. */
    public List<ShopGenericItem> items() {
        // The list is created once and kept, so later additions stay in the tab.
        if (items == null) items = new ArrayList<ShopGenericItem>();
        return items;
    }
}
