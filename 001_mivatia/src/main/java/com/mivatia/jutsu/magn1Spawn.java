/*
 * Registers magn1Entity with BossRegistro under the name "magn1".
 */
package com.mivatia.jutsu;

import com.mivatia.boss.BossRegistro;

public class magn1Spawn {

	public static void mainRegistry() {
		BossRegistro.criar(magn1Entity.class, "magn1", 0x000000, 0xFFFFFF);
	}
}
