/*
 * On client init, registers a new KeyInputHandler on FML's event bus.
 */
package com.mivatia.proxy;

import com.mivatia.client.handler.KeyInputHandler;

import cpw.mods.fml.common.FMLCommonHandler;

public class ClientProxy extends CommonProxy {
    @Override
    public void init() {
        FMLCommonHandler.instance().bus().register(new KeyInputHandler());
    }
}
