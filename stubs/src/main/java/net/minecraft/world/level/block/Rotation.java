// Stand-in for Minecraft's Rotation: quarter turns about the vertical axis.
package net.minecraft.world.level.block;

import java.util.List;

import net.minecraft.core.Direction;

public enum Rotation {
    NONE, CLOCKWISE_90, CLOCKWISE_180, COUNTERCLOCKWISE_90;

    private static final List<Direction> CLOCKWISE = List.of(Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST);

    /** rotate: UP and DOWN stay. */
    public Direction m_55954_(Direction direction) {
        int index = CLOCKWISE.indexOf(direction);
        return index < 0 ? direction : CLOCKWISE.get((index + ordinal()) % 4);
    }
}
