// Stand-in for CustomNPCs' noppes.npcs.client.ClientCacheHandler: only the members the mods call.
package noppes.npcs.client;

import noppes.npcs.controllers.data.Party;

public class ClientCacheHandler {
    /** The client player's party as the server last sent it, or null. */
    public static Party party;
}
