// Stand-in for FML's cpw.mods.fml.common.event.FMLPreInitializationEvent: only the members the mods call.
package cpw.mods.fml.common.event;

import java.io.File;

public class FMLPreInitializationEvent {
    private final File configDir;

    public FMLPreInitializationEvent(File configDir) {
        this.configDir = configDir;
    }

    /** {@code <gameDir>/config}, created by the start. */
    public File getModConfigurationDirectory() {
        return configDir;
    }
}
