/*
 * Hands EntityNaturon2Mob, the name "Naturon2" and 0x000000/0xFFFFFF to BossRegistro.criar.
 */
package com.mivatia.mob.Naturon2;

import com.mivatia.boss.BossRegistro;

public class EntityNaturon2 {

	public static void mainRegistry() {
		BossRegistro.criar(EntityNaturon2Mob.class, "Naturon2", 0x000000, 0xFFFFFF);
	}
}
