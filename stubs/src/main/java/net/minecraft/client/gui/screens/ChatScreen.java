// Stand-in for the game's chat screen.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public class ChatScreen extends Screen {
	public ChatScreen() { super(Component.literal("Chat")); }
}
