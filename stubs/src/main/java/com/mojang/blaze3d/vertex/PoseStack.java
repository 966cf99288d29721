// Stand-in for the game's pose stack.
package com.mojang.blaze3d.vertex;

import java.util.*;

import org.joml.Matrix4f;

public class PoseStack {
	private final ArrayDeque<Matrix4f> poses = new ArrayDeque<>(List.of(new Matrix4f()));

	public void pushPose() { poses.addLast(new Matrix4f(poses.getLast())); }

	public void popPose() { poses.removeLast(); }

	public void translate(float x, float y, float z) { poses.getLast().translate(x, y, z); }

	public void scale(float x, float y, float z) { poses.getLast().scale(x, y, z); }

	/**
	 * The game's last() returns a Pose, not a bare matrix.
	 */
	public Matrix4f last() { return poses.getLast(); }
}
