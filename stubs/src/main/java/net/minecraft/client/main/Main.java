// Stand-in for the game's start: loads the mod and shows a resource reload in the loading overlay.
package net.minecraft.client.main;

import java.util.*;
import java.util.concurrent.*;
import java.util.stream.IntStream;

import net.minecraft.*;
import net.neoforged.bus.api.BusBuilder;

import princ.animatedloadingoverlay.client.AnimatedLoadingOverlay;

public class Main {
    /**
     * Ignores its arguments and starts no game, unlike Minecraft's Main; it builds the mod, then
     * renders a three-listener reload every 100 ms until the overlay clears.
     */
    public static void main(String[] args) throws InterruptedException {
        new AnimatedLoadingOverlay(BusBuilder.builder().build());
        var client = class_310.method_1551();
        var textureManager = new class_1060(client.method_1478(), new LinkedHashMap<>());
        class_425.method_18819(textureManager);
        textureManager.textures().forEach((location, contents) -> System.out.println(location + " " + contents.image()));

        var start = class_156.method_658();
        var listeners = IntStream.rangeClosed(1, 3).<class_3302>mapToObj(i -> barrier -> CompletableFuture
                .supplyAsync(() -> i, CompletableFuture.delayedExecutor(i * 400L, TimeUnit.MILLISECONDS))
                .thenCompose(barrier::method_18352)).toList();
        client.method_18502(new class_425(client, new class_4014<>(listeners, Runnable::run), error -> System.out.println("reload finished"), false));
        while (client.method_18506() != null) {
            var graphics = new class_332(1920, 1080, new ArrayList<>());
            client.method_18506().method_25394(graphics, 0, 0, 0.0F);
            System.out.println((class_156.method_658() - start) + " ms: " + graphics.calls());
            Thread.sleep(100);
        }
    }
}
