// Stand-in for Minecraft's Block (with Forge's additions that the mod overrides).
package net.minecraft.world.level.block;

import java.util.List;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.shapes.VoxelShape;

public class Block extends BlockBehaviour implements ItemLike {
    /** stateDefinition */
    protected final StateDefinition<Block, BlockState> f_49792_;
    private BlockState defaultBlockState;

    public Block(Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
        m_7926_(builder);
        f_49792_ = builder.create(BlockState::new);
        m_49959_(f_49792_.m_61090_());
    }

    /** box, in sixteenths of a block */
    public static VoxelShape m_49796_(double x1, double y1, double z1, double x2, double y2, double z2) {
        return new VoxelShape(List.of(new double[] { x1 / 16, y1 / 16, z1 / 16, x2 / 16, y2 / 16, z2 / 16 }));
    }

    /** createBlockStateDefinition */
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
    }

    /** registerDefaultState */
    protected final void m_49959_(BlockState state) {
        defaultBlockState = state;
    }

    /** defaultBlockState */
    public final BlockState m_49966_() {
        return defaultBlockState;
    }

    /** getStateForPlacement */
    public BlockState m_5573_(BlockPlaceContext context) {
        return m_49966_();
    }

    /** animateTick */
    public void m_7100_(BlockState state, Level level, BlockPos pos, Random random) {
    }

    /** asItem */
    @Override
    public Item m_5456_() {
        // Gives null for a block with no item in this stub, unlike Minecraft, which falls back to
        // air.
        return Item.BY_BLOCK.get(this);
    }

    /** Forge: whether a fluid beside this block draws its overlay. */
    public boolean shouldDisplayFluidOverlay(BlockState state, BlockAndTintGetter level, BlockPos pos, FluidState fluidState) {
        return false;
    }

    @Override
    public String toString() {
        return "Block{" + getRegistryName() + "}";
    }
}
