// Stand-in for Minecraft's ReloadableTexture.
package net.minecraft;

import java.io.IOException;

public abstract class class_10537 {
    /**
     * Ignores the location, where Minecraft's ReloadableTexture keeps it as its id.
     */
    public class_10537(class_2960 location) {
    }

    public abstract class_10539 method_65809(class_3300 resourceManager) throws IOException;
}
