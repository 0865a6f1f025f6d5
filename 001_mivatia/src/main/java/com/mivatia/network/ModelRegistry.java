/*
 * Static lookup from part id to its model parts. register appends, so one id can hold several
 * parts, and duplicates are kept.
 */
package com.mivatia.network;

import com.mivatia.modelsParts.ModelCustomObjPart;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModelRegistry {
	
	private static final Map<Integer, List<ModelCustomObjPart>> models = new HashMap<>();

	public static void register(int id, ModelCustomObjPart model) {
		models.computeIfAbsent(id, k -> new ArrayList<>()).add(model);
	}

	public static List<ModelCustomObjPart> get(int id) {
		// An unknown id gets a new empty list that is not put in the map, so adding to it
		// registers nothing.
		return models.getOrDefault(id, new ArrayList<>());
	}
}
