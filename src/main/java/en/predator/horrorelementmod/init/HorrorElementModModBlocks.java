/*
 * Holds the mod's block register for the horror_element_mod namespace and fills it with every
 * block the mod adds. Most entries are plain blocks made by the private register helper; the ten
 * heads, the lit light and the atmosphere block are built by their own classes. The static fields
 * are initialized in textual order when the class loads. So when another class reads REGISTRY, as
 * the items class does, every entry is already queued before getEntries() returns. On the client,
 * the nested handler sets the ten head classes' render layers during client setup.
 */
package en.predator.horrorelementmod.init;

import en.predator.horrorelementmod.block.AlexHeadBlock;
import en.predator.horrorelementmod.block.AtmosphereBlockBlock;
import en.predator.horrorelementmod.block.ColonialMarineHeadBlock;
import en.predator.horrorelementmod.block.DesertMarineHeadBlock;
import en.predator.horrorelementmod.block.GermanOfficerHeadBlock;
import en.predator.horrorelementmod.block.HazzmatHeadBlock;
import en.predator.horrorelementmod.block.HerobrineHeadBlock;
import en.predator.horrorelementmod.block.LightOnBlock;
import en.predator.horrorelementmod.block.PrimitiveHeadBlock;
import en.predator.horrorelementmod.block.RussianOfficerHeadBlock;
import en.predator.horrorelementmod.block.SteveHeadBlock;
import en.predator.horrorelementmod.block.VillagerHeadBlock;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Material;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * The mod's blocks, each under the registry name of the feature that generates it. A block with a
 * class in the block package uses it; the others are plain blocks.
 */
public class HorrorElementModModBlocks {
	/**
	 * This field must come first because the fields below call register while the class is being
	 * initialized, in textual order. If it were placed after them, REGISTRY would still be null at
	 * the first register call, and that call would throw a NullPointerException.
	 */
	public static final DeferredRegister<Block> REGISTRY = DeferredRegister.create(ForgeRegistries.BLOCKS, "horror_element_mod");
	/**
	 * Each call only queues a supplier under the name; the register builds the Block later, when
	 * Forge registers blocks. Reusing a name makes DeferredRegister.register throw, which aborts
	 * this class's static initialization.
	 */
	public static final RegistryObject<Block> BLOOD_1 = register("blood_1");
	public static final RegistryObject<Block> BLOOD_2 = register("blood_2");
	public static final RegistryObject<Block> BLOOD_3 = register("blood_3");
	public static final RegistryObject<Block> BLOOD_4 = register("blood_4");
	public static final RegistryObject<Block> BLOOD_5 = register("blood_5");
	public static final RegistryObject<Block> BLOOD_6 = register("blood_6");
	public static final RegistryObject<Block> BLOOD_7 = register("blood_7");
	public static final RegistryObject<Block> BLOOD_8 = register("blood_8");
	public static final RegistryObject<Block> BLOOD_9 = register("blood_9");
	public static final RegistryObject<Block> BLOOD_10 = register("blood_10");
	public static final RegistryObject<Block> ACID_BLOOD_1 = register("acid_blood_1");
	public static final RegistryObject<Block> ACID_BLOOD_2 = register("acid_blood_2");
	public static final RegistryObject<Block> GREEN_BLOOD_1 = register("green_blood_1");
	public static final RegistryObject<Block> GREEN_BLOOD_2 = register("green_blood_2");
	public static final RegistryObject<Block> COLONIAL_MARINE_BODY = register("colonial_marine_body");
	public static final RegistryObject<Block> SCIENTIST_BODY = register("scientist_body");
	public static final RegistryObject<Block> HAZZMAT_BODY = register("hazzmat_body");
	public static final RegistryObject<Block> MARINE_BODY = register("marine_body");
	public static final RegistryObject<Block> ROTTEN_BODY = register("rotten_body");
	public static final RegistryObject<Block> SLICED_BODY = register("sliced_body");
	public static final RegistryObject<Block> BEHEADED_BODY = register("beheaded_body");
	public static final RegistryObject<Block> SPIKED_BODY = register("spiked_body");
	public static final RegistryObject<Block> HANGING_CORPSE_1 = register("hanging_corpse_1");
	public static final RegistryObject<Block> HANGING_CORPSE_2 = register("hanging_corpse_2");
	public static final RegistryObject<Block> HANGING_VILLAGER = register("hanging_villager");
	public static final RegistryObject<Block> SPIKED_VILLAGER = register("spiked_villager");
	public static final RegistryObject<Block> CRUCIFIED_BODY = register("crucified_body");
	public static final RegistryObject<Block> IMPALED_SKELETON = register("impaled_skeleton");
	public static final RegistryObject<Block> DEAD_COW = register("dead_cow");
	public static final RegistryObject<Block> DEAD_PIG = register("dead_pig");
	public static final RegistryObject<Block> DEAD_EXPERIMENT = register("dead_experiment");
	public static final RegistryObject<Block> HUMAN_REMAINS = register("human_remains");
	public static final RegistryObject<Block> BROKEN_TV = register("broken_tv");
	public static final RegistryObject<Block> HOSPITAL_BED = register("hospital_bed");
	public static final RegistryObject<Block> TRAPPED_LEG = register("trapped_leg");
	public static final RegistryObject<Block> BLOODY_TOMBSTONE = register("bloody_tombstone");
	public static final RegistryObject<Block> IMPALED_HEAD = register("impaled_head");
	public static final RegistryObject<Block> PHISHED_HEAD = register("phished_head");
	public static final RegistryObject<Block> SEVERED_HAND = register("severed_hand");
	public static final RegistryObject<Block> SLASHED_SKULL = register("slashed_skull");
	/**
	 * Heads with their own classes are passed as constructor references, so each class sets its
	 * own properties instead of taking the ones chosen in register.
	 */
	public static final RegistryObject<Block> PRIMITIVE_HEAD = REGISTRY.register("primitive_head", PrimitiveHeadBlock::new);
	public static final RegistryObject<Block> VILLAGER_HEAD = REGISTRY.register("villager_head", VillagerHeadBlock::new);
	public static final RegistryObject<Block> ALEX_HEAD = REGISTRY.register("alex_head", AlexHeadBlock::new);
	public static final RegistryObject<Block> STEVE_HEAD = REGISTRY.register("steve_head", SteveHeadBlock::new);
	public static final RegistryObject<Block> HEROBRINE_HEAD = REGISTRY.register("herobrine_head", HerobrineHeadBlock::new);
	/**
	 * spider_head goes through the plain helper, unlike the heads around it. It has no class of
	 * its own and gets no render layer at client setup. BlockTest's filter on class names ending
	 * in HeadBlock also leaves it out, because its class is Block.
	 */
	public static final RegistryObject<Block> SPIDER_HEAD = register("spider_head");
	public static final RegistryObject<Block> RUSSIAN_OFFICER_HEAD = REGISTRY.register("russian_officer_head", RussianOfficerHeadBlock::new);
	public static final RegistryObject<Block> GERMAN_OFFICER_HEAD = REGISTRY.register("german_officer_head", GermanOfficerHeadBlock::new);
	public static final RegistryObject<Block> HAZZMAT_HEAD = REGISTRY.register("hazzmat_head", HazzmatHeadBlock::new);
	public static final RegistryObject<Block> DESERT_MARINE_HEAD = REGISTRY.register("desert_marine_head", DesertMarineHeadBlock::new);
	public static final RegistryObject<Block> COLONIAL_MARINE_HEAD = REGISTRY.register("colonial_marine_head", ColonialMarineHeadBlock::new);
	public static final RegistryObject<Block> SIGN_1 = register("sign_1");
	public static final RegistryObject<Block> SIGN_2 = register("sign_2");
	/**
	 * The lit light has its own class, while BROKEN_LIGHT below is a plain block.
	 * LightOnClientDisplayRandomTickProcedure replaces a lit light with BROKEN_LIGHT's default
	 * state.
	 */
	public static final RegistryObject<Block> LIGHT_ON = REGISTRY.register("light_on", LightOnBlock::new);
	public static final RegistryObject<Block> BROKEN_LIGHT = register("broken_light");
	/**
	 * Built by its own class, which runs the redstone procedures on neighbour updates; the plain
	 * properties from register are not used here.
	 */
	public static final RegistryObject<Block> ATMOSPHERE_BLOCK = REGISTRY.register("atmosphere_block", AtmosphereBlockBlock::new);

	/**
	 * A plain block with the properties that the head blocks use.
	 */
	private static RegistryObject<Block> register(String registryname) {
		// The first three calls and their values match the AtmosphereBlockBlock constructor. These
		// are followed by m_60955_ and a predicate for m_60924_ that returns false for every
		// state, reader and position. Each supplier builds a new Block when the register asks for
		// it.
		return REGISTRY.register(registryname, () -> new Block(BlockBehaviour.Properties.m_60939_(Material.f_76320_).m_60918_(SoundType.f_56736_)
				.m_60913_(1f, 10f).m_60955_().m_60924_((bs, br, bp) -> false)));
	}

	/**
	 * Registered on the mod event bus and only on the physical client, so these render-layer calls
	 * never run on a dedicated server.
	 */
	@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
	public static class ClientSideHandler {
		@SubscribeEvent
		public static void clientSetup(FMLClientSetupEvent event) {
			// Each head class sets its own layer; ModLoadingTest checks the Alex head in cutout
			// only and the colonial marine head in translucent only.
			AlexHeadBlock.registerRenderLayer();
			ColonialMarineHeadBlock.registerRenderLayer();
			DesertMarineHeadBlock.registerRenderLayer();
			GermanOfficerHeadBlock.registerRenderLayer();
			HazzmatHeadBlock.registerRenderLayer();
			HerobrineHeadBlock.registerRenderLayer();
			PrimitiveHeadBlock.registerRenderLayer();
			RussianOfficerHeadBlock.registerRenderLayer();
			SteveHeadBlock.registerRenderLayer();
			VillagerHeadBlock.registerRenderLayer();
		}
	}
}
