// Stand-in for the game's renderer: prints each draw after the pose.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.network.chat.Component;

import org.joml.Vector3f;

public class GuiGraphics {
	private final PoseStack pose = new PoseStack();

	public PoseStack pose() { return pose; }

	/**
	 * Prints the transformed corners instead of drawing.
	 */
	public void fill(int x1, int y1, int x2, int y2) { System.out.println("fill " + at(x1, y1) + " " + at(x2, y2)); }

	/**
	 * Font and colour are ignored.
	 */
	public void drawCenteredString(Object font, Component text, int x, int y, int color) {
		System.out.println("text \"" + text.getString() + "\" " + at(x, y));
	}

	private String at(int x, int y) {
		Vector3f point = pose.last().transformPosition(x, y, 0, new Vector3f());
		return Math.round(point.x) + "," + Math.round(point.y);
	}
}
