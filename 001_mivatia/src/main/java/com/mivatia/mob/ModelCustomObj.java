package com.mivatia.mob;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.model.ModelBase;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraftforge.client.model.obj.GroupObject;
import net.minecraftforge.client.model.obj.WavefrontObject;

import org.lwjgl.opengl.GL11;

/**
 * Modelo OBJ: desenha cada parte (grupo do OBJ) no seu centro, animada por
 * {@link #animatePart}. As subclasses carregam o {@link #model}, preenchem
 * {@link #parts} e marcam os centros com {@link #setPartCenter}.
 */
@SideOnly(Side.CLIENT)
public class ModelCustomObj extends ModelBase {

    /** Conversao OBJ -> modelo do Minecraft: giro em X (o Y do modelo aponta
     *  para baixo) e deslocamento em Y (em blocos) antes do giro. */
    public static float modelXRotOffset = 180.0F;
    public static float modelYPosOffset = -1.5F;

    public WavefrontObject model;
    public List<GroupObject> parts;
    /** Centro (pivo) de cada parte, em unidades do OBJ. */
    public Map<String, float[]> partCenters = new HashMap<String, float[]>();

    /** Trava a cabeca: ela nao segue o olhar da entidade. */
    public boolean lockHeadX = false;
    public boolean lockHeadY = false;

    /** Pose de trofeu (escala negativa): escala e deslocamento extras. */
    public float trophyScale = 1.0F;
    public float[] trophyOffset = new float[] {0.0F, 0.0F, 0.0F};

    public ModelCustomObj() {
        super();
    }

    /** O valor nao e usado: o pivo de cada parte vem de setPartCenter. */
    public ModelCustomObj(float pivotDefault) {
        this();
    }

    /** Desenha todas as partes; escala negativa desenha a pose de trofeu. */
    @Override
    public void func_78088_a(Entity entity, float time, float distance, float loop,
                             float lookY, float lookX, float scale) {
        if (this.parts == null) return;

        boolean trofeu = scale < 0.0F;
        float escala = (trofeu ? -scale * this.trophyScale : scale) * 16.0F;
        EntityLiving vivo = entity instanceof EntityLiving ? (EntityLiving) entity : null;

        for (GroupObject part : this.parts) {
            if (part.name == null) continue;
            String name = part.name.toLowerCase();

            GL11.glPushMatrix();
            if (trofeu) {
                GL11.glTranslatef(this.trophyOffset[0], this.trophyOffset[1], this.trophyOffset[2]);
            }
            GL11.glRotatef(modelXRotOffset, 1.0F, 0.0F, 0.0F);
            GL11.glTranslatef(0.0F, modelYPosOffset, 0.0F);
            GL11.glScalef(escala, escala, escala);

            centerPart(name);
            animatePart(name, vivo, time, distance, loop, -lookY, lookX, escala);
            uncenterPart(name);
            part.render();

            GL11.glPopMatrix();
        }
    }

    /** Anima uma parte ja centrada no seu pivo (rotate/translate). Nada por padrao. */
    public void animatePart(String partName, EntityLiving entity, float time, float distance,
                            float loop, float lookY, float lookX, float scale) {
    }

    public void setPartCenter(String partName, float x, float y, float z) {
        this.partCenters.put(partName, new float[] {x, y, z});
    }

    private float[] center(String partName) {
        float[] c = this.partCenters.get(partName);
        return c != null ? c : new float[] {0.0F, 0.0F, 0.0F};
    }

    /** Leva a origem ao centro da parte. */
    public void centerPart(String partName) {
        float[] c = center(partName);
        translate(c[0], c[1], c[2]);
    }

    /** Desfaz centerPart. */
    public void uncenterPart(String partName) {
        float[] c = center(partName);
        translate(-c[0], -c[1], -c[2]);
    }

    /** Com a origem no centro de partName, leva-a ao centro de targetName
     *  (a parte gira em torno do pivo da outra, ex.: boca com a cabeca). */
    public void centerPartToPart(String partName, String targetName) {
        float[] p = center(partName);
        float[] t = center(targetName);
        translate(t[0] - p[0], t[1] - p[1], t[2] - p[2]);
    }

    /** Desfaz centerPartToPart. */
    public void uncenterPartToPart(String partName, String targetName) {
        float[] p = center(partName);
        float[] t = center(targetName);
        translate(p[0] - t[0], p[1] - t[1], p[2] - t[2]);
    }

    /** Gira em graus nos eixos X, Y e Z. */
    public void rotate(float rotX, float rotY, float rotZ) {
        GL11.glRotatef(rotX, 1.0F, 0.0F, 0.0F);
        GL11.glRotatef(rotY, 0.0F, 1.0F, 0.0F);
        GL11.glRotatef(rotZ, 0.0F, 0.0F, 1.0F);
    }

    /** Gira angle graus em torno do eixo (x, y, z). */
    public void rotate(float x, float y, float z, float angle) {
        GL11.glRotatef(angle, x, y, z);
    }

    public void translate(float x, float y, float z) {
        GL11.glTranslatef(x, y, z);
    }
}
