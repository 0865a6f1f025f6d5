// Stand-in for CustomNPCs' noppes.npcs.client.renderer.RenderCustomNpc: only the members the mods call.
package noppes.npcs.client.renderer;

import net.minecraft.client.model.ModelBiped;

/** The renderer the CustomNPCs stand-in registers for EntityCustomNpc. */
public class RenderCustomNpc extends RenderNPCHumanMale {
    public RenderCustomNpc() {
        super(new ModelBiped(0.0F));
    }
}
