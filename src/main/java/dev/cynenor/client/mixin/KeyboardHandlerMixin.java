/*
 * Intercepts key and character events before KeyboardHandler handles them. Two hotkeys come first:
 * each toggles between the full VirtualKeyScreen and the overlay and always consumes the event.
 * Next the overlay may consume a press or repeat. Finally, while either screen is showing and no
 * text is being edited, the key is fed into the KeyMapping state so bindings still react, and
 * vanilla handling continues. charTyped only offers characters to the overlay.
 */
package dev.cynenor.client.mixin;

import com.mojang.blaze3d.platform.InputConstants;

import dev.cynenor.client.VirtualKeyScreen;
import dev.cynenor.client.CyneNorClient;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.KeyboardHandler;
import net.minecraft.client.Minecraft;
import net.minecraft.client.input.CharacterEvent;
import net.minecraft.client.input.KeyEvent;

import org.lwjgl.glfw.GLFW;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(KeyboardHandler.class)
public class KeyboardHandlerMixin {
    @Inject(method = "keyPress", at = @At("HEAD"), cancellable = true)
    private void onKeyPress(long window, int action, KeyEvent event, CallbackInfo ci) {
        Minecraft mc = Minecraft.getInstance();

        // Computed once so that both hotkeys can be typed into text fields instead of toggling.
        boolean isEditing = (mc.gui.screen() instanceof VirtualKeyScreen && ((VirtualKeyScreen) mc.gui.screen()).isEditingText()) ||
                            (CyneNorClient.overlayActive && CyneNorClient.overlayScreen != null && CyneNorClient.overlayScreen.isEditingText());

        // Handle GUI hotkeys FIRST
        if (CyneNorClient.openGuiKey != null && CyneNorClient.openGuiKey.matches(event) && !isEditing) {
            // Only this hotkey yields to a focused text field; returning without cancelling lets
            // the key be typed normally.
            if (CyneNorClient.isTypingInTextField()) {
                return;
            }
            if (action == GLFW.GLFW_PRESS) {
                // Toggle order: close the full screen, else close the overlay, else open the
                // overlay over any current screen, or the full screen when none is open.
                if (mc.gui.screen() instanceof VirtualKeyScreen) {
                    ((VirtualKeyScreen) mc.gui.screen()).closePanel();
                } else if (CyneNorClient.overlayActive) {
                    CyneNorClient.closeOverlay();
                } else {
                    if (mc.gui.screen() != null) {
                        CyneNorClient.openOverlay(mc.gui.screen());
                    } else {
                        mc.gui.setScreen(new VirtualKeyScreen(null));
                    }
                }
            }
            // Cancelled for every action, so repeats and releases of the hotkey never reach the
            // game either.
            ci.cancel();
            return;
        }

        // Same toggle as above, but it skips the isTypingInTextField check, so it works even
        // inside focused fields.
        if (CyneNorClient.alwaysOpenGuiKey != null && CyneNorClient.alwaysOpenGuiKey.matches(event) && !isEditing) {
            if (action == GLFW.GLFW_PRESS) {
                if (mc.gui.screen() instanceof VirtualKeyScreen) {
                    ((VirtualKeyScreen) mc.gui.screen()).closePanel();
                } else if (CyneNorClient.overlayActive) {
                    CyneNorClient.closeOverlay();
                } else {
                    if (mc.gui.screen() != null) {
                        CyneNorClient.openOverlay(mc.gui.screen());
                    } else {
                        mc.gui.setScreen(new VirtualKeyScreen(null));
                    }
                }
            }
            ci.cancel();
            return;
        }

        // Handle Overlay
        if (CyneNorClient.overlayActive && CyneNorClient.overlayScreen != null) {
            // Releases are never offered to the overlay.
            if (action == GLFW.GLFW_PRESS || action == GLFW.GLFW_REPEAT) {
                // A true result means the overlay used the key, so it is kept from the bindings
                // below.
                if (CyneNorClient.overlayScreen.keyPressed(event)) {
                    ci.cancel();
                    return;
                }
            }
        }

        if (!isEditing) {
            // Handle Full Screen / Overlay virtual keys
            if (mc.gui.screen() instanceof VirtualKeyScreen || CyneNorClient.overlayActive) {
                InputConstants.Key inputKey = InputConstants.getKey(event);
                if (action == GLFW.GLFW_PRESS) {
                    // set marks the binding held and click records one press. Repeats are ignored
                    // so a held key counts once, and the event is not cancelled, so the vanilla
                    // handler still runs.
                    KeyMapping.set(inputKey, true);
                    KeyMapping.click(inputKey);
                } else if (action == GLFW.GLFW_RELEASE) {
                    KeyMapping.set(inputKey, false);
                }
            }
        }
    }

    @Inject(method = "charTyped", at = @At("HEAD"), cancellable = true)
    private void onCharTyped(long window, CharacterEvent event, CallbackInfo ci) {
        if (CyneNorClient.overlayActive && CyneNorClient.overlayScreen != null) {
            if (CyneNorClient.overlayScreen.charTyped(event)) {
                // Characters the overlay does not use continue to the vanilla charTyped.
                ci.cancel();
            }
        }
    }
}
