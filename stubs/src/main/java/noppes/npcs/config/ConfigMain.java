// Stand-in for CustomNPCs' noppes.npcs.config.ConfigMain: only the members the mods call.
package noppes.npcs.config;

public class ConfigMain {
    /** Whether NPCs may run op-level commands. */
    public static boolean NpcUseOpCommands = false;
}
