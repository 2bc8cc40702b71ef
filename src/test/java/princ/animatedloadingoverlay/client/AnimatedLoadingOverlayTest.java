/*
 * Checks the mod's effect on the stubbed loading overlay: its five sheets are registered in order,
 * the animation sits centered on a 1920x1080 screen and reaches the last sheet, the red fill
 * covers only the border, and a reload stays unfinished while the animation plays. All tests share
 * the one client instance.
 */
package princ.animatedloadingoverlay.client;

import static org.junit.jupiter.api.Assertions.*;

import java.util.*;
import java.util.concurrent.CompletableFuture;

import net.minecraft.*;

import org.junit.jupiter.api.Test;

class AnimatedLoadingOverlayTest {
    private final class_310 client = class_310.method_1551();

    @Test
    void registersTheSheetsAtStart() {
        var textureManager = new class_1060(client.method_1478(), new LinkedHashMap<>());
        class_425.method_18819(textureManager);
        // Four sheets are 5120x5760, room for 4 by 8 frames of 1280x720 (5120/1280 = 4, 5760/720 =
        // 8); the last sheet is a single frame.
        var sheet = new class_1011(5120, 5760);
        assertEquals(List.of(Constants.SHEETS), List.copyOf(textureManager.textures().keySet()));
        assertEquals(List.of(sheet, sheet, sheet, sheet, new class_1011(1280, 720)),
                textureManager.textures().values().stream().map(class_10539::image).toList());
    }

    @Test
    void playsTheAnimationInPlaceOfTheLogo() throws InterruptedException {
        var overlay = new class_425(client, () -> false, error -> {}, false);
        // A 1280x720 frame at 320,180 is centered on 1920x1080: (1920-1280)/2 = 320 and
        // (1080-720)/2 = 180.
        var frame = "[blit [%s, 320, 180, 0.0, 0.0, 1280, 720, 1280, 720, %s, ffffffff]]";
        assertEquals(frame.formatted(Constants.SHEETS[0], "5120, 5760"), render(overlay, "blit"));
        Thread.sleep(4300);
        assertEquals(frame.formatted(Constants.SHEETS[4], "1280, 720"), render(overlay, "blit"));
    }

    @Test
    void fillsOnlyTheBorderWithTheFades() {
        var border = "[fill [0, 0, 1920, 180, %1$s], fill [0, 900, 1920, 1080, %1$s], fill [0, 180, 320, 900, %1$s], fill [1600, 180, 1920, 900, %1$s]]";
        assertEquals(border.formatted("ffef323d"), render(new class_425(client, () -> false, error -> {}, false), "fill"));
        // fading in: alpha 0, or 1 if the clock ticked in between
        var fadingIn = render(new class_425(client, () -> false, error -> {}, true), "fill");
        // Integer.toHexString drops leading zeros, so alpha 0 prints as ef323d; one elapsed
        // millisecond gives ceil(1/500*255) = 1.
        assertTrue(fadingIn.equals(border.formatted("ef323d")) || fadingIn.equals(border.formatted("1ef323d")), fadingIn);
    }

    @Test
    void reloadWaitsForTheAnimation() throws InterruptedException {
        // The client is one shared instance, so an overlay left by another test would otherwise
        // still be set.
        client.method_18502(null);
        assertTrue(reload(CompletableFuture.completedFuture(1)).method_18787());

        var preparation = new CompletableFuture<Integer>();
        var reload = reload(preparation);
        var overlay = new class_425(client, reload, error -> {}, false);
        client.method_18502(overlay);
        // Completing only after the overlay is set means the barrier is reached while the client
        // holds the overlay.
        preparation.complete(1);
        render(overlay, "");
        assertFalse(reload.method_18787());
        Thread.sleep(4300);
        render(overlay, "");
        assertTrue(reload.method_18787());
    }

    private static class_4014<?> reload(CompletableFuture<Integer> preparation) {
        return new class_4014<>(List.of(barrier -> preparation.thenCompose(barrier::method_18352)), Runnable::run);
    }

    private static String render(class_425 overlay, String call) {
        var graphics = new class_332(1920, 1080, new ArrayList<>());
        overlay.method_25394(graphics, 0, 0, 0.0F);
        return graphics.calls().stream().filter(line -> line.startsWith(call)).toList().toString();
    }
}
