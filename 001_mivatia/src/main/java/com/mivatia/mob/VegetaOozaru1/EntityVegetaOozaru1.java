/*
 * Hands EntityVegetaOozaru1Mob, the name "VegetaOozaru1" and 0x000000/0xFFFFFF to
 * BossRegistro.criar.
 */
package com.mivatia.mob.VegetaOozaru1;

import com.mivatia.boss.BossRegistro;

public class EntityVegetaOozaru1 {

	public static void mainRegistry() {
		BossRegistro.criar(EntityVegetaOozaru1Mob.class, "VegetaOozaru1", 0x000000, 0xFFFFFF);
	}
}
