// Stand-in for Minecraft's VoxelShape: a set of boxes, each minX, minY, minZ, maxX, maxY, maxZ in blocks.
package net.minecraft.world.phys.shapes;

import java.util.List;

public class VoxelShape {
    final List<double[]> boxes;

    public VoxelShape(List<double[]> boxes) {
        this.boxes = boxes;
    }

    /** move */
    public VoxelShape m_83216_(double x, double y, double z) {
        return new VoxelShape(boxes.stream().map(b -> new double[] { b[0] + x, b[1] + y, b[2] + z, b[3] + x, b[4] + y, b[5] + z }).toList());
    }

    /** Host side: the smallest box around all of the boxes. */
    public double[] bounds() {
        double[] bounds = boxes.get(0).clone();
        for (double[] box : boxes)
            for (int i = 0; i < 3; i++) {
                bounds[i] = Math.min(bounds[i], box[i]);
                bounds[i + 3] = Math.max(bounds[i + 3], box[i + 3]);
            }
        return bounds;
    }
}
