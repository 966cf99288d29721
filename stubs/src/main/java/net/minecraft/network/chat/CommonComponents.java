// Stand-in for the game's shared texts.
package net.minecraft.network.chat;

public class CommonComponents {
	public static final Component GUI_BACK = Component.literal("Back");
}
