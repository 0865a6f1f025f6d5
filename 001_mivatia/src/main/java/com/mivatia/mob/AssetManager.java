/*
 * Holds global, name-keyed registries for textures, icons, sounds, models and OBJ models, which
 * any code can fill and query through static methods. Keys are lowercased on every add and get, so
 * lookups ignore case. Adding under an existing key replaces the earlier entry. The plain getters
 * return null for a name that was never added. Textures and sounds go under the "crow" resource
 * domain, while OBJ model paths are used exactly as given.
 */
package com.mivatia.mob;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.model.ModelBase;
import net.minecraft.util.IIcon;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.AdvancedModelLoader;
import net.minecraftforge.client.model.IModelCustom;

public class AssetManager {

	public static Map<String, ResourceLocation> textures = new HashMap<>();
	public static Map<String, IIcon> icons = new HashMap<>();
	public static Map<String, IIcon[]> iconGroups = new HashMap<>();
	public static Map<String, String> sounds = new HashMap<>();
	public static Map<String, ModelBase> models = new HashMap<>();
	public static Map<String, IModelCustom> objModels = new HashMap<>();


	public static void addTexture(String str, String file) {
		// Because of lowercasing, a null name throws NullPointerException here and in every other
		// method.
		str = str.toLowerCase();
		// Only the location is stored; no file is checked or loaded at this point.
		textures.put(str, new ResourceLocation("crow", file));
	}
	
	public static void addIcon(String str, IIcon icon) {
		str = str.toLowerCase();
		icons.put(str, icon);
	}
	
	public static void addSound(String str, String file) {
		str = str.toLowerCase();
		// Sounds are stored as prefixed strings, e.g. addSound("Shot", "mecha.tiro") maps "shot"
		// to "crow:mecha.tiro".
		sounds.put(str, "crow:" + file);
	}
	
	public static void addModel(String str, ModelBase model) {
		str = str.toLowerCase();
		models.put(str, model);
	}

	public static void addObjModel(String str, String file) {
		str = str.toLowerCase();
		// Unlike textures, the model is loaded right away, and a path with no domain prefix
		// resolves under the default minecraft domain.
		objModels.put(str, AdvancedModelLoader.loadModel(new ResourceLocation(file)));
	}
	
	public static ResourceLocation getTexture(String str) {
		str = str.toLowerCase();
		if (!(textures.containsKey(str))) return null;
		return textures.get(str);
	}
	
	public static IIcon getIcon(String str) {
		str = str.toLowerCase();
		if (!(icons.containsKey(str))) return null;
		return icons.get(str);
	}
	
	public static IIcon[] getIconGroup(String str) {
		str = str.toLowerCase();
		if (!(iconGroups.containsKey(str))) return null;
		return iconGroups.get(str);
	}
	
	public static String getSound(String str) {
		str = str.toLowerCase();
		if (!(sounds.containsKey(str))) return null;
		return sounds.get(str);
	}
	
	public static ModelBase getModel(String str) {
		str = str.toLowerCase();
		if (!(models.containsKey(str))) return null;
		return models.get(str);
	}

	public static IModelCustom getObjModel(String str) {
		str = str.toLowerCase();
		if (!(objModels.containsKey(str))) return null;
		return objModels.get(str);
	}

	/**
	 * Loads the model on the first request for a name and caches it; later calls return the cached
	 * model and ignore the file argument.
	 */
	public static IModelCustom getObjModel(String str, String file) {
		str = str.toLowerCase();
		if (!(objModels.containsKey(str))) {
			addObjModel(str, file);
		}
		return objModels.get(str);
	}
}
