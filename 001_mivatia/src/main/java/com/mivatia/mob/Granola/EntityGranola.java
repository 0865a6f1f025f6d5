/*
 * Registers EntityGranolaMob with BossRegistro under the name "Granola".
 */
package com.mivatia.mob.Granola;

import com.mivatia.boss.BossRegistro;

public class EntityGranola {

	public static void mainRegistry() {
		BossRegistro.criar(EntityGranolaMob.class, "Granola", 0x000000, 0xFFFFFF);
	}
}
