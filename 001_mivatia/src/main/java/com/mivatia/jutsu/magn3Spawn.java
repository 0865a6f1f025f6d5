/*
 * Registers magn3Entity with BossRegistro under the name "magn3".
 */
package com.mivatia.jutsu;

import com.mivatia.boss.BossRegistro;

public class magn3Spawn {

	public static void mainRegistry() {
		BossRegistro.criar(magn3Entity.class, "magn3", 0x000000, 0xFFFFFF);
	}
}
