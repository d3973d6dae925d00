/*
 * A screen that captures virtual keys. Enter toggles editing, and starting an edit clears
 * CyneNorClient.virtualKeys. While editing, each typed character is appended to that string.
 * Closing ends the overlay when this screen is the current overlay, and otherwise puts the parent
 * screen back.
 */
package dev.cynenor.client;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.CharacterEvent;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.network.chat.Component;

import org.lwjgl.glfw.GLFW;

public class VirtualKeyScreen extends Screen {
    private final Screen parent;
    private boolean editing;

    public VirtualKeyScreen(Screen parent) {
        super(Component.literal("Virtual Keys"));
        this.parent = parent;
    }

    public boolean isEditingText() {
        return editing;
    }

    public boolean keyPressed(KeyEvent event) {
        if (event.key() == GLFW.GLFW_KEY_ENTER) {
            // Enter both starts and ends an edit, but only starting clears the old keys, so ending
            // one leaves the newly typed keys in force.
            editing = !editing;
            if (editing) {
                CyneNorClient.virtualKeys = "";
            }
            return true;
        }
        return super.keyPressed(event);
    }

    public boolean charTyped(CharacterEvent event) {
        if (editing) {
            CyneNorClient.virtualKeys += Character.toString(event.codepoint());
            return true;
        }
        return false;
    }

    public void closePanel() {
        if (CyneNorClient.overlayScreen == this) {
            CyneNorClient.closeOverlay();
        } else {
            minecraft.gui.setScreen(parent);
        }
    }

    public void onClose() {
        closePanel();
    }
}
