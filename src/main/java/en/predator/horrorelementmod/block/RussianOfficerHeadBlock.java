/*
 * Defines a placeable head block that faces one of four horizontal directions, lets light through,
 * and has a two-box outline taller than one block. Placement sets FACING from the placer, the
 * shape method reads FACING back to pick one of four box pairs, and rotate and mirror remap it so
 * the head keeps its orientation when transformed. Drops fall back to the block itself, and a
 * static client-only method assigns its render layer once the block is registered.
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

public class RussianOfficerHeadBlock extends Block {

	/**
	 * Shared horizontal facing property; it only exists on this block's states because the state
	 * builder below adds it.
	 */
	public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;

	public RussianOfficerHeadBlock() {
		// Hardness 1 and blast resistance 10; the lambda returns false for every state, level and
		// position.
		super(BlockBehaviour.Properties.m_60939_(Material.f_76320_).m_60918_(SoundType.f_56736_).m_60913_(1f, 10f).m_60955_().m_60924_((bs, br, bp) -> {
			return false;
		}));
		// Runs after super because the state definition is built there; the default state faces
		// north until placement overrides it.
		this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
	}

	@Override
	public boolean m_7420_(BlockState state, BlockGetter worldIn, BlockPos pos) {
		// Returns true for every state, so sky light passes down through the head.
		return true;
	}

	@Override
	public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
		// The head blocks no light at any position.
		return 0;
	}

	@Override
	public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
		// The offset comes from the state at this position and is added to both boxes; with a zero
		// offset the boxes stay where they are written.
		Vec3 offset = state.m_60824_(world, pos);
		// Box units are sixteenths of a block, so a top of 27 reaches 27/16, about 1.7 blocks up;
		// each case joins a lower box (y 0 to 19) and an upper box (y 20 to 27).
		switch (state.m_61143_(FACING)) {
		case NORTH:
			return Shapes.m_83110_(Block.m_49796_(6, 0, 5, 10, 19, 10), Block.m_49796_(4, 20, 4, 10, 27, 10)).m_83216_(offset.f_82479_, offset.f_82480_,
					offset.f_82481_);
		case EAST:
			return Shapes.m_83110_(Block.m_49796_(6, 0, 6, 11, 19, 10), Block.m_49796_(6, 20, 4, 12, 27, 10)).m_83216_(offset.f_82479_, offset.f_82480_,
					offset.f_82481_);
		case WEST:
			return Shapes.m_83110_(Block.m_49796_(5, 0, 6, 10, 19, 10), Block.m_49796_(4, 20, 6, 10, 27, 12)).m_83216_(offset.f_82479_, offset.f_82480_,
					offset.f_82481_);
		// FACING holds only horizontal values, so this branch serves SOUTH.
		default:
			return Shapes.m_83110_(Block.m_49796_(6, 0, 6, 10, 19, 11), Block.m_49796_(6, 20, 6, 12, 27, 12)).m_83216_(offset.f_82479_, offset.f_82480_,
					offset.f_82481_);
		}
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		builder.m_61104_(FACING);
	}

	@Override
	public BlockState m_6843_(BlockState state, Rotation rot) {
		// The rotation maps the stored facing, e.g. a quarter turn clockwise takes NORTH to EAST.
		return state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING)));
	}

	@Override
	public BlockState m_6943_(BlockState state, Mirror mirrorIn) {
		// The mirror is turned into the rotation it implies for the current facing, then applied,
		// so a mirror across the X axis turns an EAST head to WEST.
		return state.m_60717_(mirrorIn.m_54846_(state.m_61143_(FACING)));
	}

	@Override
	public BlockState m_5573_(BlockPlaceContext context) {
		// Uses the opposite of the placer's horizontal direction: a player looking north places a
		// head facing south, toward them.
		return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
	}

	// Drops the block itself when the loot table yields nothing.
	@Override
	public List<ItemStack> m_7381_(BlockState state, LootContext.Builder builder) {
		// A non-empty loot list passes through unchanged; only an empty one is replaced.
		List<ItemStack> dropsOriginal = super.m_7381_(state, builder);
		if (!dropsOriginal.isEmpty())
			return dropsOriginal;
		return Collections.singletonList(new ItemStack(this, 1));
	}

	// Sets the client render layer for this block.
	@SuppressWarnings("removal")
	@OnlyIn(Dist.CLIENT)
	public static void registerRenderLayer() {
		// The predicate accepts only the one render type it compares against; get() requires the
		// block to be registered before this runs.
		ItemBlockRenderTypes.setRenderLayer(HorrorElementModModBlocks.RUSSIAN_OFFICER_HEAD.get(), renderType -> renderType == RenderType.m_110466_());
	}

}
