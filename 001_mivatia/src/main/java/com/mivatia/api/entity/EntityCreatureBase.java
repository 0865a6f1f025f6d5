package com.mivatia.api.entity;

import net.minecraft.entity.EntityCreature;
import net.minecraft.world.World;

/** Criatura cujos modelos mostram o golpe logo depois de atacar. */
public abstract class EntityCreatureBase extends EntityCreature {

	public EntityCreatureBase(World world) {
		super(world);
	}

	/** Verdadeiro enquanto dura o tempo de ataque (field_70724_aR, attackTime). */
	public boolean justAttacked() {
		return this.field_70724_aR > 0;
	}
}
