/*
 * Poses the boss's OBJ rig each frame on the client. The constructor loads the mesh, sets a pivot
 * for every part, parents each lower limb to its upper limb and sets trophy scale and offset.
 * animatePart builds one named part's rotation from a walk cycle and idle motion, then adds an
 * attack pose read from EntityCellMaxBoss's synced attack id and progress methods, and applies
 * rotation before translation.
 */
package com.mivatia.boss;

import com.mivatia.mob.AssetManager;
import com.mivatia.mob.ModelObjAnimavel;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.entity.EntityLiving;
import net.minecraft.util.MathHelper;
import net.minecraftforge.client.model.obj.WavefrontObject;

@SideOnly(Side.CLIENT)
public class ModelCellMaxBoss extends ModelObjAnimavel {

    public ModelCellMaxBoss(float sombra) {
        model = (WavefrontObject) AssetManager.getObjModel("cellmax_rig",
                "crow:models/cellmax_rig.obj");
        parts = model.groupObjects;

        // Pivos de articulacao de cada parte do rig.
        setPartCenter("head", -0.030F, 2.860F, 0.0800F);
        setPartCenter("body", 0.000F, 3.000F, 0.300F);
        setPartCenter("armleft", 0.860F, 2.460F, 0.0830F);
        setPartCenter("armright", -0.860F, 2.460F, 0.0830F);
        setPartCenter("legleft", 0.290F, 1.670F, 0.0800F);
        setPartCenter("legright", -0.290F, 1.670F, 0.0800F);
        setPartCenter("tail", -0.025879F, 2.06886F, -0.244328F);
        setPartCenter("armleftlow", 0.9074F, 1.9500F, -0.1441F);
        setPartCenter("armrightlow", -0.9041F, 1.9500F, -0.1676F);
        setPartCenter("legleftlow", 0.2822F, 1.0200F, -0.0965F);
        setPartCenter("legrightlow", -0.2795F, 1.0200F, -0.1032F);

        // Each lower arm and leg gets its upper limb as parent.
        setParent("armleftlow", "armleft");
        setParent("armrightlow", "armright");
        setParent("legleftlow", "legleft");
        setParent("legrightlow", "legright");

        trophyScale = 0.8F;
        trophyOffset = new float[] {0.0F, -0.2F, 0.0F};
    }

    @Override
    public void animatePart(String part, EntityLiving e, float tempo, float distancia,
            float loop, float olharY, float olharX, float escala) {
        super.animatePart(part, e, tempo, distancia, loop, olharY, olharX, escala);

        // Angles accumulate in degrees: cycle terms are radians passed through graus, while the
        // attack-pose numbers are already degrees.
        float rotX = 0.0F;
        float rotY = 0.0F;
        float rotZ = 0.0F;
        float offX = 0.0F;
        float offY = 0.0F;
        float offZ = 0.0F;

        // Walk-cycle speed factor; left and right limbs are offset by pi so they swing opposite,
        // arms using sine and legs cosine.
        float balanco = 0.60F;

        if (part.equals("armleft")) {
            rotX += graus(MathHelper.func_76126_a(tempo * balanco) * 0.90F * distancia);
        } else if (part.equals("armright")) {
            rotX += graus(MathHelper.func_76126_a(tempo * balanco + (float) Math.PI) * 0.90F * distancia);
        } else if (part.equals("legleft")) {
            rotX += graus(MathHelper.func_76134_b(tempo * balanco + (float) Math.PI) * 1.20F * distancia);
        } else if (part.equals("legright")) {
            rotX += graus(MathHelper.func_76134_b(tempo * balanco) * 1.20F * distancia);
        } else if (part.equals("tail")) {
            // Each tail term is cos times a plus a, ranging 0 to 2a, so the tail sways to one side
            // only; rotZ spans 0 to 0.15 radians, about 8.6 degrees.
            rotZ -= graus(MathHelper.func_76134_b(loop * 0.09F) * 0.075F + 0.075F);
            rotY += graus(MathHelper.func_76134_b(loop * 0.07F) * 0.07F + 0.07F);
            rotX -= graus(MathHelper.func_76126_a(loop * 0.07F) * 0.055F);
        } else if (part.equals("body")) {
            // Breathing tilt of plus or minus 0.02 radians, about 1.15 degrees.
            float respiro = MathHelper.func_76126_a(loop * 0.04F) * 0.02F;
            rotX += graus(respiro);
        }

        if (part.equals("legleftlow")) {
            // Clamped at 0 so the knee bends one way only; for half the cycle the lower leg stays
            // straight.
            float joelho = Math.max(0.0F,
                    MathHelper.func_76134_b(tempo * balanco + (float) Math.PI) * 0.70F * distancia);
            rotX += graus(joelho);
        } else if (part.equals("legrightlow")) {
            float joelho = Math.max(0.0F,
                    MathHelper.func_76134_b(tempo * balanco) * 0.70F * distancia);
            rotX += graus(joelho);
        }

        if (e instanceof EntityCellMaxBoss) {
            EntityCellMaxBoss chefe = (EntityCellMaxBoss) e;
            int golpe = chefe.golpeAtual();
            if (golpe != EntityCellMaxBoss.PARADO) {
                float aviso = chefe.progressoAviso();
                float desfecho = chefe.progressoRecuperacao();
                // Pose weight rises through the warning, holds at 1 through the wind-up, and falls
                // to 0 over recovery. Example: PISAO tick 5 gives 0.5 * 1 = 0.5, so legright turns
                // by -27.5 degrees; tick 20 gives 1 * (1 - 0.5) = 0.5.
                float poder = aviso * (1.0F - desfecho);

                switch (golpe) {
                    case EntityCellMaxBoss.PISAO:
                        if (part.equals("legright")) {
                            rotX -= 55.0F * poder;
                        } else if (part.equals("legrightlow")) {
                            rotX += 75.0F * poder;
                        } else if (part.equals("body")) {
                            rotX += 10.0F * poder;
                            offY -= 0.10F * poder;
                        } else if (part.equals("armleft") || part.equals("armright")) {
                            rotX -= 20.0F * poder;
                        }
                        break;
                    case EntityCellMaxBoss.DOMO:
                        if (part.equals("armleft")) {
                            rotX -= 40.0F * poder;
                            rotZ += 35.0F * poder;
                        } else if (part.equals("armright")) {
                            rotX -= 40.0F * poder;
                            rotZ -= 35.0F * poder;
                        } else if (part.equals("armleftlow") || part.equals("armrightlow")) {
                            rotX -= 70.0F * poder;
                        } else if (part.equals("legleft") || part.equals("legright")) {
                            rotX -= 22.0F * poder;
                        } else if (part.equals("legleftlow") || part.equals("legrightlow")) {
                            rotX += 45.0F * poder;
                        } else if (part.equals("body")) {
                            rotX += 22.0F * poder;
                        }
                        break;
                    case EntityCellMaxBoss.LEQUE:
                        if (part.equals("armright")) {
                            rotX -= 150.0F * poder;
                        } else if (part.equals("armrightlow")) {
                            rotX -= 35.0F * poder;
                        } else if (part.equals("armleft")) {
                            rotX -= 25.0F * poder;
                            rotZ -= 20.0F * poder;
                        } else if (part.equals("head")) {
                            rotX -= 15.0F * poder;
                        } else if (part.equals("body")) {
                            rotX -= 12.0F * poder;
                        }
                        break;
                    case EntityCellMaxBoss.ESFERA:
                        // 70 is the ESFERA warning length, so once the wind-up begins the pose
                        // switches at once: arms go from -165 to -70 degrees times poder, and the
                        // body term flips sign, leaning 12 degrees the other way.
                        boolean aposAviso = chefe.tickDoGolpe() > 70;
                        float transicao = aposAviso ? 1.0F : 0.0F;
                        if (part.equals("armleft") || part.equals("armright")) {
                            rotX -= (165.0F - 95.0F * transicao) * poder;
                        } else if (part.equals("armleftlow") || part.equals("armrightlow")) {
                            rotX -= (45.0F - 45.0F * transicao) * poder;
                        } else if (part.equals("body")) {
                            rotX -= (18.0F - 30.0F * transicao) * poder;
                        } else if (part.equals("head")) {
                            rotX -= (25.0F - 25.0F * transicao) * poder;
                        }
                        break;
                }
            }
        }

        // Applied once per part after every contribution is summed.
        rotate(rotX, rotY, rotZ);
        translate(offX, offY, offZ);
    }

    private static float graus(float radianos) {
        return (float) Math.toDegrees(radianos);
    }
}
