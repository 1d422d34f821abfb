/*
 * Defines a head block that faces one of four directions and has a detailed thirteen-box shape for
 * each facing. The default facing is NORTH. FACING is registered in m_7926_, set from the
 * placement context in m_5573_, and updated by rotation and mirroring. m_5940_ selects the box set
 * for the current facing and shifts it by the state's offset. Drops fall back to one copy of the
 * block, and registerRenderLayer ties the block to a client render type.
 */
package en.predator.horrorelementmod.block;

import en.predator.horrorelementmod.init.HorrorElementModModBlocks;

import java.util.Collections;
import java.util.List;

import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class HerobrineHeadBlock extends Block {
	/**
	 * FACING reuses the property object from HorizontalDirectionalBlock, and it is the only
	 * property this block adds in m_7926_.
	 */
	public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;

	public HerobrineHeadBlock() {
		super(BlockBehaviour.Properties.m_60939_(Material.f_76320_).m_60918_(SoundType.f_56736_).m_60913_(1f, 10f).m_60955_()
				.m_60924_((bs, br, bp) -> false));
		this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
	}

	@Override
	public boolean shouldDisplayFluidOverlay(BlockState state, BlockAndTintGetter world, BlockPos pos,
			FluidState fluidstate) {
		// Answers true for every state, position and fluid state, regardless of its arguments.
		return true;
	}

	@Override
	public boolean m_7420_(BlockState state, BlockGetter reader, BlockPos pos) {
		return true;
	}

	@Override
	public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
		return 0;
	}

	@Override
	public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
		// A single offset is read for this state and position, and it shifts whichever of the four
		// box sets the switch returns.
		Vec3 offset = state.m_60824_(world, pos);
		return switch (state.m_61143_(FACING)) {
			case NORTH: {
				// The thirteen NORTH boxes include a 9 by 9 by 9 cube at x 4 to 13, y 14 to 23, z
				// 4 to 13. They also include 3 by 3 slabs at y 3 to 4, 6 to 7, 9 to 10 and 12 to
				// 13. A few boxes reach y -2 or x -1, below the 0 start the other boxes use.
				yield Shapes.m_83124_(m_49796_(7, -1, 4, 8, 2, 7), m_49796_(4, -1, 1, 5, 2, 4), m_49796_(8, 4, 8, 9, 15, 9),
						m_49796_(5, 4, 7, 8, 5, 10), m_49796_(6, 4, 8, 7, 7, 9), m_49796_(5, -2, 8, 8, -1, 9), m_49796_(5, 0, 2, 9, 1, 3),
						m_49796_(-1, 0, 3, 0, 1, 5), m_49796_(7, 3, 7, 10, 4, 10), m_49796_(7, 12, 7, 10, 13, 10),
						m_49796_(7, 6, 7, 10, 7, 10), m_49796_(7, 9, 7, 10, 10, 10), m_49796_(4, 14, 4, 13, 23, 13)).m_83216_(offset.f_82479_,
								offset.f_82480_, offset.f_82481_);
			}
			case EAST: {
				// EAST moves the top cube to x 3 to 12 while keeping z 4 to 13, so it stays 9 by 9
				// but sits 1 lower on x than for NORTH.
				yield Shapes.m_83124_(m_49796_(9, -1, 7, 12, 2, 8), m_49796_(12, -1, 4, 15, 2, 5), m_49796_(7, 4, 8, 8, 15, 9),
						m_49796_(6, 4, 5, 9, 5, 8), m_49796_(7, 4, 6, 8, 7, 7), m_49796_(7, -2, 5, 8, -1, 8), m_49796_(13, 0, 5, 14, 1, 9),
						m_49796_(11, 0, -1, 13, 1, 0), m_49796_(6, 3, 7, 9, 4, 10), m_49796_(6, 12, 7, 9, 13, 10),
						m_49796_(6, 6, 7, 9, 7, 10), m_49796_(6, 9, 7, 9, 10, 10), m_49796_(3, 14, 4, 12, 23, 13)).m_83216_(offset.f_82479_,
								offset.f_82480_, offset.f_82481_);
			}
			case WEST: {
				// WEST keeps the top cube at x 4 to 13 and moves it to z 3 to 12. One small box
				// here reaches z 16 to 17.
				yield Shapes.m_83124_(m_49796_(4, -1, 8, 7, 2, 9), m_49796_(1, -1, 11, 4, 2, 12), m_49796_(8, 4, 7, 9, 15, 8),
						m_49796_(7, 4, 8, 10, 5, 11), m_49796_(8, 4, 9, 9, 7, 10), m_49796_(8, -2, 8, 9, -1, 11), m_49796_(2, 0, 7, 3, 1, 11),
						m_49796_(3, 0, 16, 5, 1, 17), m_49796_(7, 3, 6, 10, 4, 9), m_49796_(7, 12, 6, 10, 13, 9),
						m_49796_(7, 6, 6, 10, 7, 9), m_49796_(7, 9, 6, 10, 10, 9), m_49796_(4, 14, 3, 13, 23, 12)).m_83216_(offset.f_82479_,
								offset.f_82480_, offset.f_82481_);
			}
			// The default branch, which covers SOUTH, moves the top cube to x 3 to 12 and z 3 to
			// 12, and its far box reaches x 16 to 17.
			default: {
				yield Shapes.m_83124_(m_49796_(8, -1, 9, 9, 2, 12), m_49796_(11, -1, 12, 12, 2, 15), m_49796_(7, 4, 7, 8, 15, 8),
						m_49796_(8, 4, 6, 11, 5, 9), m_49796_(9, 4, 7, 10, 7, 8), m_49796_(8, -2, 7, 11, -1, 8), m_49796_(7, 0, 13, 11, 1, 14),
						m_49796_(16, 0, 11, 17, 1, 13), m_49796_(6, 3, 6, 9, 4, 9), m_49796_(6, 12, 6, 9, 13, 9), m_49796_(6, 6, 6, 9, 7, 9),
						m_49796_(6, 9, 6, 9, 10, 9), m_49796_(3, 14, 3, 12, 23, 12)).m_83216_(offset.f_82479_, offset.f_82480_, offset.f_82481_);
			}
		};
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		builder.m_61104_(FACING);
	}

	@Override
	public BlockState m_6843_(BlockState state, Rotation rot) {
		return state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING)));
	}

	@Override
	public BlockState m_6943_(BlockState state, Mirror mirrorIn) {
		return state.m_60717_(mirrorIn.m_54846_(state.m_61143_(FACING)));
	}

	@Override
	public BlockState m_5573_(BlockPlaceContext context) {
		// Takes the default state and replaces FACING with m_122424_ of the context's direction,
		// so the NORTH default only lasts until placement.
		return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
	}

	@Override
	public List<ItemStack> m_7381_(BlockState state, LootContext.Builder builder) {
		// A non-empty inherited drop list is returned unchanged. Only an empty one is replaced,
		// with one item of this block.
		List<ItemStack> dropsOriginal = super.m_7381_(state, builder);
		if (!dropsOriginal.isEmpty())
			return dropsOriginal;
		return Collections.singletonList(new ItemStack(this, 1));
	}

	@OnlyIn(Dist.CLIENT)
	public static void registerRenderLayer() {
		ItemBlockRenderTypes.setRenderLayer(HorrorElementModModBlocks.HEROBRINE_HEAD.get(),
				renderType -> renderType == RenderType.m_110463_());
	}
}
