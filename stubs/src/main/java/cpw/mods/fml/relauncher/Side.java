// Stand-in for FML's cpw.mods.fml.relauncher.Side: only the members the mods call.
package cpw.mods.fml.relauncher;

public enum Side {
    CLIENT, SERVER;

    public boolean isClient() {
        return this == CLIENT;
    }
}
