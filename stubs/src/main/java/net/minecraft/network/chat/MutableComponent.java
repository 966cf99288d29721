// Stand-in for the game's text.
package net.minecraft.network.chat;

public record MutableComponent(String text) implements Component {
	@Override
	public String getString() { return text; }
}
