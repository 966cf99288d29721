// Stand-in for the game's screen.
package net.minecraft.client.gui.screens;

import java.util.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class Screen {
	protected final Component title;
	protected Object font;
	protected Minecraft minecraft;
	public int width;
	public int height;
	private final List<Button> widgets = new ArrayList<>();

	protected Screen(Component title) { this.title = title; }

	/**
	 * The font is never set here, whereas the game takes it from the client.
	 */
	public final void init(Minecraft minecraft, int width, int height) {
		this.minecraft = minecraft;
		this.width = width;
		this.height = height;
		widgets.clear();
		init();
	}

	protected void init() {}

	protected <T extends Button> T addRenderableWidget(T widget) {
		widgets.add(widget);
		return widget;
	}

	/**
	 * Draws nothing, where the game paints a background.
	 */
	public void renderBackground(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {}

	public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
		widgets.forEach(widget -> widget.render(guiGraphics));
	}

	public void mouseClicked(double mouseX, double mouseY) { widgets.stream().anyMatch(widget -> widget.mouseClicked(mouseX, mouseY)); }

	public void onClose() { minecraft.setScreen(null); }
}
