// Stand-in for Minecraft 1.7.10's net.minecraft.entity.monster.EntityCreeper: only the members the mods call.
package net.minecraft.entity.monster;

import net.minecraft.world.World;

/** A creeper. */
public class EntityCreeper extends EntityMob {
    private int state = -1;

    public EntityCreeper(World world) {
        super(world);
    }

    /** setCreeperState: -1 idle, 1 fusing. */
    public void func_70829_a(int state) {
        this.state = state;
    }
}
