// Stand-in for Minecraft 1.7.10's net.minecraft.entity.monster.EntityMob: only the members the mods call.
package net.minecraft.entity.monster;

import net.minecraft.entity.Entity;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

/** A hostile mob: its melee hit deals its attack damage. */
public abstract class EntityMob extends net.minecraft.entity.EntityCreature {
    public EntityMob(World world) {
        super(world);
        this.field_70728_aV = 5;
    }

    protected void func_110147_ax() {
        super.func_110147_ax();
        func_110148_a(SharedMonsterAttributes.field_111264_e);
    }

    public boolean func_70652_k(Entity target) {
        float damage = (float) func_110148_a(SharedMonsterAttributes.field_111264_e).func_111126_e();
        return target.func_70097_a(DamageSource.func_76358_a(this), damage);
    }
}
