/*
 * Builds the resource locations the mod loads: five animation sheets, sheet_0.png to sheet_4.png,
 * and the loading sound, all in its own namespace.
 */
package princ.animatedloadingoverlay.client;

import java.util.stream.IntStream;

import net.minecraft.class_2960;

public class Constants {
    public static final class_2960[] SHEETS = IntStream.range(0, 5)
            .mapToObj(i -> class_2960.method_60655("animated_loading_overlay", "textures/gui/sheet_" + i + ".png"))
            .toArray(class_2960[]::new);

    public static final class_2960 SOUND = class_2960.method_60655("animated_loading_overlay", "sounds/loading.wav");
}
