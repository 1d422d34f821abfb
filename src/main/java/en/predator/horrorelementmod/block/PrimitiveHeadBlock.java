/*
 * Defines a head block with four facings and a two-box shape per facing. Its boxes match
 * HazzmatHeadBlock's, but it uses the render type shared with HerobrineHeadBlock. The default is
 * NORTH, m_5573_ sets FACING at placement, and rotation and mirroring update it. m_5940_ reads
 * FACING for its shape, and drops fall back to one item of the block.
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
import net.minecraft.world.level.material.Material;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class PrimitiveHeadBlock extends Block {
	public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;

	public PrimitiveHeadBlock() {
		super(BlockBehaviour.Properties.m_60939_(Material.f_76320_).m_60918_(SoundType.f_56736_).m_60913_(1f, 10f).m_60955_()
				.m_60924_((bs, br, bp) -> false));
		// NORTH is stored as the default FACING. This needs FACING to be added to the state
		// definition in m_7926_.
		this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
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
		Vec3 offset = state.m_60824_(world, pos);
		// The default branch covers SOUTH and any other facing that has no case of its own.
		return switch (state.m_61143_(FACING)) {
			case NORTH: {
				// The lower box runs y 0 to 19 and the upper box y 20 to 27, with a one-unit gap
				// between them. The NORTH upper footprint is x 4 to 10 by z 4 to 10, so 6 by 6.
				yield Shapes.m_83110_(m_49796_(6, 0, 5, 10, 19, 10), m_49796_(4, 20, 4, 10, 27, 10)).m_83216_(offset.f_82479_, offset.f_82480_,
						offset.f_82481_);
			}
			case EAST: {
				yield Shapes.m_83110_(m_49796_(6, 0, 6, 11, 19, 10), m_49796_(6, 20, 4, 12, 27, 10)).m_83216_(offset.f_82479_, offset.f_82480_,
						offset.f_82481_);
			}
			case WEST: {
				// WEST turns the footprints the other way from EAST: the lower box is x 5 to 10 by
				// z 6 to 10, which is 5 by 4.
				yield Shapes.m_83110_(m_49796_(5, 0, 6, 10, 19, 10), m_49796_(4, 20, 6, 10, 27, 12)).m_83216_(offset.f_82479_, offset.f_82480_,
						offset.f_82481_);
			}
			default: {
				yield Shapes.m_83110_(m_49796_(6, 0, 6, 10, 19, 11), m_49796_(6, 20, 6, 12, 27, 12)).m_83216_(offset.f_82479_, offset.f_82480_,
						offset.f_82481_);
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
		// FACING comes from m_122424_ applied to the placement context's direction, replacing the
		// NORTH default.
		return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
	}

	@Override
	public List<ItemStack> m_7381_(BlockState state, LootContext.Builder builder) {
		// The inherited drops are returned unchanged when non-empty. An empty list becomes a
		// single item of this block.
		List<ItemStack> dropsOriginal = super.m_7381_(state, builder);
		if (!dropsOriginal.isEmpty())
			return dropsOriginal;
		return Collections.singletonList(new ItemStack(this, 1));
	}

	@OnlyIn(Dist.CLIENT)
	public static void registerRenderLayer() {
		ItemBlockRenderTypes.setRenderLayer(HorrorElementModModBlocks.PRIMITIVE_HEAD.get(),
				renderType -> renderType == RenderType.m_110463_());
	}
}
