// Stand-in for the game's slider.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;

public abstract class AbstractSliderButton extends Button {
	protected double value;

	public AbstractSliderButton(int x, int y, int width, int height, Component message, double value) {
		super(x, y, width, height, message, null, null);
		this.value = value;
	}

	protected abstract void updateMessage();

	protected abstract void applyValue();

	@Override
	protected void onClick(double mouseX) { setValue((mouseX - (x + 4)) / (width - 8)); }

	private void setValue(double value) {
		this.value = Mth.clamp(value, 0.0, 1.0);
		// Applies even when the value has not changed, whereas the game applies only on a change.
		applyValue();
		updateMessage();
	}
}
