// Stand-in for Minecraft's KeyboardHandler, extending its mixin as the weaving would.
package net.minecraft.client;

import dev.cynenor.client.mixin.KeyboardHandlerMixin;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.CharacterEvent;
import net.minecraft.client.input.KeyEvent;

import org.lwjgl.glfw.GLFW;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import weave.Injector;

public class KeyboardHandler extends KeyboardHandlerMixin {
    public void keyPress(long window, int action, KeyEvent event) {
        Minecraft mc = Minecraft.getInstance();
        if (action == GLFW.GLFW_RELEASE) mc.getWindow().remove(event.key());
        else mc.getWindow().add(event.key());
        if (Injector.head(this, new CallbackInfo("keyPress", true), window, action, event).isCancelled()) return;
        // Unlike Minecraft, which sets and clicks the matching key mappings itself, this stub only
        // passes presses on to the screen.
        Screen screen = mc.gui.screen();
        if (screen != null && action != GLFW.GLFW_RELEASE) screen.keyPressed(event);
    }

    public void charTyped(long window, CharacterEvent event) {
        if (Injector.head(this, new CallbackInfo("charTyped", true), window, event).isCancelled()) return;
        Screen screen = Minecraft.getInstance().gui.screen();
        if (screen != null) screen.charTyped(event);
    }
}
