// Stand-in for the game's inventory.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.network.chat.Component;

public class InventoryScreen extends AbstractContainerScreen<Object> {
	/**
	 * Takes no player, unlike the game's.
	 */
	public InventoryScreen() { super(Component.literal("Inventory")); }
}
