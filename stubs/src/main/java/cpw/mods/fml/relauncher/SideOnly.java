// Stand-in for FML's cpw.mods.fml.relauncher.SideOnly: only the members the mods call.
package cpw.mods.fml.relauncher;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marker only: the stand-in runs both sides in one JVM, nothing is stripped. */
@Retention(RetentionPolicy.RUNTIME)
public @interface SideOnly {
    Side value();
}
