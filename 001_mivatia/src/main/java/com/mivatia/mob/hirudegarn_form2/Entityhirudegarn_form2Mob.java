/*
 * An animal entity with a fixed-size collision box and its own base attributes, whose offspring is
 * always another instance of the same class.
 */
package com.mivatia.mob.hirudegarn_form2;

import net.minecraft.entity.EntityAgeable;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.passive.EntityAnimal;
import net.minecraft.world.World;

public class Entityhirudegarn_form2Mob extends EntityAnimal {
    public static final float alturaHitBox = 5.0f;
    public static final float larguraHitBox = 3.0f;

    public Entityhirudegarn_form2Mob(final World world) {
        super(world);
        // The arguments are larguraHitBox then alturaHitBox, so 3.0 and 5.0.
        this.func_70105_a(Entityhirudegarn_form2Mob.larguraHitBox, Entityhirudegarn_form2Mob.alturaHitBox);
    }

    // Uses the task-based AI.
    public boolean func_70650_aV() {
        return true;
    }

    // Max health 16, movement speed 0.5.
    protected void func_110147_ax() {
        super.func_110147_ax();
        this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(16.0);
        this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.5);
    }

    /**
     * The mate is ignored, and the child is built in this entity's own world, so it gets the same
     * box and attributes.
     */
    public EntityAgeable func_90011_a(final EntityAgeable mate) {
        return new Entityhirudegarn_form2Mob(this.field_70170_p);
    }
}
