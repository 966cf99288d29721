/*
 * Tracks when each animated screen opened and turns the elapsed time into a render scale. Forge
 * client events add an entry on opening and remove it on closing. The end of each tick drops any
 * entry that is not the current screen, and getScale also drops entries whose duration has run
 * out. The container-screen mixin calls isAnimating and getScale each frame.
 */
package net.soltedex.scalinganimationsmodfabric;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "scalinganimationsmodnew", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class AnimationHandler {
    /**
     * Keyed by screen instance; each value is the open time in epoch milliseconds.
     */
    private static final Map<Screen, Long> activeAnimations = new HashMap<>();

    @SubscribeEvent
    public static void onScreenOpen(ScreenEvent.Opening event) {
        if (!ConfigManager.isEnabled()) return;

        Screen screen = event.getScreen();
        if (screen != null && shouldAnimate(screen)) {
            activeAnimations.put(screen, System.currentTimeMillis());
        }
    }

    @SubscribeEvent
    public static void onScreenClose(ScreenEvent.Closing event) {
        Screen screen = event.getScreen();
        if (screen != null) {
            activeAnimations.remove(screen);
        }
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase == TickEvent.Phase.END) {
            Screen currentScreen = Minecraft.getInstance().screen;
            // Keeps only the current screen's entry, if it has one.
            activeAnimations.entrySet().removeIf(entry -> entry.getKey() != currentScreen);
        }
    }

    public static boolean isAnimating(Screen screen) {
        return ConfigManager.isEnabled() && screen != null && activeAnimations.containsKey(screen);
    }

    public static float getScale(Screen screen) {
        if (!ConfigManager.isEnabled() || screen == null) return 1.0f;

        Long startTime = activeAnimations.get(screen);
        if (startTime == null) return 1.0f;

        long elapsed = System.currentTimeMillis() - startTime;
        int duration = ConfigManager.getAnimationDuration();

        // Once time is up the entry is removed, so isAnimating turns false and the mixin stops
        // scaling.
        if (elapsed >= duration) {
            activeAnimations.remove(screen);
            return 1.0f;
        }

        // For example, 200 ms elapsed of 400 gives 0.5, eased to 0.875; with a start scale of 0.3
        // the result is 0.3 + 0.7 × 0.875 = 0.9125.
        float progress = (float) elapsed / duration;
        progress = easeOutCubic(progress);

        // Use config values for scale animation
        float startScale = ConfigManager.getStartScale();
        return startScale + (1.0f - startScale) * progress;
    }

    private static float easeOutCubic(float x) {
        // Starts fast and slows, reaching 1 at x = 1.
        return (float) (1.0 - Math.pow(1.0f - x, 3));
    }

    private static boolean shouldAnimate(Screen screen) {
        if (screen == null) return false;

        // Screens are excluded by substrings of the lowercased simple class name, so any class
        // whose name contains these words is skipped.
        String screenName = screen.getClass().getSimpleName().toLowerCase();
        return !screenName.contains("death") &&
                !screenName.contains("debug") &&
                !screenName.contains("command") &&
                !screenName.contains("chat");
    }
}
