// Stand-in for the game, with a start that does the host's part.
package net.minecraft.client;

import java.util.HashSet;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.CharacterEvent;
import net.minecraft.client.input.KeyEvent;

import org.lwjgl.glfw.GLFW;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public final Gui gui = new Gui();
    public final KeyboardHandler keyboardHandler = new KeyboardHandler();
    private final Window window = new Window();

    public static Minecraft getInstance() { return INSTANCE; }

    public Window getWindow() { return window; }

    public static class Gui {
        private Screen screen;

        public Screen screen() { return screen; }

        public void setScreen(Screen screen) { this.screen = screen; }
    }

    /**
     * Window here is only the set of held key codes, with handle fixed at 1, unlike Minecraft's
     * Window, which wraps a GLFW window.
     */
    public static class Window extends HashSet<Integer> {
        public long handle() { return 1; }
    }

    public static void main(String[] args) {
        KeyMapping forward = new KeyMapping("key.forward", GLFW.GLFW_KEY_W, KeyMapping.Category.MISC);
        for (String arg : args) {
            if (arg.matches("\\d+")) INSTANCE.keyboardHandler.keyPress(1, GLFW.GLFW_PRESS, new KeyEvent(Integer.parseInt(arg), 0, 0));
            else INSTANCE.keyboardHandler.charTyped(1, new CharacterEvent(arg.charAt(0), 0));
            Screen screen = INSTANCE.gui.screen;
            System.out.println(arg + ": screen " + (screen == null ? null : screen.getClass().getSimpleName()) + ", W down " + forward.isDown());
        }
    }
}
