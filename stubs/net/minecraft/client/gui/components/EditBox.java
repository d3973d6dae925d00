// Stand-in for Minecraft's EditBox, a text field.
package net.minecraft.client.gui.components;

/**
 * Holds no text, unlike the game's text field.
 */
public class EditBox {}
