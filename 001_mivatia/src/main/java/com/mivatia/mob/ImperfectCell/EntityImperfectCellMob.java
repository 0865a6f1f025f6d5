/*
 * Declares a mob on EntityAnimal with a hitbox 2.2 wide and 3.5 tall, passed width first to
 * func_70105_a. After the inherited defaults its attribute setup stores 16.0 and 0.5, and
 * func_90011_a builds a fresh instance.
 */
package com.mivatia.mob.ImperfectCell;

import net.minecraft.entity.EntityAgeable;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.passive.EntityAnimal;
import net.minecraft.world.World;

public class EntityImperfectCellMob extends EntityAnimal {

	public static final float alturaHitBox = 3.5F;
	public static final float larguraHitBox = 2.2F;

	public EntityImperfectCellMob(World world) {
		super(world);
		func_70105_a(larguraHitBox, alturaHitBox);
	}

	@Override
	public boolean func_70650_aV() {
		return true;
	}

	@Override
	protected void func_110147_ax() {
		super.func_110147_ax();
		func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(16.0D);
		func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.5D);
	}

	@Override
	public EntityAgeable func_90011_a(EntityAgeable p_90011_1_) {
		// The argument is ignored; the new mob is created in this mob's own world, field_70170_p.
		return new EntityImperfectCellMob(this.field_70170_p);
	}

}
