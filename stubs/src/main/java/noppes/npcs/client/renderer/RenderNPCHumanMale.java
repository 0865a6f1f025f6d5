// Stand-in for CustomNPCs' noppes.npcs.client.renderer.RenderNPCHumanMale: only the members the mods call.
package noppes.npcs.client.renderer;

import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;
import noppes.npcs.entity.EntityNPCInterface;

/** An NPC drawn as a biped; the crow mod reads its model by reflection. */
public class RenderNPCHumanMale extends RenderLiving {
    private final ModelBiped originalBipedMain;

    public RenderNPCHumanMale(ModelBiped model) {
        super(model, 0.5F);
        this.originalBipedMain = model;
    }

    @Override
    protected ResourceLocation func_110775_a(Entity entity) {
        return new ResourceLocation(((EntityNPCInterface) entity).display.texture);
    }
}
