// Stand-in for Minecraft's client: holds the overlay, serves resources from the class path.
package net.minecraft;

import java.util.Optional;

public class class_310 {
    private static final class_310 instance = new class_310();
    private class_425 overlay;

    public static class_310 method_1551() {
        return instance;
    }

    public class_425 method_18506() {
        return overlay;
    }

    public void method_18502(class_425 overlay) {
        this.overlay = overlay;
    }

    /**
     * Reads only the class path under assets/, with no resource packs, unlike Minecraft's resource
     * manager.
     */
    public class_3300 method_1478() {
        return location -> Optional.ofNullable(ClassLoader.getSystemResource("assets/" + location.method_12836() + "/" + location.method_12832()))
                .map(url -> url::openStream);
    }
}
