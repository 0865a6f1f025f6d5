/*
 * Registers EntityGranola_hairedMob with BossRegistro under the name "Granola_haired".
 */
package com.mivatia.mob.Granola_haired;

import com.mivatia.boss.BossRegistro;

public class EntityGranola_haired {

	public static void mainRegistry() {
		BossRegistro.criar(EntityGranola_hairedMob.class, "Granola_haired", 0x000000, 0xFFFFFF);
	}
}
