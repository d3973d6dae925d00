/*
 * Changes how a KeyMapping reports being held while the virtual key screen or the overlay is
 * showing. While either one is editing text, every binding reports up. Otherwise a binding reports
 * down if it is a latched toggle, a pressed virtual key, or a physically held key or mouse button.
 * In every other case no return value is set and the original isDown runs unchanged.
 */
package dev.cynenor.client.mixin;

import com.mojang.blaze3d.platform.InputConstants;

import dev.cynenor.client.VirtualKeyScreen;
import dev.cynenor.client.CyneNorClient;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.ToggleKeyMapping;

import org.lwjgl.glfw.GLFW;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(KeyMapping.class)
public class KeyMappingMixin {
    @Shadow protected InputConstants.Key key;
    @Shadow private boolean isDown;

    @Inject(method = "isDown", at = @At("HEAD"), cancellable = true)
    private void onIsDown(CallbackInfoReturnable<Boolean> cir) {
        Minecraft mc = Minecraft.getInstance();
        // The overlay part also needs overlayScreen to be non-null, because overlayActive alone
        // does not guarantee a screen to ask.
        boolean isEditing = (mc.gui.screen() instanceof VirtualKeyScreen && ((VirtualKeyScreen) mc.gui.screen()).isEditingText()) ||
                            (CyneNorClient.overlayActive && CyneNorClient.overlayScreen != null && CyneNorClient.overlayScreen.isEditingText());

        if (isEditing) {
            // Reporting false here stops keys typed into a text field from also triggering their
            // game bindings.
            cir.setReturnValue(false);
            return;
        }

        // Outside both screens the method falls through without a return value, so the original
        // isDown result is used.
        if (mc.gui.screen() instanceof VirtualKeyScreen || CyneNorClient.overlayActive) {
            // Keep a toggled ToggleKeyMapping reported as down while the virtual keys are shown
            if ((Object)this instanceof ToggleKeyMapping) {
                if (this.isDown) {
                    cir.setReturnValue(true);
                    return;
                }
            }

            // Only KEYSYM bindings are checked against virtual keys, because the virtual key set
            // is looked up by key code; mouse and scancode bindings go straight to the physical
            // check.
            if (this.key != null && this.key.getType() == InputConstants.Type.KEYSYM) {
                int code = this.key.getValue();
                if (CyneNorClient.isVirtualKeyDown(code)) {
                    cir.setReturnValue(true);
                    return;
                }
            }

            // If no virtual key is down, fall back to the physical key or mouse button state
            if (this.key != null) {
                int code = this.key.getValue();
                // Skip bindings mapped to the 'UNKNOWN' key
                if (code != InputConstants.UNKNOWN.getValue()) {
                    boolean physicalDown = false;
                    if (this.key.getType() == InputConstants.Type.KEYSYM) {
                        // Reads the live key state from the window rather than the stored flag.
                        physicalDown = InputConstants.isKeyDown(mc.getWindow(), code);
                    } else if (this.key.getType() == InputConstants.Type.MOUSE) {
                        long handle = mc.getWindow().handle();
                        // Mouse bindings store the GLFW button index as their value, so it is
                        // polled directly on the window handle.
                        physicalDown = GLFW.glfwGetMouseButton(handle, code) == GLFW.GLFW_PRESS;
                    } else if (this.key.getType() == InputConstants.Type.SCANCODE) {
                        // Scancodes have no live poll here, so the stored flag stands in for the
                        // physical state.
                        physicalDown = this.isDown;
                    }

                    // If nothing is held, no value is set and the original method decides.
                    if (physicalDown) {
                        cir.setReturnValue(true);
                    }
                }
            }
        }
    }
}
