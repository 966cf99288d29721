/*
 * Builds a settings screen with a toggle and two sliders, each seeded from ConfigManager when the
 * screen is initialised. The widgets only hold edited values. Nothing reaches the config until
 * applySettings copies all three through ConfigManager's setters, which happens on Apply, Reset,
 * Back and close. The slider stores a fraction between 0 and 1 and converts it to and from the
 * real range, so the screen works in real units while the base widget works in fractions.
 */
package net.soltedex.scalinganimationsmodfabric;

import java.util.function.Supplier;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.util.Mth;

public class AnimationConfigScreen extends Screen {
    private final Screen parent;
    private ToggleButton enabledCheckbox;
    private CustomSlider durationSlider;
    private CustomSlider scaleSlider;

    public AnimationConfigScreen(Screen parent) {
        super(Component.literal("GUI Animations Settings"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        super.init();
        int centerX = this.width / 2;
        // Rows are 30 pixels apart starting at y 60; row 3 stays empty, so Apply and Reset sit on
        // row 4 and Back on row 5.
        int startY = 60;
        int sliderWidth = 200;
        int sliderHeight = 20;
        int spacing = 30;

        // Widgets are rebuilt on every init from the stored config, so edits that were never
        // applied are not kept across a re-init.
        enabledCheckbox = new ToggleButton(
                centerX - sliderWidth / 2, startY,
                sliderWidth, sliderHeight,
                Component.literal("Enable GUI Animations"),
                ConfigManager.isEnabled()
        );
        this.addRenderableWidget(enabledCheckbox);

        // The 100 to 2000 ms range matches ModConfig's bounds; true makes the label show a
        // truncated whole number.
        durationSlider = new CustomSlider(
                centerX - sliderWidth / 2, startY + spacing,
                sliderWidth, sliderHeight,
                Component.literal("Animation Duration"),
                Component.literal("ms"),
                100, 2000,
                ConfigManager.getAnimationDuration(),
                true
        );
        this.addRenderableWidget(durationSlider);

        // The 0.1 to 0.9 range matches START_SCALE's bounds; false shows one decimal.
        scaleSlider = new CustomSlider(
                centerX - sliderWidth / 2, startY + spacing * 2,
                sliderWidth, sliderHeight,
                Component.literal("Start Scale"),
                Component.empty(),
                0.1, 0.9,
                ConfigManager.getStartScale(),
                false
        );
        this.addRenderableWidget(scaleSlider);

        this.addRenderableWidget(Button.builder(
                Component.literal("Apply"),
                button -> applySettings()
        ).bounds(centerX - sliderWidth / 2, startY + spacing * 4, 95, 20).build());

        // The 95-pixel buttons with a 10-pixel gap fill the 200-pixel row.
        this.addRenderableWidget(Button.builder(
                Component.literal("Reset"),
                button -> resetToDefault()
        ).bounds(centerX - sliderWidth / 2 + 105, startY + spacing * 4, 95, 20).build());

        this.addRenderableWidget(Button.builder(
                CommonComponents.GUI_BACK,
                button -> {
                    // Applying first means leaving by Back saves edits just as Apply does.
                    applySettings();
                    this.minecraft.setScreen(this.parent);
                }
        ).bounds(centerX - sliderWidth / 2, startY + spacing * 5, sliderWidth, 20).build());
    }

    private static class CustomSlider extends AbstractSliderButton {
        private final Component prefix;
        private final Component suffix;
        private final double minValue;
        private final double maxValue;
        private final boolean isInteger;

        public CustomSlider(int x, int y, int width, int height, Component prefix,
                            Component suffix, double min, double max, double current, boolean isInteger) {
            // The starting position is the fraction of the range; for example, 400 ms in 100..2000
            // gives (400-100)/1900 ≈ 0.158.
            super(x, y, width, height, Component.empty(), (current - min) / (max - min));
            this.prefix = prefix;
            this.suffix = suffix;
            this.minValue = min;
            this.maxValue = max;
            this.isInteger = isInteger;
            // Sets the label right away, since the base constructor was given an empty message.
            updateMessage();
        }

        @Override
        protected void updateMessage() {
            double actualValue = minValue + value * (maxValue - minValue);
            // Integer mode truncates with a cast, so 399.9 shows as 399; otherwise the value gets
            // one decimal place from String.format in the default locale.
            String valueStr = isInteger ? String.valueOf((int) actualValue) : String.format("%.1f", actualValue);
            String suffixStr = suffix != null && !suffix.getString().isEmpty() ?
                    " " + suffix.getString() : "";
            this.setMessage(Component.literal(prefix.getString() + ": " + valueStr + suffixStr));
        }

        @Override
        protected void applyValue() {
            // Values are applied in applySettings() method
        }

        public double getValue() {
            return minValue + value * (maxValue - minValue);
        }

        public void setValue(double newValue) {
            // This is the inverse of getValue, clamped so an out-of-range input pins the slider to
            // an end.
            this.value = Mth.clamp((newValue - minValue) / (maxValue - minValue), 0.0, 1.0);
            updateMessage();
        }
    }

    /**
     * Flips a boolean on each press and shows it as a text checkbox before the label.
     */
    private static class ToggleButton extends Button {
        private boolean selected;
        private final Component label;

        public ToggleButton(int x, int y, int width, int height, Component label, boolean selected) {
            super(x, y, width, height, Component.empty(),
                    button -> {},
                    new CreateNarration() {
                        @Override
                        public MutableComponent createNarrationMessage(Supplier<MutableComponent> supplier) {
                            return supplier.get();
                        }
                    });
            this.label = label;
            this.selected = selected;
            updateMessage();
        }

        @Override
        public void onPress() {
            this.selected = !this.selected;
            updateMessage();
        }

        public boolean selected() {
            return this.selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
            updateMessage();
        }

        private void updateMessage() {
            String checkbox = selected ? "[\u2713] " : "[ ] ";
            this.setMessage(Component.literal(checkbox + label.getString()));
        }
    }

    /**
     * The duration is truncated to int and the scale narrowed to float, and each value is saved as
     * it is set.
     */
    private void applySettings() {
        ConfigManager.setEnabled(enabledCheckbox.selected());
        ConfigManager.setAnimationDuration((int) durationSlider.getValue());
        ConfigManager.setStartScale((float) scaleSlider.getValue());
    }

    private void resetToDefault() {
        // These values match ModConfig's defaults, and setValue refreshes the labels before
        // applySettings saves them.
        durationSlider.setValue(400);
        scaleSlider.setValue(0.3);
        enabledCheckbox.setSelected(true);
        applySettings();
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.renderBackground(guiGraphics, mouseX, mouseY, partialTick);
        guiGraphics.drawCenteredString(this.font, this.title, this.width / 2, 20, 0xFFFFFF);
        super.render(guiGraphics, mouseX, mouseY, partialTick);
    }

    @Override
    public void onClose() {
        // The escape path mirrors Back, so settings are saved even if Apply was never pressed.
        applySettings();
        this.minecraft.setScreen(this.parent);
    }
}
