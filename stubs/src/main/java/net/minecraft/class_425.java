// Stand-in for Minecraft's LoadingOverlay, trimmed to what the mod's mixins touch.
package net.minecraft;

import java.util.Optional;
import java.util.function.Consumer;

public class class_425 {
    /**
     * Fixed, where Minecraft follows the dark background option.
     */
    private static final int field_32249 = 0xFFEF323D;
    private static final class_2960 LOGO = class_2960.method_60655("minecraft", "textures/gui/title/mojangstudios.png");
    private final class_310 client;
    private final class_4011 field_17767;
    private final Consumer<Optional<Throwable>> onFinish;
    private final boolean field_18219;
    private long field_17771 = -1L;
    private long field_18220 = -1L;

    public class_425(class_310 client, class_4011 reload, Consumer<Optional<Throwable>> onFinish, boolean fadeIn) {
        this.client = client;
        this.field_17767 = reload;
        this.onFinish = onFinish;
        this.field_18219 = fadeIn;
    }

    private static int method_35732(int color, int alpha) {
        return color & 0xFFFFFF | alpha << 24;
    }

    /**
     * Empty, unlike Minecraft's LoadingOverlay, which registers its logo texture here.
     */
    public static void method_18819(class_1060 textureManager) {
    }

    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        var now = class_156.method_658();
        if (field_18219 && field_18220 == -1L) {
            field_18220 = now;
        }
        var fadeOut = field_17771 > -1L ? (now - field_17771) / 1000.0F : -1.0F;
        var opacity = fadeOut >= 1.0F ? 2.0F - fadeOut : field_18219 ? (now - field_18220) / 500.0F : 1.0F;
        var alpha = class_3532.method_15386(class_3532.method_15363(opacity, 0.0F, 1.0F) * 255.0F);
        var white = method_35732(-1, alpha);
        graphics.method_25294(0, 0, graphics.method_51421(), graphics.method_51443(), method_35732(field_32249, alpha));
        graphics.method_25293(class_10799.field_56883, LOGO, 0, 0, 0.0F, 0.0F, 120, 60, 120, 60, 120, 120, white);
        graphics.method_25293(class_10799.field_56883, LOGO, 120, 0, 0.0F, 60.0F, 120, 60, 120, 60, 120, 120, white);
        // Reports success without checking the reload for errors or waiting out a fade-in, unlike
        // Minecraft's version.
        if (field_17771 == -1L && field_17767.method_18787()) {
            onFinish.accept(Optional.empty());
            field_17771 = now;
        }
        if (fadeOut >= 2.0F) {
            client.method_18502(null);
        }
    }
}
