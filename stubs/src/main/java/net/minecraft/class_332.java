// Stand-in for Minecraft's GuiGraphics: records draw calls as text.
package net.minecraft;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.util.List;

public record class_332(int method_51421, int method_51443, List<String> calls) {
    /**
     * Records the call as text and draws nothing, unlike Minecraft's GuiGraphics.
     */
    public void method_25293(RenderPipeline pipeline, class_2960 texture, int x, int y, float u, float v, int width, int height, int uWidth, int vHeight, int textureWidth, int textureHeight, int color) {
        calls.add("blit " + List.of(texture, x, y, u, v, width, height, uWidth, vHeight, textureWidth, textureHeight, Integer.toHexString(color)));
    }

    public void method_25294(int minX, int minY, int maxX, int maxY, int color) {
        calls.add("fill " + List.of(minX, minY, maxX, maxY, Integer.toHexString(color)));
    }
}
