/*
 * Wraps the list of model-part descriptions, which getModels returns as the same list instance it
 * holds.
 */
package com.mivatia.modelsParts;

import java.util.List;

public class ModelsJSONConteiner {
	private List<ModelsJSON> models;

	public List<ModelsJSON> getModels() {
		return models;
	}

	public void setModels(List<ModelsJSON> models) {
		this.models = models;
	}
}
