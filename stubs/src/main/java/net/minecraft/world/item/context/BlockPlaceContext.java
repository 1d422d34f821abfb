// Stand-in for Minecraft's BlockPlaceContext: how a player places a block. Only the way the player
// faces is kept.
package net.minecraft.world.item.context;

import net.minecraft.core.Direction;

public class BlockPlaceContext {
    private final Direction horizontalDirection;

    public BlockPlaceContext(Direction horizontalDirection) {
        this.horizontalDirection = horizontalDirection;
    }

    /** getHorizontalDirection */
    public Direction m_8125_() {
        return horizontalDirection;
    }
}
