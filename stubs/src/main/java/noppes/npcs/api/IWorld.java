// Stand-in for CustomNPCs' noppes.npcs.api.IWorld: only the members the mods call.
package noppes.npcs.api;

/** A world as the scripting API sees it: only its stored data. */
public interface IWorld {
    Object getStoredData(String key);

    void setStoredData(String key, Object value);

    boolean hasStoredData(String key);

    void removeStoredData(String key);
}
