/*
 * Exercises the mod's blocks once the mod is loaded: the atmosphere block's response to redstone,
 * the lit light turning into a broken light, and behaviour shared by the ten head blocks. The
 * shared head behaviour covers facing on placement, rotation, mirroring, drops, the fluid overlay
 * and the outline box. Each test instance gets a new ServerLevel and position.
 */
package en.predator.horrorelementmod;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import en.predator.horrorelementmod.block.AlexHeadBlock;
import en.predator.horrorelementmod.init.HorrorElementModModBlocks;

import java.util.List;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootContext;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class BlockTest {
	private final ServerLevel level = new ServerLevel(new MinecraftServer(), Level.f_46428_);
	private final BlockPos pos = new BlockPos(1, 64, 1);

	@BeforeAll
	static void load() throws Exception {
		// Loads the mod before any test so that the RegistryObjects resolve; LoadedMod caches the
		// load, so several test classes share one load.
		LoadedMod.get();
	}

	/**
	 * Selects heads by class name, so blocks made by the plain helper, whose class is Block, are
	 * never counted.
	 */
	private static List<Block> heads() {
		return HorrorElementModModBlocks.REGISTRY.getEntries().stream().map(entry -> entry.get())
				.filter(block -> block.getClass().getSimpleName().endsWith("HeadBlock")).toList();
	}

	@Test
	void atmosphereBlockFollowsRedstonePower() {
		Block block = HorrorElementModModBlocks.ATMOSPHERE_BLOCK.get();
		BlockState state = block.m_49966_();
		level.m_7731_(pos, state, 3);
		// A signal of 15 sends the neighbour update down the on branch, which sets the time to
		// 18000 and performs a thunder command.
		level.setNeighborSignal(pos, 15);
		// The hook is called directly with Blocks.f_50016_ as the neighbour; the block ignores the
		// neighbour and only reads the signal at pos.
		block.m_6861_(state, level, pos, Blocks.f_50016_, pos, false);
		assertEquals(18000L, level.m_46468_());
		assertEquals(List.of("weather thunder"), level.m_142572_().m_129892_().performed());
		// Dropping to 0 and updating again takes the off branch: the time becomes 500 and a clear
		// command is appended after the thunder one.
		level.setNeighborSignal(pos, 0);
		block.m_6861_(state, level, pos, Blocks.f_50016_, pos, false);
		assertEquals(500L, level.m_46468_());
		assertEquals(List.of("weather thunder", "weather clear"), level.m_142572_().m_129892_().performed());
	}

	@Test
	void lightBreaksOnEitherTickAndDropsABrokenLight() {
		Block light = HorrorElementModModBlocks.LIGHT_ON.get();
		BlockState state = light.m_49966_();
		BlockPos other = new BlockPos(2, 64, 1);
		level.m_7731_(pos, state, 3);
		level.m_7731_(other, state, 3);
		// Two different tick hooks, m_7458_ at pos and m_7100_ at other, must each turn the light
		// into a broken light.
		light.m_7458_(state, level, pos, new Random());
		light.m_7100_(state, level, other, new Random());
		assertSame(HorrorElementModModBlocks.BROKEN_LIGHT.get(), level.m_8055_(pos).m_60734_());
		assertSame(HorrorElementModModBlocks.BROKEN_LIGHT.get(), level.m_8055_(other).m_60734_());
		// The lit light reports 15 from m_7753_, while each head reports 0 below.
		assertEquals(15, light.m_7753_(state, level, pos));
		// Breaking a lit light yields one stack, holding the broken light's item rather than the
		// lit light's own item.
		List<ItemStack> drops = light.m_7381_(state, new LootContext.Builder(level));
		assertEquals(1, drops.size());
		assertSame(HorrorElementModModBlocks.BROKEN_LIGHT.get().m_5456_(), drops.get(0).m_41720_());
	}

	@Test
	void headsFacePlacerTurnAndDropThemselves() {
		List<Block> heads = heads();
		// Exactly ten classes end in HeadBlock; adding or renaming a head class without changing
		// this count fails here.
		assertEquals(10, heads.size());
		for (Block head : heads) {
			// Each head faces the opposite of the given direction: north gives south and west
			// gives east.
			BlockState placed = head.m_5573_(new BlockPlaceContext(Direction.NORTH));
			assertEquals(Direction.SOUTH, placed.m_61143_(AlexHeadBlock.FACING), head.toString());
			assertEquals(Direction.EAST, head.m_5573_(new BlockPlaceContext(Direction.WEST)).m_61143_(AlexHeadBlock.FACING));
			BlockState north = head.m_49966_();
			// From the default north state, a clockwise quarter turn gives east, a left-right
			// mirror gives south, and a front-back mirror leaves north unchanged.
			assertEquals(Direction.EAST, head.m_6843_(north, Rotation.CLOCKWISE_90).m_61143_(AlexHeadBlock.FACING));
			assertEquals(Direction.SOUTH, head.m_6943_(north, Mirror.LEFT_RIGHT).m_61143_(AlexHeadBlock.FACING));
			assertEquals(Direction.NORTH, head.m_6943_(north, Mirror.FRONT_BACK).m_61143_(AlexHeadBlock.FACING));
			assertTrue(head.m_7420_(north, level, pos));
			assertEquals(0, head.m_7753_(north, level, pos));
			List<ItemStack> drops = head.m_7381_(north, new LootContext.Builder(level));
			assertEquals(1, drops.size());
			assertSame(head.m_5456_(), drops.get(0).m_41720_());
			// Only the colonial marine and Herobrine heads show the fluid overlay; every other
			// head must return false.
			boolean overlay = head == HorrorElementModModBlocks.COLONIAL_MARINE_HEAD.get() || head == HorrorElementModModBlocks.HEROBRINE_HEAD.get();
			assertEquals(overlay, head.shouldDisplayFluidOverlay(north, null, pos, null), head.toString());
		}
	}

	@Test
	void headOutlineFollowsFacing() {
		Block alex = HorrorElementModModBlocks.ALEX_HEAD.get();
		BlockState north = alex.m_49966_();
		// Facing north, the box spans 4/16 to 10/16 on x and z and rises 27/16, taller than one
		// block. Facing south, it is mirrored across the centre: 16 − 10 = 6 and 16 − 4 = 12,
		// giving 6/16 to 12/16.
		assertArrayEquals(new double[] { 4 / 16., 0, 4 / 16., 10 / 16., 27 / 16., 10 / 16. }, alex.m_5940_(north, level, pos, null).bounds());
		BlockState south = north.m_61124_(AlexHeadBlock.FACING, Direction.SOUTH);
		assertArrayEquals(new double[] { 6 / 16., 0, 6 / 16., 12 / 16., 27 / 16., 12 / 16. }, alex.m_5940_(south, level, pos, null).bounds());
	}
}
