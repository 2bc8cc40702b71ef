// Stand-in for Minecraft's TextureManager: keeps what it loads.
package net.minecraft;

import java.io.*;
import java.util.*;

public record class_1060(class_3300 resourceManager, Map<class_2960, class_10539> textures) {
    public void method_65876(class_2960 location, class_10537 texture) {
        try {
            // Keeps the contents instead of the texture and uploads nothing, unlike Minecraft's
            // TextureManager.
            textures.put(location, texture.method_65809(resourceManager));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
