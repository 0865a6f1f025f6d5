// Stand-in for CustomNPCs' noppes.npcs.entity.EntityCustomNpc: only the members the mods call.
package noppes.npcs.entity;

import net.minecraft.world.World;
import noppes.npcs.entity.data.ModelData;

public class EntityCustomNpc extends noppes.npcs.entity.EntityNPCInterface {
    public ModelData modelData = new ModelData();

    public EntityCustomNpc(World world) {
        super(world);
    }
}
