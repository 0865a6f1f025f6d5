/*
 * Registers EntityGranola_2Mob with BossRegistro under the name "Granola_2".
 */
package com.mivatia.mob.Granola_2;

import com.mivatia.boss.BossRegistro;

public class EntityGranola_2 {

	public static void mainRegistry() {
		BossRegistro.criar(EntityGranola_2Mob.class, "Granola_2", 0x000000, 0xFFFFFF);
	}
}
