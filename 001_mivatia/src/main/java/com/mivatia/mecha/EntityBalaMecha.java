/*
 * A small, fast mecha bullet that reuses the EntityTiroMecha projectile logic but sets its speed
 * to 3.4, turns off area damage and trail particles, and plays a bow-hit sound on impact. Both
 * constructors give it a 0.25 by 0.25 size, and status byte 3 shows a small burst on the client.
 */
package com.mivatia.mecha;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

public class EntityBalaMecha extends EntityTiroMecha {

	public EntityBalaMecha(World mundo) {
		super(mundo);
		func_70105_a(0.25F, 0.25F);
	}

	public EntityBalaMecha(World mundo, Entity mecha, EntityPlayer piloto,
						   double x, double y, double z, double dx, double dy, double dz) {
		super(mundo, mecha, piloto, x, y, z, dx, dy, dz);
		func_70105_a(0.25F, 0.25F);
	}

	@Override protected double velocidade() { return 3.4D; }
	@Override protected double raioArea() { return 0.0D; } // sem dano em área
	@Override protected float fracaoArea() { return 0.0F; }
	@Override protected String somImpacto() { return "random.bowhit"; }
	@Override protected void rastro() { /* sem partículas */ }

	@Override
	@SideOnly(Side.CLIENT)
	public void func_70103_a(byte id) {
		// Byte 3 spawns four crit particles, each with a random drift of up to ±0.2 sideways and 0
		// to 0.3 upward, plus one slowly rising smoke puff. Every other byte goes to the parent so
		// its effects still play.
		if (id == 3) { // pequena faísca/fumaça
			for (int i = 0; i < 4; i++) {
				field_70170_p.func_72869_a("crit", field_70165_t, field_70163_u, field_70161_v,
					(field_70146_Z.nextDouble() - 0.5) * 0.4,
					field_70146_Z.nextDouble() * 0.3,
					(field_70146_Z.nextDouble() - 0.5) * 0.4);
			}
			field_70170_p.func_72869_a("smoke", field_70165_t, field_70163_u, field_70161_v, 0.0D, 0.02D, 0.0D);
		} else {
			super.func_70103_a(id);
		}
	}
}
