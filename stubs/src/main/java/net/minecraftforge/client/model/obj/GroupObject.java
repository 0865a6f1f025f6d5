// Stand-in for Forge's net.minecraftforge.client.model.obj.GroupObject: only the members the mods call.
package net.minecraftforge.client.model.obj;

/** A named group ("g" or "o" line) of a Wavefront model; drawing does nothing. */
public class GroupObject {
    public String name;

    public GroupObject(String name) {
        this.name = name;
    }

    public void render() {}
}
