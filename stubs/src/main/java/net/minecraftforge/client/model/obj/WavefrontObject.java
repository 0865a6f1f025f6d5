// Stand-in for Forge's net.minecraftforge.client.model.obj.WavefrontObject: only the members the mods call.
package net.minecraftforge.client.model.obj;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import net.minecraft.client.Minecraft;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.IModelCustom;

/** A Wavefront .obj model: only its group names are read (one GroupObject per "g"/"o" line). */
public class WavefrontObject implements IModelCustom {
    public ArrayList<GroupObject> groupObjects = new ArrayList<GroupObject>();

    public WavefrontObject(ResourceLocation resource) {
        try {
            InputStream in = Minecraft.func_71410_x().func_110442_L().func_110536_a(resource).func_110527_b();
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    line = line.trim();
                    if (line.startsWith("g ") || line.startsWith("o ")) {
                        groupObjects.add(new GroupObject(line.substring(2).trim()));
                    }
                }
            } finally {
                reader.close();
            }
        } catch (IOException e) {
            throw new RuntimeException("IO Exception reading model " + resource, e);
        }
    }

    /**
     * This draws nothing, and faces and vertices are never parsed, whereas Forge's WavefrontObject
     * reads them and renders them with the Tessellator.
     */
    @Override
    public void renderAll() {}
}
