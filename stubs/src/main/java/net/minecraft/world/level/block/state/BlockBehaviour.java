// Stand-in for Minecraft's BlockBehaviour: what a block does when the game asks it.
package net.minecraft.world.level.block.state;

import java.util.List;
import java.util.Random;
import java.util.function.ToIntFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.registries.ForgeRegistryEntry;

public abstract class BlockBehaviour extends ForgeRegistryEntry<Block> {
    protected final Properties properties;

    public BlockBehaviour(Properties properties) {
        this.properties = properties;
    }

    /** getShape */
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return Block.m_49796_(0, 0, 0, 16, 16, 16);
    }

    /** propagatesSkylightDown */
    public boolean m_7420_(BlockState state, BlockGetter level, BlockPos pos) {
        // Minecraft decides this from whether the shape fills the block and whether the state
        // holds fluid; this stub looks only at noOcclusion.
        return !properties.canOcclude;
    }

    /** getLightBlock */
    public int m_7753_(BlockState state, BlockGetter level, BlockPos pos) {
        return properties.canOcclude ? 15 : 0;
    }

    /** rotate */
    public BlockState m_6843_(BlockState state, Rotation rotation) {
        return state;
    }

    /** mirror */
    public BlockState m_6943_(BlockState state, Mirror mirror) {
        return state;
    }

    /** getDrops: the stand-in has no loot tables, so every loot table is empty. */
    public List<ItemStack> m_7381_(BlockState state, LootContext.Builder builder) {
        return List.of();
    }

    /** randomTick */
    public void m_7458_(BlockState state, ServerLevel level, BlockPos pos, Random random) {
    }

    /** neighborChanged */
    public void m_6861_(BlockState state, Level level, BlockPos pos, Block block, BlockPos fromPos, boolean moving) {
    }

    /** The game reads these properties; the stand-in keeps only whether the block occludes. */
    public static class Properties {
        boolean canOcclude = true;

        /** of */
        public static Properties m_60939_(Material material) {
            // The material is ignored here, while Minecraft keeps it on the properties.
            return new Properties();
        }

        /** sound */
        public Properties m_60918_(SoundType soundType) {
            // This setter and the others below, except noOcclusion, store nothing, unlike
            // Minecraft, which keeps the sound, strength, conductor test, light level and random
            // ticking.
            return this;
        }

        /** strength */
        public Properties m_60913_(float destroyTime, float explosionResistance) {
            return this;
        }

        /** noOcclusion */
        public Properties m_60955_() {
            this.canOcclude = false;
            return this;
        }

        /** isRedstoneConductor */
        public Properties m_60924_(StatePredicate predicate) {
            return this;
        }

        /** lightLevel */
        public Properties m_60953_(ToIntFunction<BlockState> lightEmission) {
            return this;
        }

        /** randomTicks */
        public Properties m_60977_() {
            return this;
        }
    }

    @FunctionalInterface
    public interface StatePredicate {
        boolean test(BlockState state, BlockGetter level, BlockPos pos);
    }
}
