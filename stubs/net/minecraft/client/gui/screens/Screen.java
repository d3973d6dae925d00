// Stand-in for Minecraft's Screen.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.input.CharacterEvent;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.network.chat.Component;

import org.lwjgl.glfw.GLFW;

public class Screen {
    protected final Minecraft minecraft = Minecraft.getInstance();
    private Object focused;

    /**
     * The title is dropped in this stub, unlike Minecraft's Screen, which keeps it.
     */
    protected Screen(Component title) {}

    public Object getFocused() { return focused; }

    public void setFocused(Object focused) { this.focused = focused; }

    public boolean keyPressed(KeyEvent event) {
        if (event.key() != GLFW.GLFW_KEY_ESCAPE) return false;
        onClose();
        return true;
    }

    public boolean charTyped(CharacterEvent event) { return false; }

    public void onClose() { minecraft.gui.setScreen(null); }
}
