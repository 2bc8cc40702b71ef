// Stand-in for Minecraft's ReloadInstance.
package net.minecraft;

public interface class_4011 {
    boolean method_18787();
}
