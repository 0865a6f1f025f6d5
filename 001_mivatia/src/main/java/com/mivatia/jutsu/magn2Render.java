/*
 * Renders like magn1Render but with a magn2Model in its place.
 */
package com.mivatia.jutsu;

public class magn2Render extends magn1Render {

	public magn2Render() {
		super(new magn2Model(0.1F));
	}
}
