/*
 * Registers magn2Entity with BossRegistro under the name "magn2".
 */
package com.mivatia.jutsu;

import com.mivatia.boss.BossRegistro;

public class magn2Spawn {

	public static void mainRegistry() {
		BossRegistro.criar(magn2Entity.class, "magn2", 0x000000, 0xFFFFFF);
	}
}
