/*
 * Hands EntityNaturon1Mob, the name "Naturon1" and 0x000000/0xFFFFFF to BossRegistro.criar.
 */
package com.mivatia.mob.Naturon1;

import com.mivatia.boss.BossRegistro;

public class EntityNaturon1 {

	public static void mainRegistry() {
		BossRegistro.criar(EntityNaturon1Mob.class, "Naturon1", 0x000000, 0xFFFFFF);
	}
}
