/*
 * Hands EntityRage1Mob, the name "Rage1" and 0x000000/0xFFFFFF to BossRegistro.criar.
 */
package com.mivatia.mob.Rage1;

import com.mivatia.boss.BossRegistro;

public class EntityRage1 {

	public static void mainRegistry() {
		BossRegistro.criar(EntityRage1Mob.class, "Rage1", 0x000000, 0xFFFFFF);
	}
}
