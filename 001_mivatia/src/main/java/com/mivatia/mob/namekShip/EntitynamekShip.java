/*
 * Hands EntitynamekShipMob, the name "namekShip" and 0x000000/0xFFFFFF to BossRegistro.criar.
 */
package com.mivatia.mob.namekShip;

import com.mivatia.boss.BossRegistro;

public class EntitynamekShip {

	public static void mainRegistry() {
		BossRegistro.criar(EntitynamekShipMob.class, "namekShip", 0x000000, 0xFFFFFF);
	}
}
