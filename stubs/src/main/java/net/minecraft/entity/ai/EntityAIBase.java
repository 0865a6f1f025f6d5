// Stand-in for Minecraft 1.7.10's net.minecraft.entity.ai.EntityAIBase: only the members the mods call.
package net.minecraft.entity.ai;

/** An AI task. The stand-in runs only the target tasks, once a tick: start when it should. */
public abstract class EntityAIBase {
    /** shouldExecute */
    public boolean func_75250_a() {
        return false;
    }

    /** startExecuting */
    public void func_75249_e() {
    }
}
