/*
 * Renders like magn1Render but with a magn3Model in its place.
 */
package com.mivatia.jutsu;

public class magn3Render extends magn1Render {

	public magn3Render() {
		super(new magn3Model(0.1F));
	}
}
