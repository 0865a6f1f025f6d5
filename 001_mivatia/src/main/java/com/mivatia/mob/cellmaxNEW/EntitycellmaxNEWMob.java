/*
 * Replaces itself with an EntityCustomNpc each time func_70071_h_ runs. It writes its own state to
 * an NBT compound, loads that compound into a new custom NPC whose model is set to this class,
 * spawns the NPC, and sets field_70128_L on itself. The other overrides answer command-permission
 * and position queries, return its world, and do nothing on attacks or chat messages.
 */
package com.mivatia.mob.cellmaxNEW;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ChunkCoordinates;
import net.minecraft.util.IChatComponent;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;

import noppes.npcs.config.ConfigMain;
import noppes.npcs.entity.EntityCustomNpc;
import noppes.npcs.entity.EntityNPCInterface;

public class EntitycellmaxNEWMob extends EntityNPCInterface {

    public EntitycellmaxNEWMob(World world) {
        super(world);
        this.display.texture = "crow:textures/cellmax.png";

        field_70130_N = 1.4F;
        field_70131_O = 2.5F;

    }

    @Override
    public void func_70071_h_() {
        // Replaces itself with a custom NPC that carries this entity's data and uses this class as its model
        field_70128_L = true;

        // The copy is only made and spawned when field_72995_K is false; otherwise only the flag
        // and the super call run.
        if (!field_70170_p.field_72995_K) {
            NBTTagCompound compound = new NBTTagCompound();
            func_70109_d(compound);

            EntityCustomNpc npc = new EntityCustomNpc(field_70170_p);
            npc.func_70020_e(compound);
            npc.modelData.setEntityClass(EntitycellmaxNEWMob.class);
            field_70170_p.func_72838_d(npc);
        }

        super.func_70071_h_();
    }

    public void func_82196_d(EntityLivingBase target, float distanceFactor) {
    }


    /**
     * Every level passes when ConfigMain.NpcUseOpCommands is set; otherwise 2 passes and 3 fails.
     */
    public boolean func_70003_b(int permissionLevel, String commandName) {
        if (ConfigMain.NpcUseOpCommands)
            return true;
        else return permissionLevel <= 2;
    }


    public ChunkCoordinates func_82114_b() {
        return new ChunkCoordinates(MathHelper.func_76128_c(this.field_70165_t), MathHelper.func_76128_c(this.field_70163_u), MathHelper.func_76128_c(this.field_70161_v));
    }


    public World func_130014_f_() {
        return field_70170_p;
    }

    public void func_145747_a(IChatComponent message) {

    }
}
