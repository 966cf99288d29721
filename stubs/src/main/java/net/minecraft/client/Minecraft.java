// Stand-in for the game's client: a 427x240 window and its screen.
package net.minecraft.client;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft {
	private static final Minecraft INSTANCE = new Minecraft();
	public final GuiGraphics guiGraphics = new GuiGraphics();
	public Screen screen;

	public static Minecraft getInstance() { return INSTANCE; }

	public void setScreen(Screen screen) {
		if (this.screen != null && this.screen != screen) MinecraftForge.EVENT_BUS.post(new ScreenEvent.Closing(this.screen));
		if (screen != null) MinecraftForge.EVENT_BUS.post(new ScreenEvent.Opening(screen));
		this.screen = screen;
		// The size is always 427x240, where the game passes the window's GUI-scaled size.
		if (screen != null) screen.init(this, 427, 240);
	}

	/**
	 * Posts both phases back to back, with no game tick between them.
	 */
	public void tick() {
		MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
		MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
	}
}
