/*
 * Hands EntityVegetaOozaru2Mob, the name "VegetaOozaru2" and 0x000000/0xFFFFFF to
 * BossRegistro.criar.
 */
package com.mivatia.mob.VegetaOozaru2;

import com.mivatia.boss.BossRegistro;

public class EntityVegetaOozaru2 {

	public static void mainRegistry() {
		BossRegistro.criar(EntityVegetaOozaru2Mob.class, "VegetaOozaru2", 0x000000, 0xFFFFFF);
	}
}
