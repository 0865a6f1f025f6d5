/*
 * Hands EntityfreezaPodMob, the name "freezaPod" and 0x000000/0xFFFFFF to BossRegistro.criar.
 */
package com.mivatia.mob.freezaPod;

import com.mivatia.boss.BossRegistro;

public class EntityfreezaPod {

	public static void mainRegistry() {
		BossRegistro.criar(EntityfreezaPodMob.class, "freezaPod", 0x000000, 0xFFFFFF);
	}
}
