/*
 * Table of hand-tuned render transforms, one per item name: three offsets, three rotations and a
 * scale. It is filled once by the static initializer and only read after that, through the lookup
 * by name.
 */
package com.mivatia.events;

import java.util.HashMap;
import java.util.Map;

public class ItemRenderConfig {

	/**
	 * Mutable public fields; whatever a caller changes here changes the transform for every later
	 * lookup of that item.
	 */
	public static class Transform {
		public float offsetX, offsetY, offsetZ;
		public float rotX, rotY, rotZ;
		public float scale;

		public Transform(float ox, float oy, float oz, float rx, float ry,
				float rz, float scale) {
			this.offsetX = ox;
			this.offsetY = oy;
			this.offsetZ = oz;
			this.rotX = rx;
			this.rotY = ry;
			this.rotZ = rz;
			this.scale = scale;
		}
	}

	/**
	 * Plain HashMap written only during class initialization and read afterwards.
	 */
	private static Map<String, Transform> configMap = new HashMap<String, Transform>();

	static {

		// Most entries share the rotations 150, -150, 120 and a scale of 0.5 and differ only in
		// their offsets: a Y offset of -0.4 for items 6, 14, 16 and 0, and -0.7 for most of the
		// rest.
		configMap.put("item.crowItem6", new Transform(-0.6f, -0.4f, 0.11f,
				150f, -150f, 120f, 0.5f));
		configMap.put("item.crowItem13", new Transform(-0.6f, -0.7f, 0.11f,
				150f, -150f, 120f, 0.5f));
		configMap.put("item.crowItem14", new Transform(-0.6f, -0.4f, 0.11f,
				150f, -150f, 120f, 0.5f));
		configMap.put("item.crowItem16", new Transform(-0.6f, -0.4f, 0.11f,
				150f, -150f, 120f, 0.5f));
		configMap.put("item.crowItem0", new Transform(-0.6f, -0.4f, 0.11f,
				150f, -150f, 120f, 0.5f));
		configMap.put("item.crowItem33", new Transform(-0.6f, -0.7f, 0.11f,
				150f, -150f, 120f, 0.5f));
		configMap.put("item.crowItem37", new Transform(-0.6f, -0.7f, 0.11f,
				150f, -150f, 120f, 0.5f));
		configMap.put("item.crowItem15", new Transform(-0.6f, -0.7f, 0.11f,
				150f, -150f, 120f, 0.5f));
		configMap.put("item.crowItem1", new Transform(-0.6f, -0.7f, 0.11f,
				150f, -150f, 120f, 0.5f));
		configMap.put("item.crowItem3", new Transform(-0.6f, -0.7f, 0.11f,
				150f, -150f, 120f, 0.5f));
		configMap.put("item.crowItem2", new Transform(-0.6f, -0.7f, 0.11f,
				150f, -150f, 120f, 0.5f));
		configMap.put("item.crowItem5", new Transform(-0.6f, -0.7f, 0.11f,
				150f, -150f, 120f, 0.5f));
		configMap.put("item.crowItem4", new Transform(-0.6f, -0.7f, 0.11f,
				150f, -150f, 120f, 0.5f));
		configMap.put("item.crowItem7", new Transform(-0.6f, -0.7f, 0.11f,
				150f, -150f, 120f, 0.5f));
		configMap.put("item.crowItem9", new Transform(-0.6f, -0.7f, 0.11f,
				150f, -150f, 120f, 0.5f));
		configMap.put("item.crowItem8", new Transform(-0.6f, -0.7f, 0.11f,
				150f, -150f, 120f, 0.5f));
		configMap.put("item.crowItem23", new Transform(-0.6f, -0.7f, 0.11f,
				150f, -150f, 120f, 0.5f));
		configMap.put("item.crowItem24", new Transform(-0.6f, -0.7f, 0.11f,
				150f, -150f, 120f, 0.5f));
		configMap.put("item.crowItem25", new Transform(-0.6f, -0.7f, 0.11f,
				150f, -150f, 120f, 0.5f));
		configMap.put("item.crowItem26", new Transform(-0.6f, -0.7f, 0.11f,
				150f, -150f, 120f, 0.5f));
		configMap.put("item.crowItem27", new Transform(-0.6f, -0.7f, 0.11f,
				150f, -150f, 120f, 0.5f));
		configMap.put("item.crowItem28", new Transform(-0.6f, -0.7f, 0.11f,
				150f, -150f, 120f, 0.5f));
		configMap.put("item.crowItem29", new Transform(-0.6f, -0.7f, 0.11f,
				150f, -150f, 120f, 0.5f));
		configMap.put("item.crowItem38", new Transform(-0.6f, -0.7f, 0.11f,
				150f, -150f, 120f, 0.5f));
		configMap.put("item.crowItem34", new Transform(-0.6f, -0.7f, 0.11f,
				150f, -150f, 120f, 0.5f));
		// This group sits further out, at X -1.2 and Y -0.9; items 11 and 12 also use a Z of 0.4
		// instead of 0.11.
		configMap.put("item.crowItem10", new Transform(-1.2f, -0.9f, 0.11f,
				150f, -150f, 120f, 0.5f));
		configMap.put("item.crowItem11", new Transform(-1.2f, -0.9f, 0.4f,
				150f, -150f, 120f, 0.5f));
		configMap.put("item.crowItem12", new Transform(-1.2f, -0.9f, 0.4f,
				150f, -150f, 120f, 0.5f));
		configMap.put("item.crowItem32", new Transform(-1.2f, -0.9f, 0.11f,
				150f, -150f, 120f, 0.5f));

	}

	/**
	 * Returns null for a name not in the table, and the caller gets the shared instance, not a
	 * copy.
	 */
	public static Transform getTransformForItemName(String itemName) {
		return configMap.get(itemName);
	}


}
