/*
 * Replaces the target's centered logo drawing with a frame-by-frame animation cut from sprite
 * sheets, and its background fill with a border around that animation. The constructor hook loads
 * a sound. The first animated draw starts the clock, plays the sound and clears the reload
 * instance's finished flag through SimpleReloadInstanceDuck. The draw that reaches the last frame
 * sets that flag, which lets the reload's held-back completion go through. Sheet textures are
 * registered up front, and LogoTexture reads them straight from the classpath.
 */
package princ.animatedloadingoverlay.client.mixin.gui.screens;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.class_1011;
import net.minecraft.class_10537;
import net.minecraft.class_10539;
import net.minecraft.class_1060;
import net.minecraft.class_10799;
import net.minecraft.class_1084;
import net.minecraft.class_12253;
import net.minecraft.class_156;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3300;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_4011;
import net.minecraft.class_425;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import princ.animatedloadingoverlay.client.Constants;
import princ.animatedloadingoverlay.client.duck.pack.resources.SimpleReloadInstanceDuck;
import princ.animatedloadingoverlay.client.sounds.SoundInstance;

@Mixin(value = class_425.class, priority = 5000)
public class LoadingOverlayMixin {
    @Shadow @Final private static int field_32249;
    @Shadow @Final private class_4011 field_17767;
    @Shadow @Final private boolean field_18219;
    @Shadow private long field_17771;
    @Shadow private long field_18220;

    @Shadow
    private static int method_35732(int color, int alpha) {
        throw new UnsupportedOperationException("Implemented via mixin");
    }

    /**
     * Loaded in the constructor hook and played on the first animated draw, so it must be set
     * before any draw happens.
     */
    @Unique private SoundInstance animatedLoadingOverlay$sound;

    /**
     * -1 means no frame has been drawn yet; the first draw replaces it with the current time from
     * class_156.method_658, and frame numbers count from that moment.
     */
    @Unique private long animatedLoadingOverlay$animationStart = -1;

    @Inject(method = "<init>(Lnet/minecraft/class_310;Lnet/minecraft/class_4011;Ljava/util/function/Consumer;Z)V", at = @At("TAIL"))
    void animatedLoadingOverlay$init(class_310 client, class_4011 reload, Consumer<Optional<Throwable>> exceptionHandler, boolean fadeIn, CallbackInfo ci) {
        var sound = new SoundInstance();
        sound.load(client, Constants.SOUND);
        this.animatedLoadingOverlay$sound = sound;
    }

    @Inject(method = "method_18819(Lnet/minecraft/class_1060;)V", at = @At("HEAD"))
    private static void animatedLoadingOverlay$registerTextures(class_1060 textureManager, CallbackInfo ci) {
        for (var sheet : Constants.SHEETS) {
            textureManager.method_65876(sheet, new LogoTexture(sheet));
        }
    }

    /**
     * Takes the first method_25293 call in method_25394 and draws the current animation frame in
     * its place, keeping only that call's color; the original call never runs.
     */
    @WrapOperation(
            method = "method_25394(Lnet/minecraft/class_332;IIF)V",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_332;method_25293(Lcom/mojang/blaze3d/pipeline/RenderPipeline;Lnet/minecraft/class_2960;IIFFIIIIIII)V",
                    ordinal = 0
            )
    )
    void animatedLoadingOverlay$blit(class_332 graphics, RenderPipeline renderPipeline, class_2960 atlasLocation, int x, int y, float u, float v, int width, int height, int uWidth, int vHeight, int textureWidth, int textureHeight, int color, Operation<Void> original) {
        animatedLoadingOverlay$blit(graphics, color);
    }

    /**
     * The second method_25293 call in method_25394 is dropped, so nothing else is drawn beside the
     * animation.
     */
    @WrapOperation(
            method = "method_25394(Lnet/minecraft/class_332;IIF)V",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_332;method_25293(Lcom/mojang/blaze3d/pipeline/RenderPipeline;Lnet/minecraft/class_2960;IIFFIIIIIII)V",
                    ordinal = 1
            )
    )
    void animatedLoadingOverlay$skipBlit(class_332 graphics, RenderPipeline renderPipeline, class_2960 atlasLocation, int x, int y, float u, float v, int width, int height, int uWidth, int vHeight, int textureWidth, int textureHeight, int color, Operation<Void> original) {
        // noop
    }

    /**
     * Every method_25294 call in method_25394 becomes the border fill; its coordinates and color
     * are discarded and recomputed.
     */
    @WrapOperation(
            method = "method_25394(Lnet/minecraft/class_332;IIF)V",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_332;method_25294(IIIII)V"
            )
    )
    void animatedLoadingOverlay$fill(class_332 graphics, int minX, int minY, int maxX, int maxY, int color, Operation<Void> original) {
        animatedLoadingOverlay$fill(graphics);
    }

    @SuppressWarnings("deprecation")
    @Unique
    void animatedLoadingOverlay$blit(class_332 graphics, int color) {
        var guiWidth = graphics.method_51421();
        var guiHeight = graphics.method_51443();

        var now = class_156.method_658();
        // On the first draw for this overlay instance, start the clock and the sound, and mark the
        // animation unfinished so the reload's completion is held back until the last frame.
        if (animatedLoadingOverlay$animationStart == -1) {
            animatedLoadingOverlay$animationStart = now;
            animatedLoadingOverlay$sound.play();
            if (field_17767 instanceof SimpleReloadInstanceDuck duck) {
                duck.animatedLoadingOverlay$animationFinished(false);
            }
        }
        // 30 frames per second, 128 frames in total, 32 frames (4x8) per sheet
        var frame = (now - animatedLoadingOverlay$animationStart) * 30L / 1000L;
        // Capped at 128 so the animation stops on index 128, which falls on a fifth sheet (index
        // 4); Constants.SHEETS therefore needs at least five entries.
        var frameIndex = (int) Math.min(frame, 128L);

        var sheetIndex = frameIndex / 32;
        var frameInSheet = frameIndex % 32;
        var texture = Constants.SHEETS[sheetIndex];

        // The fifth sheet is a single 1280x720 image shown from its origin as the held final
        // frame. The first four sheets are grids of 4 columns by 8 rows of 1280x720 cells, so for
        // frame 11, u = 3 * 1280 = 3840 and v = 2 * 720 = 1440.
        var endSheet = sheetIndex == 4;
        var col = frameInSheet % 4;
        var row = frameInSheet / 4;
        var u = endSheet ? 0f : col * 1280;
        var v = endSheet ? 0f : row * 720;
        var textureWidth = endSheet ? 1280 : 1280 * 4;
        var textureHeight = endSheet ? 720 : 720 * 8;

        // The animation covers two thirds of each GUI dimension and is centered: on a 480x270 GUI
        // it is 320x180 at x 80, y 45. The fill uses the same math, so the border meets it
        // exactly.
        var width = Math.round(guiWidth * (4 / 6f));
        var height = Math.round(guiHeight * (4 / 6f));
        var x = (guiWidth - width) / 2;
        var y = (guiHeight - height) / 2;
        graphics.method_25293(
                class_10799.field_56883,
                texture,
                x, y,
                u, v,
                width,
                height,
                1280,
                720,
                textureWidth, textureHeight,
                color
        );

        // This is reported on every draw from the last frame on; SimpleReloadInstanceMixin guards
        // against completing twice.
        if (frameIndex >= 128 && field_17767 instanceof SimpleReloadInstanceDuck duck) {
            duck.animatedLoadingOverlay$animationFinished(true);
        }
    }

    @Unique
    void animatedLoadingOverlay$fill(class_332 graphics) {
        var guiWidth = graphics.method_51421();
        var guiHeight = graphics.method_51443();

        var now = class_156.method_658();

        var width = Math.round(guiWidth * (4 / 6f));
        var height = Math.round(guiHeight * (4 / 6f));
        var x = (guiWidth - width) / 2;
        var y = (guiHeight - height) / 2;

        // Both timestamps stay -1 until set. Once field_17771 is at least 1000 ms old, alpha comes
        // from the fade-out branch; otherwise it comes from the fade-in timer when field_18219 is
        // set, and is 255 if not.
        var fadeOutAnim = this.field_17771 > -1L ? (float)(now - this.field_17771) / 1000.0F : -1.0F;
        var fadeInAnim = this.field_18220 > -1L ? (float)(now - this.field_18220) / 500.0F : -1.0F;
        int alpha;
        if (fadeOutAnim >= 1.0F) {
            alpha = class_3532.method_15386((1.0F - class_3532.method_15363(fadeOutAnim - 1.0F, 0.0F, 1.0F)) * 255.0F);
        } else {
            if (this.field_18219) {
                alpha = class_3532.method_15386(class_3532.method_15363(fadeInAnim, 0.0F, 1.0F) * 255.0F);
            } else {
                alpha = 255;
            }
        }
        var color = method_35732(field_32249, alpha);

        // fill only the border around the centered animation
        graphics.method_25294(0, 0, guiWidth, y, color);
        // With the 480x270 example, the strips are rows 0–45 and 225–270, then columns 0–80 and
        // 400–480 between rows 45 and 225. They don't overlap, so a translucent color is applied
        // once to each pixel.
        graphics.method_25294(0, y + height, guiWidth, guiHeight, color);
        graphics.method_25294(0, y, x, y + height, color);
        graphics.method_25294(x + width, y, guiWidth, y + height, color);
    }

    /**
     * A texture whose image is read through the class loader that loaded LogoTexture, under
     * assets/<method_12836>/<method_12832>, instead of from the resource manager it is passed.
     */
    static class LogoTexture extends class_10537 {
        private final class_2960 texture;

        public LogoTexture(class_2960 texture) {
            super(texture);
            this.texture = texture;
        }

        @Override
        public class_10539 method_65809(class_3300 resourceManager) throws IOException {
            var path = "assets/" + texture.method_12836() + "/" + texture.method_12832();
            // The stream is closed after the image is read; a missing entry raises
            // FileNotFoundException, which leaves the method as its IOException.
            try (var resource = this.getClass().getClassLoader().getResourceAsStream(path)) {
                if (resource == null) {
                    throw new FileNotFoundException();
                }
                return new class_10539(
                        class_1011.method_4309(resource),
                        new class_1084(true, true, class_12253.field_64077, 0.0F)
                );
            }
        }
    }
}
