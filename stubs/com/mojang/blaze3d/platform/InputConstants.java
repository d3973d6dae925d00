// Stand-in for Minecraft's InputConstants.
package com.mojang.blaze3d.platform;

import net.minecraft.client.Minecraft;
import net.minecraft.client.input.KeyEvent;

public class InputConstants {
    public enum Type { KEYSYM, SCANCODE, MOUSE }

    public record Key(Type getType, int getValue) {}

    public static final Key UNKNOWN = new Key(Type.KEYSYM, -1);

    public static Key getKey(KeyEvent event) { return new Key(Type.KEYSYM, event.key()); }

    /**
     * Reads the stub window's key set, unlike Minecraft, which asks GLFW.
     */
    public static boolean isKeyDown(Minecraft.Window window, int code) { return window.contains(code); }
}
