/*
 * Sets up the mod in two phases: pre-initialization prepares the items and packet handling, and
 * initialization registers the GUI handler and a player event listener, then runs the proxy's
 * init. The proxy field holds either the client proxy or the common proxy, depending on the side
 * that loads the code.
 */
package com.mivatia;

import com.mivatia.handler.PlayerEventHandler;
import com.mivatia.item.ModItems;
import com.mivatia.network.PacketHandler;
import com.mivatia.proxy.CommonProxy;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.SidedProxy;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.network.NetworkRegistry;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;
import net.minecraftforge.common.MinecraftForge;

/**
 * <p><b>Mod principal</b></p>
 * <p>Ponto de entrada do mod.</p>
 * <p>O proxy correto (client/server) é injetado automaticamente pela
 * anotação @SidedProxy com base no lado em que o código está sendo carregado.</p>
 */
@Mod(modid = NiiItems.MODID, name = NiiItems.NAME, version = NiiItems.VERSION)
public class NiiItems {

    public static final String MODID = "niitems";
    public static final String NAME = "Nii Items";
    public static final String VERSION = "1.0";

    public static final CreativeTabs CREATIVE_TAB = new CreativeTabs(MODID) {
        @Override
        public Item func_78016_d() {
            // ModItems.rings is read each time this method runs, not when the tab object is built,
            // so the array only has to be filled before the tab is first asked for its item.
            return ModItems.rings[0];
        }
    };

    /**
     * The mod instance is filled in by the framework, and init() passes it to registerGuiHandler,
     * so the handler is tied to this instance.
     */
    @Mod.Instance(MODID)
    public static NiiItems instance;

    @SidedProxy(clientSide = "com.mivatia.proxy.ClientProxy",
            serverSide = "com.mivatia.proxy.CommonProxy")
    public static CommonProxy proxy;

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        // Runs in preInit, before init(), so items and packets are ready before the GUI handler,
        // the event listener and the proxy are set up.
        ModItems.init();
        PacketHandler.init();
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        NetworkRegistry.INSTANCE.registerGuiHandler(instance, new GuiHandler());
        MinecraftForge.EVENT_BUS.register(new PlayerEventHandler());
        proxy.init();
    }
}
