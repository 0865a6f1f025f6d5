/*
 * An EntityAnimal subclass with a fixed hitbox, two attributes overridden after the parent's
 * setup, and breeding that returns a new instance of this class.
 */
package com.mivatia.mob.OceanusShenron2;

import net.minecraft.entity.EntityAgeable;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.passive.EntityAnimal;
import net.minecraft.world.World;

public class EntityOceanusShenron2Mob extends EntityAnimal {

    /**
     * The constructor passes these to func_70105_a, larguraHitBox first, giving each instance,
     * bred children included, a 1.0 by 2.6 box.
     */
    public static final float alturaHitBox = 2.6F, larguraHitBox = 1.0f;
    public EntityOceanusShenron2Mob(World world) {
        super(world);
        func_70105_a(larguraHitBox, alturaHitBox);
    }

    @Override
    public boolean func_70650_aV() {
        return true;
    }

    @Override
    protected void func_110147_ax() {
        // super must run first so the two values below overwrite the parent's setup rather than
        // being overwritten by it.
        super.func_110147_ax();
        func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(16.0D);//generic.maxHealth
        func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.5D);//generic.movementSpeed
    }

    @Override
    public EntityAgeable func_90011_a(EntityAgeable mate) {
        // The mate argument is unused; the child is a fresh instance in this entity's world, sized
        // only by its constructor.
        return new EntityOceanusShenron2Mob(this.field_70170_p);
    }
}
