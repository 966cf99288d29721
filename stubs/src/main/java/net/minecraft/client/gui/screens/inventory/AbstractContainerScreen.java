// Stand-in for the game's container screen: a 176x166 box.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public abstract class AbstractContainerScreen<T> extends Screen {
	protected AbstractContainerScreen(Component title) { super(title); }

	@Override
	public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
		// Prints one box, where the game draws the background, slots and items.
		guiGraphics.fill((width - 176) / 2, (height - 166) / 2, (width + 176) / 2, (height + 166) / 2);
		super.render(guiGraphics, mouseX, mouseY, partialTick);
	}
}
