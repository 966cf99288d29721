/*
 * Declares the mod's config spec: one section holding an enabled flag, a duration in milliseconds
 * and a starting scale, each with a default, and a range for the two numbers. The static block
 * must define every value before build(), because SPEC captures what the builder holds at that
 * point.
 */
package net.soltedex.scalinganimationsmodfabric;

import net.minecraftforge.common.ForgeConfigSpec;

public class ModConfig {
    public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    public static final ForgeConfigSpec SPEC;

    public static final ForgeConfigSpec.IntValue ANIMATION_DURATION;
    public static final ForgeConfigSpec.BooleanValue ENABLED;
    public static final ForgeConfigSpec.DoubleValue START_SCALE;

    static {
        BUILDER.push("Scaling Animations Config");

        ENABLED = BUILDER
                .comment("Enable/disable scaling animations")
                .define("enabled", true);

        ANIMATION_DURATION = BUILDER
                .comment("Animation duration in milliseconds (100-2000)")
                .defineInRange("animationDuration", 400, 100, 2000);

        START_SCALE = BUILDER
                .comment("Starting scale of animation (0.1-0.9)")
                .defineInRange("startScale", 0.3, 0.1, 0.9);

        BUILDER.pop();
        SPEC = BUILDER.build();
    }
}
