// Stand-in for the game's button: a box with a message.
package net.minecraft.client.gui.components;

import java.util.function.Supplier;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.*;

public class Button {
	protected final int x;
	protected final int y;
	protected final int width;
	protected final int height;
	private Component message;
	private final OnPress onPress;

	protected Button(int x, int y, int width, int height, Component message, OnPress onPress, CreateNarration createNarration) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.message = message;
		this.onPress = onPress;
	}

	public static Builder builder(Component message, OnPress onPress) { return new Builder(message, onPress); }

	public void setMessage(Component message) { this.message = message; }

	public void render(GuiGraphics guiGraphics) {
		guiGraphics.fill(x, y, x + width, y + height);
		guiGraphics.drawCenteredString(null, message, x + width / 2, y + height / 2, 0xFFFFFF);
	}

	public boolean mouseClicked(double mouseX, double mouseY) {
		// There are no active, visible or mouse-button checks here, unlike the game's widgets.
		boolean over = mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
		if (over) onClick(mouseX);
		return over;
	}

	protected void onClick(double mouseX) { onPress(); }

	public void onPress() { onPress.onPress(this); }

	public interface OnPress {
		void onPress(Button button);
	}

	public interface CreateNarration {
		MutableComponent createNarrationMessage(Supplier<MutableComponent> supplier);
	}

	public record Builder(Component message, OnPress onPress, int... bounds) {
		public Builder bounds(int x, int y, int width, int height) {
			return new Builder(message, onPress, x, y, width, height);
		}

		/**
		 * Without bounds() this throws, whereas the game's builder falls back to a default 150x20
		 * size.
		 */
		public Button build() { return new Button(bounds[0], bounds[1], bounds[2], bounds[3], message, onPress, null); }
	}
}
