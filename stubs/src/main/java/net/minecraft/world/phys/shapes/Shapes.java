// Stand-in for Minecraft's Shapes.
package net.minecraft.world.phys.shapes;

import java.util.ArrayList;
import java.util.List;

public class Shapes {
    /** or */
    public static VoxelShape m_83110_(VoxelShape a, VoxelShape b) {
        return m_83124_(a, b);
    }

    /** or, of many */
    public static VoxelShape m_83124_(VoxelShape first, VoxelShape... others) {
        // Overlapping boxes stay separate; Minecraft's or merges them.
        List<double[]> boxes = new ArrayList<>(first.boxes);
        for (VoxelShape other : others)
            boxes.addAll(other.boxes);
        return new VoxelShape(boxes);
    }
}
