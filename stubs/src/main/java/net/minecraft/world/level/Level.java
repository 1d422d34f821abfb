// Stand-in for Minecraft's Level: a dimension's blocks, kept in a map. Unset positions hold air.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public abstract class Level implements LevelAccessor {
    /** OVERWORLD */
    public static final ResourceKey<Level> f_46428_ = new ResourceKey<>(new ResourceLocation("overworld"));
    /** NETHER */
    public static final ResourceKey<Level> f_46429_ = new ResourceKey<>(new ResourceLocation("the_nether"));

    private final ResourceKey<Level> dimension;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, Integer> neighborSignals = new HashMap<>();

    protected Level(ResourceKey<Level> dimension) {
        this.dimension = dimension;
    }

    /** dimension */
    public ResourceKey<Level> m_46472_() {
        return dimension;
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_());
    }

    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        blocks.put(pos, state);
        return true;
    }

    /** getBestNeighborSignal: the strongest redstone signal that reaches pos from its neighbours. */
    public int m_46755_(BlockPos pos) {
        return neighborSignals.getOrDefault(pos, 0);
    }

    /** Host side: the stand-in has no redstone wiring, so the host says what signal reaches pos. */
    public void setNeighborSignal(BlockPos pos, int signal) {
        neighborSignals.put(pos, signal);
    }
}
