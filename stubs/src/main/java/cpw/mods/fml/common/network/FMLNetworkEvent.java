// Stand-in for FML's cpw.mods.fml.common.network.FMLNetworkEvent: only the members the mods call.
package cpw.mods.fml.common.network;

public class FMLNetworkEvent extends cpw.mods.fml.common.eventhandler.Event {
    /** Posted on the FML bus when the client leaves the server. */
    public static class ClientDisconnectionFromServerEvent extends FMLNetworkEvent {
    }
}
