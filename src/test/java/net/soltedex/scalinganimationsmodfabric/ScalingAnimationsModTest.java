/*
 * Runs the mod inside a simulated game. Each job gets a fresh class loader, loads the mods against
 * a temporary game folder, and then calls the static method of this class named by the job inside
 * that loader. Jobs drive the game with typed commands through play, match the lines the renderer
 * printed, and check the saved config text with assertStored. The apply job boots a second time on
 * the same folder.
 */
package net.soltedex.scalinganimationsmodfabric;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.*;
import java.util.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.main.Main;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.loading.Launcher;

import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/** Each job runs in a fresh launcher and game folder. */
public class ScalingAnimationsModTest {
	/**
	 * This is bound in whichever loader defined this class, so inside a job it is that launcher's
	 * own fresh client.
	 */
	static final Minecraft GAME = Minecraft.getInstance();
	/**
	 * The 176x166 container centred in the 427x240 window: (427-176)/2 = 125, (240-166)/2 = 37,
	 * (427+176)/2 = 301, (240+166)/2 = 203.
	 */
	static final String FULL_BOX = "fill 125,37 301,203";

	@ParameterizedTest
	@ValueSource(strings = {"start", "scalesIn", "skipped", "cleanUp", "settings", "apply", "reset", "backAndEsc"})
	void job(String job, @TempDir Path game) throws Throwable {
		// Start puts back an out-of-range value and two missing ones.
		if (job.equals("start")) Files.writeString(Files.createDirectories(game.resolve("config")).resolve("scalinganimationsmodnew-client.toml"),
				"[\"Scaling Animations Config\"]\nanimationDuration = 5");
		inGame(job, game);
		// The second boot on the same folder can see only what apply wrote to disk.
		if (job.equals("apply")) inGame("appliedAtNewStart", game);
	}

	public static void start(Path game) throws IOException {
		assertStored(game, "400 0.3 true");
	}

	public static void scalesIn(Path game) throws Exception {
		// From 0.3 about the centre, past 0.91 by 200 ms; poses all popped.
		List<String> frames = play("open inventory", "frame", "wait 200", "frame", "wait 250", "frame");
		// At scale 0.3 about centre x 213, the left edge 125 lands near 213 - 88 x 0.3 = 187. By
		// the second frame it must be at 133 or less, which needs a scale of at least (213 - 133)
		// / 88 = 0.91.
		assertTrue(frames.get(0).matches("fill 1[3-8]\\d,\\d+ 2\\d\\d,\\d+") && frames.get(1).matches("fill 1(2[5-9]|3[0-3]),.*"));
		// After 450 ms, which is past the 400 ms duration, the box is drawn unscaled.
		assertEquals(FULL_BOX, frames.get(2));
		GAME.guiGraphics.pose().popPose();
		// The stack began with one matrix, so if a single pop empties it, every push made while
		// rendering was popped.
		assertThrows(NoSuchElementException.class, GAME.guiGraphics.pose()::popPose);
	}

	public static void skipped(Path game) throws Exception {
		// These classes differ from InventoryScreen only in name, so an unscaled first frame shows
		// that skipping is decided by class.
		for (Screen screen : List.of(new DeathScreen(), new DebugScreen(), new CommandScreen(), new ChatLogScreen())) {
			GAME.setScreen(screen);
			assertEquals(List.of(FULL_BOX), play("frame"));
		}
		ConfigManager.setEnabled(false);
		assertEquals(List.of(FULL_BOX), play("open inventory", "frame"));
	}

	public static void cleanUp(Path game) throws Exception {
		play("open inventory");
		Screen replaced = GAME.screen;
		play("open inventory");
		Screen current = GAME.screen;
		// Opening the second inventory posted Closing for the first, and that ended its animation
		// at once.
		assertFalse(AnimationHandler.isAnimating(replaced));
		play("tick");
		assertTrue(AnimationHandler.isAnimating(current));
		GAME.screen = replaced; // with no Closing event
		play("tick");
		// No Closing was posted, so the tick alone drops the animation of a screen that is no
		// longer current.
		assertFalse(AnimationHandler.isAnimating(current));
	}

	public static void settings(Path game) throws Exception {
		// x 118 is 1/192 along the track: 109.9 ms, shown as 109.
		assertTrue(play("mods", "frame", "click 213 70", "click 118 100", "frame").containsAll(List.of("text \"GUI Animations Settings\" 213,20",
				"text \"[\u2713] Enable GUI Animations\" 213,70", "text \"Animation Duration: 400 ms\" 213,100", "text \"Start Scale: 0.3\" 213,130",
				"text \"[ ] Enable GUI Animations\" 213,70", "text \"Animation Duration: 109 ms\" 213,100")));
		// Edits made on the screen alone leave the file as it was loaded.
		start(game);
	}

	public static void apply(Path game) throws Exception {
		play("mods", "click 213 70", "click 118 100", "click 213 130", "click 150 190");
		assertStored(game, "109 0.5 false");
	}

	public static void appliedAtNewStart(Path game) {
		assertEquals(List.of(false, 109, 0.5f), List.of(ConfigManager.isEnabled(), ConfigManager.getAnimationDuration(), ConfigManager.getStartScale()));
	}

	public static void reset(Path game) throws Exception {
		play("mods", "click 213 70", "click 118 100", "click 213 130", "click 260 190");
		// The scale is written as float 0.3 widened to double, unlike the 0.3 that the load-time
		// correction writes.
		assertStored(game, "400 0.30000001192092896 true");
	}

	public static void backAndEsc(Path game) throws Exception {
		play("open inventory");
		Screen below = GAME.screen;
		play("mods", "click 213 70", "click 150 220");
		// Clicking at 150,220 returns to the screen that was open before mods, and the file shows
		// that the toggle was saved.
		assertSame(below, GAME.screen);
		assertStored(game, "400 0.30000001192092896 false");
		play("mods", "click 213 70", "esc");
		// Esc also returns to that screen and saves, which turns the flag back on.
		assertSame(below, GAME.screen);
		assertStored(game, "400 0.30000001192092896 true");
	}

	static class DeathScreen extends InventoryScreen {}

	static class DebugScreen extends InventoryScreen {}

	static class CommandScreen extends InventoryScreen {}

	static class ChatLogScreen extends InventoryScreen {}

	static void inGame(String job, Path game) throws Throwable {
		// The test output is added as a root so this class, and its statics, are defined afresh in
		// the new loader.
		ClassLoader launcher = new Launcher(ScalingAnimationsModTest.class.getProtectionDomain().getCodeSource().getLocation());
		try {
			Class.forName(ModLoader.class.getName(), true, launcher).getMethod("loadMods", Path.class).invoke(null, game);
			Class.forName(ScalingAnimationsModTest.class.getName(), true, launcher).getMethod(job, Path.class).invoke(null, game);
		} catch (InvocationTargetException e) {
			// Unwrapping makes the job's own assertion failure the one the test reports.
			throw e.getCause();
		}
	}

	static List<String> play(String... commands) throws InterruptedException {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Captures printed draws, one line per fill or text.
		System.setOut(new PrintStream(printed));
		for (String command : commands) Main.command(command);
		System.setOut(out);
		return printed.toString().lines().toList();
	}

	static void assertStored(Path game, String values) throws IOException {
		// Compares the whole file, layout included; the values are duration, scale and enabled, in
		// that order.
		assertEquals("[\"Scaling Animations Config\"]\n\tanimationDuration = %s\n\tstartScale = %s\n\tenabled = %s\n".formatted((Object[]) values.split(" ")),
				Files.readString(game.resolve("config/scalinganimationsmodnew-client.toml")));
	}
}
