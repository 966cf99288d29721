// Stand-in for the game's client: reads typed commands.
package net.minecraft.client.main;

import java.nio.file.Path;
import java.util.Scanner;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.*;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraftforge.client.ConfigScreenHandler.ConfigScreenFactory;
import net.minecraftforge.fml.*;
import net.minecraftforge.fml.loading.Launcher;

public class Main {
	/**
	 * Runs typed commands from standard input, where the game's main parses launch options and
	 * starts the client.
	 */
	public static void main(String[] args) throws Exception {
		if (!(Main.class.getClassLoader() instanceof Launcher)) {
			Class.forName(Main.class.getName(), true, new Launcher()).getMethod("main", String[].class).invoke(null, (Object) args);
			return;
		}
		ModLoader.loadMods(Path.of(""));
		for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) command(in.nextLine().trim());
	}

	public static void command(String line) throws InterruptedException {
		Minecraft minecraft = Minecraft.getInstance();
		Screen screen = minecraft.screen;
		String[] words = line.split(" ");
		// Only wait and click carry arguments; every other command must match exactly.
		switch (line.matches("wait \\d+|click \\d+ \\d+") ? words[0] + " " : line) {
			case "open inventory" -> minecraft.setScreen(new InventoryScreen());
			case "open chat" -> minecraft.setScreen(new ChatScreen());
			case "mods" -> minecraft.setScreen(ModLoadingContext.get().getExtensionPoint(ConfigScreenFactory.class).screenFunction().apply(minecraft, screen));
			case "frame" -> {
				if (screen != null) screen.render(minecraft.guiGraphics, 0, 0, 0);
			}
			case "tick" -> minecraft.tick();
			case "wait " -> Thread.sleep(Long.parseLong(words[1]));
			case "click " -> {
				if (screen != null) screen.mouseClicked(Integer.parseInt(words[1]), Integer.parseInt(words[2]));
			}
			case "esc" -> {
				if (screen != null) screen.onClose();
			}
			case "close" -> minecraft.setScreen(null);
			default -> System.out.println("Unknown command: " + line);
		}
	}
}
