// Stand-in for Minecraft's NativeImage: decodes the PNG and keeps its size.
package net.minecraft;

import java.io.*;

import javax.imageio.ImageIO;

public record class_1011(int width, int height) {
    public static class_1011 method_4309(InputStream stream) throws IOException {
        var image = ImageIO.read(stream);
        if (image == null) {
            throw new IOException("not an image");
        }
        return new class_1011(image.getWidth(), image.getHeight());
    }
}
