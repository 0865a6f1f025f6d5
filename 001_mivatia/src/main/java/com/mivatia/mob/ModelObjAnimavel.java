package com.mivatia.mob;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.model.ModelRenderer;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraftforge.client.model.obj.GroupObject;

import org.lwjgl.opengl.GL11;

/**
 * Motor de bones para modelos OBJ: renderiza as sub-partes do objeto
 * agrupadas por articulacao do modelo.
 *
 * Arquitetura: um "slot" (ModelRenderer) por articulacao (head, rightarm...)
 * — assim uma animacao externa (head.field_78795_f etc) funciona como num
 * modelo biped. Cada sub-parte do OBJ vira um {@link ObjPartRenderer} no seu
 * slot. Os slots SEM articulacao (solta:*) ficam sem pivo de articulacao.
 *
 * TRAVA: se algo girar ou mover um slot, o motor deixa de reanimar as partes
 * desse slot; elas seguem so a transformacao do slot.
 */
@SideOnly(Side.CLIENT)
public class ModelObjAnimavel extends ModelCustomObj {

    /** Slots das articulacoes, publicos para animacao externa. */
    public ModelRenderer head, body;
    /**
     * These are null until the first build and reset on each rebuild. A joint with no parts stays
     * null, so external animation must null-check it.
     */
    public ModelRenderer leftarm, rightarm, leftleg, rightleg;

    /** Mapa definido pelo usuario: nome DA PARTE no OBJ -> nome do slot
     *  ("leftarm", "body", ...). */
    private final Map<String, String> parentOf = new HashMap<String, String>();
    /** Slots reais do bone renderer, nome canonico -> slot. */
    private final Map<String, ModelRenderer> slots = new HashMap<String, ModelRenderer>();

    /** Precisa (re)construir os slots antes da proxima renderizacao? */
    private boolean built = false;

    // Frame atual capturado em func_78088_a(), lido pelas partes da arvore.
    private EntityLiving frameEntity;
    /**
     * frameLookY is stored negated. frameScale is in pixels.
     */
    private float frameTime, frameDistance, frameLoop, frameLookY, frameLookX, frameScale;

    public ModelObjAnimavel() {
        super();
    }

    public ModelObjAnimavel(float pivotDefault) {
        super(pivotDefault);
    }

    /** Diz que a sub-parte <objPart> do OBJ pertence a articulacao <animPart>
     *  (head, body, armleft/leftarm...). Partes sem pai sao presas a uma
     *  articulacao pelo proprio nome (head -> cabeca...), ou ficam soltas.
     *  Os slots sao reconstruidos na proxima renderizacao. */
    public void setParent(String objPart, String animPart) {
        // animPart must be a name that slotName accepts; any other name stores null as the slot.
        parentOf.put(objPart.toLowerCase(), slotName(animPart.toLowerCase()));
        built = false;
    }

    @Override
    public void func_78088_a(Entity entity, float time, float distance, float loop,
                             float lookY, float lookX, float scale) {
        // scale < 0 ou sem partes carregadas: renderizacao padrao do ModelCustomObj.
        if (scale < 0.0F || this.parts == null) {
            super.func_78088_a(entity, time, distance, loop, lookY, lookX, scale);
            return;
        }

        if (!built) {
            build();
        }

        // Callers must pass an EntityLiving, or the cast throws.
        this.frameEntity = (EntityLiving) entity;
        this.frameTime = time;
        this.frameDistance = distance;
        this.frameLoop = loop;
        this.frameLookY = -lookY;
        this.frameLookX = lookX;
        // Example: scale 0.0625 gives frameScale 1, so one OBJ unit is drawn as one block.
        this.frameScale = scale * 16.0F;

        // Slots are drawn only from here, in unspecified HashMap order. Each slot applies its own
        // transform and then draws its part children.
        for (ModelRenderer slot : this.slots.values()) {
            slot.func_78785_a(scale);
        }
    }

    /** Agrupa as sub-partes carregadas por slot (ver resolveSlot). */
    private void build() {
        this.slots.clear();
        this.rightleg = this.leftleg = this.rightarm = this.leftarm = this.body = this.head = null;

        for (GroupObject part : this.parts) {
            // Unnamed groups are never drawn on this path.
            if (part.name == null) continue;
            String name = part.name.toLowerCase();
            String slotName = resolveSlot(name);

            ModelRenderer slot = this.slots.get(slotName);
            if (slot == null) {
                slot = createSlot(slotName);
                this.slots.put(slotName, slot);
            }
            // New slots are created on every build, so each part's captured rest point is the
            // pivot set in createSlot.
            slot.func_78792_a(new ObjPartRenderer(this, part, name, slot));
        }
        this.built = true;
    }

    /** A quem a parte pertence: pai do usuario > articulacao pelo proprio nome
     *  ("armleft") > boca/olhos/mandibula afundam na cabeca > solta. */
    private String resolveSlot(String name) {
        if (this.parentOf.containsKey(name)) return this.parentOf.get(name);
        String own = slotName(name);
        if (own != null) return own;
        // This is a substring match on the lowercased name, so any name containing "eye" ends up
        // in head.
        if (name.contains("mouth") || name.contains("eye") || name.contains("jaw")) return "head";
        // Each unmatched part gets its own slot with a zero pivot and no public field.
        return "solta:" + name;
    }

    /** Nome de articulacao ("body"/"armleft") -> nome do slot interno
     *  ("body"/"leftarm" — os campos publicos usam esse nome). */
    private static String slotName(String name) {
        if (name.equals("head"))  return "head";
        if (name.equals("body"))  return "body";
        if (name.equals("armleft")  || name.equals("leftarm"))  return "leftarm";
        if (name.equals("armright") || name.equals("rightarm")) return "rightarm";
        if (name.equals("legleft")  || name.equals("leftleg"))  return "leftleg";
        if (name.equals("legright") || name.equals("rightleg")) return "rightleg";
        return null;
    }

    /** Nome usado para buscar o centro da articulacao a partir do nome do slot. */
    private static String centerName(String slotName) {
        // Joint centers are looked up only under the "armleft" spelling, so a center stored as
        // "leftarm" is never used.
        if (slotName.equals("leftarm"))  return "armleft";
        if (slotName.equals("rightarm")) return "armright";
        if (slotName.equals("leftleg"))  return "legleft";
        if (slotName.equals("rightleg")) return "legright";
        return slotName;
    }

    private ModelRenderer createSlot(String slotName) {
        ModelRenderer slot = new ModelRenderer(this);
        this.field_78092_r.remove(slot); // renderizado pelo proprio motor, fora da lista do modelo
        if (!slotName.startsWith("solta:")) {
            // Pivo do slot em pixels: centro da articulacao convertido para o
            // espaco do modelo.
            float[] c = objToModelSpace(getPivotCenter(centerName(slotName)));
            // Converts OBJ units to pixels. Example: a center y of 1.5 gives 24.
            slot.func_78793_a(c[0] * 16.0F, c[1] * 16.0F, c[2] * 16.0F);
        }
        if      (slotName.equals("head"))     this.head = slot;
        else if (slotName.equals("body"))     this.body = slot;
        else if (slotName.equals("leftarm"))  this.leftarm = slot;
        else if (slotName.equals("rightarm")) this.rightarm = slot;
        else if (slotName.equals("leftleg"))  this.leftleg = slot;
        else if (slotName.equals("rightleg")) this.rightleg = slot;
        return slot;
    }

    private float[] getPivotCenter(String name) {
        // A joint with no center gets its pivot at the origin.
        if (partCenters.containsKey(name)) return partCenters.get(name);
        return new float[]{0F, 0F, 0F};
    }

    /** Aplica ao ponto-pivo o mesmo deslocamento em Y e a mesma rotacao em X
     *  que as partes recebem ao desenhar. */
    private static float[] objToModelSpace(float[] v) {
        // Same order as the part's GL calls: add the Y offset first, then rotate about X. Example:
        // 180 degrees turns (0, 1, 0) into (0, -1, 0).
        double rx = Math.toRadians(ModelCustomObj.modelXRotOffset);
        float sx = v[0];
        float sy = v[1] + ModelCustomObj.modelYPosOffset;
        float sz = v[2];
        return new float[]{sx,
                (float) (sy * Math.cos(rx) - sz * Math.sin(rx)),
                (float) (sy * Math.sin(rx) + sz * Math.cos(rx))};
    }

    /**
     * Uma sub-parte do OBJ, no seu slot. So e reanimada pelo motor enquanto o
     * slot estiver em repouso.
     */
    private static class ObjPartRenderer extends ModelRenderer {

        private final ModelObjAnimavel owner;
        private final GroupObject part;
        private final String name;
        private final ModelRenderer slot;
        // Posicao de repouso do slot, para detectar se algo o moveu.
        private final float restPointX, restPointY, restPointZ;

        ObjPartRenderer(ModelObjAnimavel owner, GroupObject part, String name, ModelRenderer slot) {
            super(owner);
            owner.field_78092_r.remove(this);
            this.owner = owner;
            this.part = part;
            this.name = name;
            this.slot = slot;
            this.restPointX = slot.field_78800_c;
            this.restPointY = slot.field_78797_d;
            this.restPointZ = slot.field_78798_e;
        }

        /** Verdadeiro se algo girou o slot ou o tirou da posicao de repouso;
         *  nesse caso o motor nao reanima a parte. */
        private boolean animadoPeloCnpc() {
            // Compares exact floats. Any external rotation or move turns off internal animation
            // for every part in the slot, and writing the rest values back turns it on again.
            return slot.field_78795_f != 0.0F || slot.field_78796_g != 0.0F ||
                   slot.field_78808_h != 0.0F ||
                   slot.field_78800_c != restPointX || slot.field_78797_d != restPointY ||
                   slot.field_78798_e != restPointZ;
        }

        @Override
        public void func_78785_a(float scale) {
            if (this.field_78807_k || !this.field_78806_j) return;

            ModelObjAnimavel m = this.owner;
            GL11.glPushMatrix();
            // Desfaz o deslocamento do pivo de repouso do slot...
            GL11.glTranslatef(
                -restPointX * scale,
                -restPointY * scale,
                -restPointZ * scale
            );
            // Mesma conversao model->cena do ModelCustomObj:
            GL11.glRotatef(ModelCustomObj.modelXRotOffset, 1.0F, 0.0F, 0.0F);
            GL11.glTranslatef(0.0F, ModelCustomObj.modelYPosOffset, 0.0F);
            GL11.glScalef(m.frameScale, m.frameScale, m.frameScale);

            m.centerPart(this.name);
            // Internal animation is applied only while the slot is at rest, so the two are never
            // combined.
            if (!animadoPeloCnpc()) {
                m.animatePart(this.name, m.frameEntity, m.frameTime, m.frameDistance,
                              m.frameLoop, m.frameLookY, m.frameLookX, m.frameScale);
            }
            m.uncenterPart(this.name);
            this.part.render();

            // Keeps this part's transforms from reaching sibling parts in the same slot.
            GL11.glPopMatrix();
        }
    }
}
