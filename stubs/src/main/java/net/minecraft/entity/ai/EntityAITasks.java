// Stand-in for Minecraft 1.7.10's net.minecraft.entity.ai.EntityAITasks: only the members the mods call.
package net.minecraft.entity.ai;

import java.util.ArrayList;
import java.util.List;

/** A mob's task list, kept in the order added. */
public class EntityAITasks {
    private final List<EntityAIBase> tasks = new ArrayList<EntityAIBase>();

    /** addTask (the priority is not used by the stand-in) */
    public void func_75776_a(int priority, EntityAIBase task) {
        tasks.add(task);
    }

    /** onUpdateTasks: starts each task that should run now. */
    public void func_75774_a() {
        for (EntityAIBase task : tasks) {
            if (task.func_75250_a()) {
                task.func_75249_e();
            }
        }
    }
}
