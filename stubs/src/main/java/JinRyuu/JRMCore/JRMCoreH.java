// Stand-in for JRMCore's JinRyuu.JRMCore.JRMCoreH: only the members the mods call.
package JinRyuu.JRMCore;

/** The client's view of its player, filled from the server by {@link JRMCoreSync}. */
public class JRMCoreH {
    /** The six attributes: STR, DEX, CON, WIL, MND, SPI. */
    public static int[] PlyrAttrbts = new int[6];
    /** The training points to spend. */
    public static int curTP;
}
