/*
 * A tool item with a fixed 300 durability, no blocks it mines faster, and an icon taken from the
 * crow texture domain under the given name.
 */
package com.mivatia.items;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.Collections;

import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.item.Item;
import net.minecraft.item.ItemTool;

public class CrowItem extends ItemTool {
    private final String textureName;

    public CrowItem(Item.ToolMaterial material, String textureName) {
        // 1.0 is the tool's base attack value; the empty set gives it no effective blocks.
        super(1.0F, material, Collections.emptySet());
        this.textureName = textureName;
        func_77656_e(300);
        func_77655_b(textureName);
    }

    @SideOnly(Side.CLIENT)
    public void func_94581_a(IIconRegister reg) {
        // Icon name "crow:" plus the name given at construction.
        field_77791_bV = reg.func_94245_a("crow:" + textureName);
    }
}
