package com.mivatia;

import com.mivatia.capability.AccessoryProperties;
import com.mivatia.client.gui.GuiAccessories;
import com.mivatia.inventory.ContainerAccessories;

import cpw.mods.fml.common.network.IGuiHandler;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.world.World;

/**
 * <p><b>GuiHandler</b></p>
 * <p>GUI 0 (aberta pelo PacketOpenAccessories): no servidor o container dos
 * acessórios com o jogador, para sincronizar ao fechar; no cliente a tela
 * sobre o mesmo container, sem o jogador.</p>
 */
public class GuiHandler implements IGuiHandler {

    public static final int GUI_ACCESSORIES = 0;

    @Override
    public Object getServerGuiElement(int ID, EntityPlayer player, World world, int x, int y, int z) {
        if (ID != GUI_ACCESSORIES) return null;
        return new ContainerAccessories(player.field_71071_by,
                AccessoryProperties.get(player).getInventory(), (EntityPlayerMP) player);
    }

    @Override
    public Object getClientGuiElement(int ID, EntityPlayer player, World world, int x, int y, int z) {
        if (ID != GUI_ACCESSORIES) return null;
        return new GuiAccessories(player, new ContainerAccessories(player.field_71071_by,
                AccessoryProperties.get(player).getInventory(), null));
    }
}
