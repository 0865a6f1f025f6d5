/*
 * Registers EntityHazeMob with BossRegistro under the name "Haze".
 */
package com.mivatia.mob.Haze;

import com.mivatia.boss.BossRegistro;

public class EntityHaze {

	public static void mainRegistry() {
		BossRegistro.criar(EntityHazeMob.class, "Haze", 0x000000, 0xFFFFFF);
	}
}
