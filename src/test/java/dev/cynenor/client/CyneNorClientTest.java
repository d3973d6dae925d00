/*
 * Drives input through the Minecraft stubs to check three things: how the open keys toggle the
 * panel or the overlay, how typed virtual keys reach a key mapping, and how real presses still
 * reach it. Before each test the screen and overlay are cleared, held keys are emptied and the
 * virtual keys are reset to "w".
 */
package dev.cynenor.client;

import static dev.cynenor.client.CyneNorClient.*;
import static org.junit.Assert.*;
import static org.lwjgl.glfw.GLFW.*;

import net.minecraft.client.*;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.*;

import org.junit.*;

public class CyneNorClientTest {
    Minecraft mc = Minecraft.getInstance();
    KeyMapping forward = new KeyMapping("key.forward", GLFW_KEY_W, KeyMapping.Category.MISC);
    Screen chat = new Screen(null) {};

    /**
     * Sends a press through the handler stub, which records the key as held in the window set
     * before any injected handler sees it.
     */
    void press(int key) { mc.keyboardHandler.keyPress(1, GLFW_PRESS, new KeyEvent(key, 0, 0)); }

    @Before
    public void reset() {
        mc.gui.setScreen(null);
        closeOverlay();
        virtualKeys = "w";
        // Empties the held-key set so a real key pressed in one test does not stay down in the
        // next.
        mc.getWindow().clear();
    }

    @Test
    public void openKeysToggleThePanelAndOverlay() {
        // With no screen open, V shows the panel as the current screen, while over another screen
        // it only sets the overlay.
        press(GLFW_KEY_V);
        assertTrue(mc.gui.screen() instanceof VirtualKeyScreen);
        press(GLFW_KEY_V);
        assertNull(mc.gui.screen());
        mc.gui.setScreen(chat);
        press(GLFW_KEY_V);
        assertTrue(overlayActive);
        press(GLFW_KEY_V);
        assertFalse(overlayActive);
        // A focused text field counts as typing, so V is ignored and only F7 still opens the
        // overlay.
        chat.setFocused(new EditBox());
        press(GLFW_KEY_V);
        assertFalse(overlayActive);
        press(GLFW_KEY_F7);
        assertTrue(overlayActive);
    }

    @Test
    public void theOverlayTakesTheKeysToHoldBeforeTheScreenUnderIt() {
        mc.gui.setScreen(chat);
        press(GLFW_KEY_V);
        press(GLFW_KEY_ENTER);
        mc.keyboardHandler.charTyped(1, new CharacterEvent('w', 0));
        // While the overlay is editing, V must neither close it nor let the typed "w" count, so
        // forward stays up until Enter ends the edit.
        press(GLFW_KEY_V);
        assertFalse(forward.isDown());
        press(GLFW_KEY_ENTER);
        assertTrue(forward.isDown());
        // Escape must close only the overlay: forward is released and the chat screen stays shown.
        press(GLFW_KEY_ESCAPE);
        assertFalse(forward.isDown());
        assertSame(chat, mc.gui.screen());
    }

    @Test
    public void realKeysReachTheMappingsUnderThePanel() {
        press(GLFW_KEY_W);
        press(GLFW_KEY_V);
        // Starting and then ending an edit clears the virtual keys to empty, so forward staying
        // down here comes from the real W press alone.
        press(GLFW_KEY_ENTER);
        press(GLFW_KEY_ENTER);
        assertTrue(forward.isDown());
        press(GLFW_KEY_W);
        // A real press made under the open panel must also register as a click.
        assertTrue(forward.consumeClick());
        press(GLFW_KEY_V);
        assertTrue(forward.isDown());
        press(GLFW_KEY_V);
        // V has closed and reopened the panel, and releasing the real W under it must still
        // release forward.
        mc.keyboardHandler.keyPress(1, GLFW_RELEASE, new KeyEvent(GLFW_KEY_W, 0, 0));
        assertFalse(forward.isDown());
    }
}
