// Stand-in for Forge's screen events.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.screens.Screen;

public class ScreenEvent {
	private final Screen screen;

	protected ScreenEvent(Screen screen) { this.screen = screen; }

	public Screen getScreen() { return screen; }

	/**
	 * It cannot be cancelled or swap the screen, unlike Forge's.
	 */
	public static class Opening extends ScreenEvent {
		public Opening(Screen screen) { super(screen); }
	}

	public static class Closing extends ScreenEvent {
		public Closing(Screen screen) { super(screen); }
	}
}
