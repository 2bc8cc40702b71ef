// Stand-in for Minecraft's Mth.
package net.minecraft;

public class class_3532 {
    public static int method_15386(float value) {
        return (int) Math.ceil(value);
    }

    public static float method_15363(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
