/*
 * Hands EntityRage2Mob, the name "Rage2" and 0x000000/0xFFFFFF to BossRegistro.criar.
 */
package com.mivatia.mob.Rage2;

import com.mivatia.boss.BossRegistro;

public class EntityRage2 {

	public static void mainRegistry() {
		BossRegistro.criar(EntityRage2Mob.class, "Rage2", 0x000000, 0xFFFFFF);
	}
}
