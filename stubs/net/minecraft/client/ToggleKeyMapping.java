// Stand-in for Minecraft's ToggleKeyMapping.
package net.minecraft.client;

public class ToggleKeyMapping extends KeyMapping {
    /**
     * Unlike Minecraft's, this stub never toggles.
     */
    public ToggleKeyMapping(String name, int keyCode, Category category) { super(name, keyCode, category); }
}
