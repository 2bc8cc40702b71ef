// Stand-in for Minecraft's MipmapStrategy.
package net.minecraft;

public enum class_12253 {
    field_64077
}
