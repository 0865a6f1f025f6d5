// Stand-in for Forge's net.minecraftforge.client.model.IModelCustom: only the members the mods call.
package net.minecraftforge.client.model;

public interface IModelCustom {
    void renderAll();
}
