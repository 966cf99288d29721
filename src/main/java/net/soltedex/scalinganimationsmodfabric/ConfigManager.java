/*
 * Static facade over ModConfig's values: getters read the live value, and each setter sets one
 * value and saves it at once, so applying all three settings saves three times.
 */
package net.soltedex.scalinganimationsmodfabric;

public class ConfigManager {
    public static int getAnimationDuration() {
        return ModConfig.ANIMATION_DURATION.get();
    }

    public static boolean isEnabled() {
        return ModConfig.ENABLED.get();
    }

    public static float getStartScale() {
        // Stored as a double and narrowed to float here.
        return ModConfig.START_SCALE.get().floatValue();
    }

    public static void setAnimationDuration(int duration) {
        ModConfig.ANIMATION_DURATION.set(duration);
        ModConfig.ANIMATION_DURATION.save();
    }

    public static void setEnabled(boolean enabled) {
        ModConfig.ENABLED.set(enabled);
        ModConfig.ENABLED.save();
    }

    public static void setStartScale(float scale) {
        ModConfig.START_SCALE.set((double) scale);
        ModConfig.START_SCALE.save();
    }
}
