// Stand-in for Minecraft 1.7.10's net.minecraft.entity.EntityLiving: only the members the mods call.
package net.minecraft.entity;

import net.minecraft.entity.ai.EntityAITasks;
import net.minecraft.entity.ai.EntityLookHelper;
import net.minecraft.pathfinding.PathNavigate;
import net.minecraft.world.World;

/**
 * A mob: AI task lists, an attack target, a look helper and a navigator. Only the target
 * tasks run (they pick the attack target); the other tasks are kept, not run.
 */
public abstract class EntityLiving extends EntityLivingBase {
    private EntityLivingBase attackTarget;
    private EntityLookHelper lookHelper;
    private PathNavigate navigator;

    /** tasks */
    public EntityAITasks field_70714_bg;
    /** targetTasks */
    public EntityAITasks field_70715_bh;
    /** experienceValue */
    protected int field_70728_aV;

    public EntityLiving(World world) {
        super(world);
        this.field_70714_bg = new EntityAITasks();
        this.field_70715_bh = new EntityAITasks();
        this.lookHelper = new EntityLookHelper(this);
        this.navigator = new PathNavigate(this, world);
    }

    protected void func_110147_ax() {
        super.func_110147_ax();
        func_110148_a(SharedMonsterAttributes.field_111265_b);
    }

    /** isAIEnabled: whether the new AI tasks drive the mob. */
    protected boolean func_70650_aV() {
        return false;
    }

    /** canDespawn */
    protected boolean func_70692_ba() {
        return true;
    }

    /** getLivingSound */
    protected String func_70639_aQ() {
        return null;
    }

    /** getAttackTarget */
    public EntityLivingBase func_70638_az() {
        return attackTarget;
    }

    /** setAttackTarget */
    public void func_70624_b(EntityLivingBase target) {
        this.attackTarget = target;
    }

    /** getLookHelper */
    public EntityLookHelper func_70671_ap() {
        return lookHelper;
    }

    /** getNavigator */
    public PathNavigate func_70661_as() {
        return navigator;
    }

    /** onLivingUpdate: drops a dead target, lets the target tasks pick one, then moves. */
    public void func_70636_d() {
        if (attackTarget != null && !attackTarget.func_70089_S()) {
            attackTarget = null;
        }
        if (!field_70170_p.field_72995_K && func_70650_aV()) {
            field_70715_bh.func_75774_a();
        }
        super.func_70636_d();
    }
}
