// Stand-in for FML's cpw.mods.fml.common.eventhandler.EventPriority: only the members the mods call.
package cpw.mods.fml.common.eventhandler;

/** Handler order on a bus: HIGHEST runs first. */
public enum EventPriority {
    HIGHEST, HIGH, NORMAL, LOW, LOWEST
}
