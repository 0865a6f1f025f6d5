/*
 * A passive animal entity. The constructor passes larguraHitBox (2.0) and then alturaHitBox (3.8)
 * to func_70105_a, two attributes get base values 16.0 and 0.5 after the parent's setup, and
 * func_70650_aV always returns true.
 */
package com.mivatia.mob.MoroRejuv;

import net.minecraft.entity.EntityAgeable;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.passive.EntityAnimal;
import net.minecraft.world.World;

public class EntityMoroRejuvMob extends EntityAnimal {

	public static final float alturaHitBox = 3.8F;
	public static final float larguraHitBox = 2.0F;

	public EntityMoroRejuvMob(World world) {
		super(world);
		this.func_70105_a(larguraHitBox, alturaHitBox);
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
	public EntityAgeable func_90011_a(EntityAgeable mate) {
		// The mate is ignored; each child is a new EntityMoroRejuvMob in the same field_70170_p as
		// this one.
		return new EntityMoroRejuvMob(this.field_70170_p);
	}
}
