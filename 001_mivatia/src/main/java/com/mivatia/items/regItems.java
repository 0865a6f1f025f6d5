/*
 * Builds the eleven CrowItem instances and the staff, then registers them all; mainRegistry runs
 * initItems first because registerItems and the creative tab icon read the fields it fills.
 */
package com.mivatia.items;

import cpw.mods.fml.common.registry.GameRegistry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;
import net.minecraftforge.common.util.EnumHelper;

public class regItems {

	public static void mainRegistry() {
		initItems();
		registerItems();

	}
	public static void initItems() {
		int quantidade = 11;
		crowItems = new Item[quantidade];
		for (int i = 0; i < quantidade; i++) {
			crowItems[i] = new CrowItem(crowMaterial, "crowItem" + i).func_77655_b("crowItem" + i).func_77637_a(tab);
		}
		bastaoMagico = new ItemBastaoMagico().func_77637_a(tab);
	}
	public static void registerItems() {
		// Each CrowItem is registered under the name returned by func_77658_a, which comes from
		// the func_77655_b value set in initItems.
		for (Item item : getAllItems()) {
			GameRegistry.registerItem(item, item.func_77658_a());
		}
		// getAllItems returns only crowItems, so the staff needs its own registration.
		GameRegistry.registerItem(bastaoMagico, "bastaoMagico");
	}
	public static List<Item> getAllItems() {
		List<Item> items = new ArrayList<Item>();
		for (Item item : crowItems) {
			items.add(item);
		}
		return items;
	}

	public static Item.ToolMaterial crowMaterial = EnumHelper.addToolMaterial("CROW", 3, 3000, 11.0F, 5.0F, 30);

	public static Item[] crowItems;
	public static Item bastaoMagico;
	public static final CreativeTabs tab = new CreativeTabs("DarknessCrow Itens") {
		@Override
		public Item func_78016_d() {
			// Index 0 exists only after initItems has run.
			return crowItems[0];
		}
	};
}
