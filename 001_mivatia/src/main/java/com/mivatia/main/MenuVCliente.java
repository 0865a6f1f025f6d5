/*
 * Sets up the client side in a single pass. It adds an encrypted resource pack to the default pack
 * list and reloads resources. It then reads a JSON list of part models into CrowPartGen objects,
 * stores them in ModelRegistry by identifier, and finally registers player, render, key,
 * authentication, HUD and item handlers. The pack is added and reloaded before the JSON is read,
 * so the read goes through the already reloaded resource manager. Failures in the pack and model
 * steps are logged as warnings and do not stop the rest of registration.
 */
package com.mivatia.main;

import com.mivatia.banco.GuiBanco;
import com.mivatia.chat.ChatBubbleCliente;
import com.mivatia.client.CrowEncryptedResourcePack;
import com.mivatia.client.KeyHandlerCosmetics;
import com.mivatia.client.KeyHandlerStatus;
import com.mivatia.cosmetic.RoupaRenderer;
import com.mivatia.items.ItemCostasCliente;
import com.mivatia.modelsParts.CrowPartGen;
import com.mivatia.modelsParts.ModelsJSON;
import com.mivatia.modelsParts.ModelsJSONConteiner;
import com.mivatia.network.CrowAuthClient;
import com.mivatia.network.GenericEntityRenderHandler;
import com.mivatia.network.ModelRegistry;
import com.mivatia.network.PlayerEventHandler;
import com.mivatia.phone.PhoneCliente;
import com.mivatia.radar.RadarHud;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.FMLLog;
import cpw.mods.fml.relauncher.ReflectionHelper;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.ModelBase;
import net.minecraft.client.resources.IResourcePack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;

/** Bootstrap SO de cliente: resource pack cifrado, modelos de partes, handlers de input/render. */
@SideOnly(Side.CLIENT)
public final class MenuVCliente {
    /** JSON de configuracao dos modelos de partes. */
    private static final ResourceLocation CONFIG_PARTES =
        new ResourceLocation("crow:outros/models/ModelsPartConfig.json");

    /** ModelBase vazio compartilhado pelos CrowPartGen. */
    private static final ModelBase BASE = new ModelBase() {};

    /**
     * Guards registrar so that only the first call does any work.
     */
    private static boolean registrado = false;

    private MenuVCliente() {
    }

    /** Registra resource pack, modelos de partes, renderer, keybinds e HUDs. Idempotente. */
    public static void registrar() {
        // The flag is set before any step runs, so a failure partway through is not retried by a
        // later call.
        if (registrado) return;
        registrado = true;

        registrarResourcePackCifrado();
        carregarModelosDePartes();

        // The same PlayerEventHandler instance receives both Forge and FML events, so any state it
        // keeps is shared across both.
        PlayerEventHandler playerEvents = new PlayerEventHandler();
        MinecraftForge.EVENT_BUS.register(playerEvents);
        FMLCommonHandler.instance().bus().register(playerEvents);

        MinecraftForge.EVENT_BUS.register(new GenericEntityRenderHandler());
        KeyHandlerCosmetics.register();
        FMLCommonHandler.instance().bus().register(new KeyHandlerCosmetics());
        KeyHandlerStatus.register();
        FMLCommonHandler.instance().bus().register(new KeyHandlerStatus());
        FMLCommonHandler.instance().bus().register(new CrowAuthClient());
        FMLCommonHandler.instance().bus().register(com.mivatia.events.ClientEvents.INSTANCE);

        RadarHud.registrar();
        PhoneCliente.registrar();
        GuiBanco.registrar();
        MinecraftForge.EVENT_BUS.register(new ItemCostasCliente());
        MinecraftForge.EVENT_BUS.register(new ChatBubbleCliente());
        RoupaRenderer.registrar();
    }

    /** Registra o pack cifrado nos resource packs default e recarrega. */
    @SuppressWarnings("unchecked")
    private static void registrarResourcePackCifrado() {
        // Reads the private default pack list with ReflectionHelper and appends the encrypted
        // pack. Because every Throwable is caught, any failure here only logs a warning and client
        // startup continues.
        try {
            Minecraft mc = Minecraft.func_71410_x();
            // ReflectionHelper tries each listed field name in turn, so either name that exists on
            // the running class works.
            List<IResourcePack> packs = (List<IResourcePack>) ReflectionHelper.getPrivateValue(
                Minecraft.class, mc, "defaultResourcePacks", "field_110449_ao");
            packs.add(new CrowEncryptedResourcePack());
            // reaplica os packs para os assets do pack cifrado carregarem
            mc.func_110436_a();
        } catch (Throwable t) {
            // nao derruba o jogo: so registra o aviso
            FMLLog.warning("[Crow] Falha ao registrar resource pack cifrado: " + t);
        }
    }

    /**
     * Parses the part model config from the resource manager as UTF-8 with Gson. A null container
     * or a null model list returns without registering anything. Each entry gets defaults for any
     * missing optional value: offset and rotation (0,0,0), scale 1, alpha 1 and body part "none".
     * IOException and JsonParseException are logged, and any other exception propagates.
     */
    private static void carregarModelosDePartes() {
        try {
            Reader reader = new InputStreamReader(
                Minecraft.func_71410_x().func_110442_L().func_110536_a(CONFIG_PARTES).func_110527_b(),
                "UTF-8");

            Type tipo = new TypeToken<ModelsJSONConteiner>() {}.getType();
            ModelsJSONConteiner container = new Gson().fromJson(reader, tipo);
            reader.close();
            // Covers an empty JSON document, which Gson parses to null, as well as an object
            // without a model list.
            if (container == null || container.getModels() == null) return;
            for (ModelsJSON m : container.getModels()) {
                // When present, offset and rotation must have at least three elements, because
                // indices 0 to 2 are read below. An entry with no "off" ends up at offset (0,0,0).
                float[] off = m.getOff() != null ? m.getOff() : new float[]{0f, 0f, 0f};
                float[] rot = m.getRot() != null ? m.getRot() : new float[]{0f, 0f, 0f};
                // Scale and alpha are boxed values checked for null before unboxing, so a missing
                // scale becomes 1f instead of throwing.
                float escala = m.getScale() != null ? m.getScale() : 1f;
                float alpha = m.getAlpha() != null ? m.getAlpha() : 1f;
                String parte = m.getParteCorpo() != null ? m.getParteCorpo() : "none";
                CrowPartGen obj = new CrowPartGen(BASE)
                    .setModel(m.getNome(), m.getArqModel())
                    .setTexture("crow", m.getArqTex())
                    .setScale(escala)
                    .setAlpha(alpha)
                    .setOffset(off[0], off[1], off[2])
                    .setRot(rot[0], rot[1], rot[2])
                    .setBodyPartString(parte)
                    .setGlow(m.getGlow());
                // Name, model file, texture file and glow are passed as read, with no defaults.
                // The finished part is stored under its identifier.
                ModelRegistry.register(m.getIdentifier(), obj);
            }
        } catch (IOException e) {
            FMLLog.warning("[Crow] ModelsPartConfig.json nao encontrado: " + e);
        } catch (JsonParseException e) {
            // Parsing happens all at once before the loop, so invalid JSON means no model from
            // this file gets registered.
            FMLLog.warning("[Crow] ModelsPartConfig.json invalido: " + e);
        }
    }

}
