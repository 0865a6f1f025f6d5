// Stand-in for CustomNPCs' kamkeel.npcs.network.PacketClient: only the members the mods call.
package kamkeel.npcs.network;

import noppes.npcs.CustomNpcs;

public class PacketClient {
    /** Sends the packet from the client to the server. */
    public static void sendClient(AbstractPacket packet) {
        CustomNpcs.CHANNEL.sendToServer(packet);
    }
}
