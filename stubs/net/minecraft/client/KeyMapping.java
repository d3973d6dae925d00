// Stand-in for Minecraft's KeyMapping, extending its mixin as the weaving would.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import dev.cynenor.client.mixin.KeyMappingMixin;

import java.util.HashMap;

import net.minecraft.client.input.KeyEvent;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import weave.Injector;

public class KeyMapping extends KeyMappingMixin {
    private static final HashMap<InputConstants.Key, KeyMapping> MAP = new HashMap<>();
    private boolean down;
    private int clicks;

    public enum Category { MISC }

    /**
     * The name and category are dropped in this stub, unlike Minecraft's KeyMapping, which keeps
     * both.
     */
    public KeyMapping(String name, int keyCode, Category category) {
        key = new InputConstants.Key(InputConstants.Type.KEYSYM, keyCode);
        MAP.put(key, this);
    }

    public static void set(InputConstants.Key key, boolean down) {
        if (MAP.containsKey(key)) MAP.get(key).down = down;
    }

    public static void click(InputConstants.Key key) {
        if (MAP.containsKey(key)) MAP.get(key).clicks++;
    }

    public boolean matches(KeyEvent event) { return key.getValue() == event.key(); }

    public boolean consumeClick() { return clicks > 0 && clicks-- > 0; }

    public boolean isDown() {
        CallbackInfoReturnable<Boolean> cir = Injector.head(this, new CallbackInfoReturnable<>("isDown", true));
        return cir.isCancelled() ? cir.getReturnValue() : down;
    }
}
