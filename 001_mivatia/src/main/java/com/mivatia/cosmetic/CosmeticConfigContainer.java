/*
 * Gson target for cosmeticos.json: slot icon paths, background palettes and cosmetic entries.
 */
package com.mivatia.cosmetic;

import java.util.List;
import java.util.Map;

public class CosmeticConfigContainer {
    public Map<String, String>   icones;      // slot → path
    public List<BgConfigEntry>   backgrounds; // backgrounds da tela
    public List<CosmeticConfigEntry> cosmeticos;
}
