/*
 * EntityAnimal subclass with a large fixed hit box (2 by 4.2) and two attribute base values;
 * func_90011_a returns a fresh instance of the same class.
 */
package com.mivatia.mob.orangepiccolo;

import net.minecraft.entity.EntityAgeable;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.passive.EntityAnimal;
import net.minecraft.world.World;

public class EntityorangepiccoloMob extends EntityAnimal  {
	
	//bound box
	public static final float alturaHitBox = 4.2F;
	public static final float larguraHitBox = 2F;

	public EntityorangepiccoloMob(World world) {
		super(world);
		// larguraHitBox goes in first and alturaHitBox second.
		this.func_70105_a(larguraHitBox,alturaHitBox);
	}

	@Override
	public boolean func_70650_aV(){return true;}
	
	@Override
	protected void func_110147_ax(){
		super.func_110147_ax();
		// Runs after super so these two base values replace whatever the parent set.
		this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(16.0D);
		this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.5D);
	}

	public EntityAgeable func_90011_a(EntityAgeable partner) {
		// The partner argument is ignored; the new instance is built in this entity's own world.
		return new EntityorangepiccoloMob(this.field_70170_p);
	}
}
