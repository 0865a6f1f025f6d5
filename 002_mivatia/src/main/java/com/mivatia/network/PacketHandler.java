/*
 * Creates a named network channel and registers the two accessory messages on it, keeping the
 * channel in a static field.
 */
package com.mivatia.network;

import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import cpw.mods.fml.relauncher.Side;

public class PacketHandler {
    public static SimpleNetworkWrapper INSTANCE;
    
    public static void init() {
        // INSTANCE is null until this runs, so call init before sending.
        INSTANCE = NetworkRegistry.INSTANCE.newSimpleChannel("niitems");
        INSTANCE.registerMessage(PacketOpenAccessories.Handler.class, PacketOpenAccessories.class, 1, Side.SERVER);
        com.mivatia.main.MenuV.regClientMsg(INSTANCE, "com.mivatia.client.handler.PacketSyncHandler", PacketSyncAccessories.class, 0);
    }
}
