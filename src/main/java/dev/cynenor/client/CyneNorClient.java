/*
 * Keeps the shared input state: two key mappings, an overlay screen held beside the current screen
 * rather than shown in its place, and the string of typed characters that VirtualKeyScreen fills
 * and isVirtualKeyDown reads as held keys.
 */
package dev.cynenor.client;

import java.util.Locale;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;

import org.lwjgl.glfw.GLFW;

public class CyneNorClient {
    public static KeyMapping openGuiKey = new KeyMapping("key.cynenor.open_gui", GLFW.GLFW_KEY_V, KeyMapping.Category.MISC);
    public static KeyMapping alwaysOpenGuiKey = new KeyMapping("key.cynenor.always_open_gui", GLFW.GLFW_KEY_F7, KeyMapping.Category.MISC);
    public static boolean overlayActive;
    public static VirtualKeyScreen overlayScreen;
    public static String virtualKeys = "";

    /**
     * Upper-cases the string and searches it for the code as a character, so a stored "w" holds
     * GLFW_KEY_W, which is 87, the same as 'W'.
     */
    public static boolean isVirtualKeyDown(int code) {
        return virtualKeys.toUpperCase(Locale.ROOT).indexOf(code) >= 0;
    }

    public static boolean isTypingInTextField() {
        Screen screen = Minecraft.getInstance().gui.screen();
        return screen != null && screen.getFocused() instanceof EditBox;
    }

    public static void openOverlay(Screen parent) {
        overlayScreen = new VirtualKeyScreen(parent);
        overlayActive = true;
    }

    public static void closeOverlay() {
        overlayScreen = null;
        overlayActive = false;
    }
}
