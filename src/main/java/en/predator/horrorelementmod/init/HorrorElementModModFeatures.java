/*
 * Registers the mod's world-generation features with Forge and attaches their placed versions to
 * biomes as each biome loads. Each public constant is built by register, which does two things: it
 * queues a feature supplier in the deferred feature registry under the horror_element_mod
 * namespace, and it records in a shared static list the generation stage, the biome filter and a
 * supplier of the placed feature. Later, addFeaturesToBiomes walks that list once per
 * BiomeLoadingEvent and adds the matching placed features to the biome's generation settings. The
 * list must exist before the constants are built, so its declaration comes before theirs, and it
 * is only read after class initialization has filled it.
 */
package en.predator.horrorelementmod.init;

import en.predator.horrorelementmod.world.features.ores.AcidBlood1Feature;
import en.predator.horrorelementmod.world.features.ores.AcidBlood2Feature;
import en.predator.horrorelementmod.world.features.ores.AlexHeadFeature;
import en.predator.horrorelementmod.world.features.ores.BeheadedBodyFeature;
import en.predator.horrorelementmod.world.features.ores.Blood10Feature;
import en.predator.horrorelementmod.world.features.ores.Blood1Feature;
import en.predator.horrorelementmod.world.features.ores.Blood2Feature;
import en.predator.horrorelementmod.world.features.ores.Blood3Feature;
import en.predator.horrorelementmod.world.features.ores.Blood4Feature;
import en.predator.horrorelementmod.world.features.ores.Blood5Feature;
import en.predator.horrorelementmod.world.features.ores.Blood6Feature;
import en.predator.horrorelementmod.world.features.ores.Blood7Feature;
import en.predator.horrorelementmod.world.features.ores.Blood8Feature;
import en.predator.horrorelementmod.world.features.ores.Blood9Feature;
import en.predator.horrorelementmod.world.features.ores.BloodyTombstoneFeature;
import en.predator.horrorelementmod.world.features.ores.BrokenTVFeature;
import en.predator.horrorelementmod.world.features.ores.ColonialMarineBodyFeature;
import en.predator.horrorelementmod.world.features.ores.ColonialMarineHeadFeature;
import en.predator.horrorelementmod.world.features.ores.CrucifiedBodyFeature;
import en.predator.horrorelementmod.world.features.ores.DeadCowFeature;
import en.predator.horrorelementmod.world.features.ores.DeadExperimentFeature;
import en.predator.horrorelementmod.world.features.ores.DeadPigFeature;
import en.predator.horrorelementmod.world.features.ores.DesertMarineHeadFeature;
import en.predator.horrorelementmod.world.features.ores.GermanOfficerHeadFeature;
import en.predator.horrorelementmod.world.features.ores.GreenBlood1Feature;
import en.predator.horrorelementmod.world.features.ores.GreenBlood2Feature;
import en.predator.horrorelementmod.world.features.ores.HangingCorpse1Feature;
import en.predator.horrorelementmod.world.features.ores.HangingCorpse2Feature;
import en.predator.horrorelementmod.world.features.ores.HangingVillagerFeature;
import en.predator.horrorelementmod.world.features.ores.HazzmatBodyFeature;
import en.predator.horrorelementmod.world.features.ores.HazzmatHeadFeature;
import en.predator.horrorelementmod.world.features.ores.HerobrineHeadFeature;
import en.predator.horrorelementmod.world.features.ores.HospitalBedFeature;
import en.predator.horrorelementmod.world.features.ores.HumanRemainsFeature;
import en.predator.horrorelementmod.world.features.ores.ImpaledHeadFeature;
import en.predator.horrorelementmod.world.features.ores.ImpaledSkeletonFeature;
import en.predator.horrorelementmod.world.features.ores.MarineBodyFeature;
import en.predator.horrorelementmod.world.features.ores.PhishedHeadFeature;
import en.predator.horrorelementmod.world.features.ores.PrimitiveHeadFeature;
import en.predator.horrorelementmod.world.features.ores.RottenBodyFeature;
import en.predator.horrorelementmod.world.features.ores.RussianOfficerHeadFeature;
import en.predator.horrorelementmod.world.features.ores.ScientistBodyFeature;
import en.predator.horrorelementmod.world.features.ores.SeveredHandFeature;
import en.predator.horrorelementmod.world.features.ores.Sign1Feature;
import en.predator.horrorelementmod.world.features.ores.Sign2Feature;
import en.predator.horrorelementmod.world.features.ores.SlashedSkullFeature;
import en.predator.horrorelementmod.world.features.ores.SlicedBodyFeature;
import en.predator.horrorelementmod.world.features.ores.SpiderHeadFeature;
import en.predator.horrorelementmod.world.features.ores.SpikedBodyFeature;
import en.predator.horrorelementmod.world.features.ores.SpikedVillagerFeature;
import en.predator.horrorelementmod.world.features.ores.SteveHeadFeature;
import en.predator.horrorelementmod.world.features.ores.TrappedLegFeature;
import en.predator.horrorelementmod.world.features.ores.VillagerHeadFeature;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraftforge.event.world.BiomeLoadingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber
public class HorrorElementModModFeatures {
	/**
	 * The suppliers given to this deferred register run only when Forge fires feature
	 * registration, so no Feature object exists yet while the static fields below are initialized.
	 * Each name is joined to the namespace, so "blood_1" becomes the id
	 * horror_element_mod:blood_1.
	 */
	public static final DeferredRegister<Feature<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.FEATURES,
			"horror_element_mod");
	/**
	 * Shared between register and addFeaturesToBiomes. Static fields initialize top to bottom, so
	 * this list must stay declared above every constant. If it were moved below them, the first
	 * register call would see null, throw a NullPointerException and abort class initialization.
	 * Entries are added in declaration order and never removed.
	 */
	private static final List<FeatureRegistration> FEATURE_REGISTRATIONS = new ArrayList<>();
	/**
	 * Each constant pairs a registry name with the Feature factory and the placement data of the
	 * same feature class. The string, not the Java field name, sets the registry id, so renaming
	 * the field changes nothing in the registry, while changing the string changes the id the
	 * feature is stored under.
	 */
	public static final RegistryObject<Feature<?>> BLOOD_1 = register("blood_1", Blood1Feature::feature,
			new FeatureRegistration(GenerationStep.Decoration.UNDERGROUND_ORES, Blood1Feature.GENERATE_BIOMES, Blood1Feature::placedFeature));
	public static final RegistryObject<Feature<?>> BLOOD_2 = register("blood_2", Blood2Feature::feature,
			new FeatureRegistration(GenerationStep.Decoration.UNDERGROUND_ORES, Blood2Feature.GENERATE_BIOMES, Blood2Feature::placedFeature));
	public static final RegistryObject<Feature<?>> BLOOD_3 = register("blood_3", Blood3Feature::feature,
			new FeatureRegistration(GenerationStep.Decoration.UNDERGROUND_ORES, Blood3Feature.GENERATE_BIOMES, Blood3Feature::placedFeature));
	public static final RegistryObject<Feature<?>> BLOOD_4 = register("blood_4", Blood4Feature::feature,
			new FeatureRegistration(GenerationStep.Decoration.UNDERGROUND_ORES, Blood4Feature.GENERATE_BIOMES, Blood4Feature::placedFeature));
	public static final RegistryObject<Feature<?>> BLOOD_5 = register("blood_5", Blood5Feature::feature,
			new FeatureRegistration(GenerationStep.Decoration.UNDERGROUND_ORES, Blood5Feature.GENERATE_BIOMES, Blood5Feature::placedFeature));
	public static final RegistryObject<Feature<?>> BLOOD_6 = register("blood_6", Blood6Feature::feature,
			new FeatureRegistration(GenerationStep.Decoration.UNDERGROUND_ORES, Blood6Feature.GENERATE_BIOMES, Blood6Feature::placedFeature));
	public static final RegistryObject<Feature<?>> BLOOD_7 = register("blood_7", Blood7Feature::feature,
			new FeatureRegistration(GenerationStep.Decoration.UNDERGROUND_ORES, Blood7Feature.GENERATE_BIOMES, Blood7Feature::placedFeature));
	public static final RegistryObject<Feature<?>> BLOOD_8 = register("blood_8", Blood8Feature::feature,
			new FeatureRegistration(GenerationStep.Decoration.UNDERGROUND_ORES, Blood8Feature.GENERATE_BIOMES, Blood8Feature::placedFeature));
	public static final RegistryObject<Feature<?>> BLOOD_9 = register("blood_9", Blood9Feature::feature,
			new FeatureRegistration(GenerationStep.Decoration.UNDERGROUND_ORES, Blood9Feature.GENERATE_BIOMES, Blood9Feature::placedFeature));
	public static final RegistryObject<Feature<?>> BLOOD_10 = register("blood_10", Blood10Feature::feature,
			new FeatureRegistration(GenerationStep.Decoration.UNDERGROUND_ORES, Blood10Feature.GENERATE_BIOMES, Blood10Feature::placedFeature));
	/**
	 * Every constant here uses the UNDERGROUND_ORES stage, so within one biome they all land in
	 * the same list, in the order they are declared. Reordering these fields changes the order in
	 * which their placed features are appended for that stage.
	 */
	public static final RegistryObject<Feature<?>> ACID_BLOOD_1 = register("acid_blood_1", AcidBlood1Feature::feature,
			new FeatureRegistration(GenerationStep.Decoration.UNDERGROUND_ORES, AcidBlood1Feature.GENERATE_BIOMES, AcidBlood1Feature::placedFeature));
	public static final RegistryObject<Feature<?>> ACID_BLOOD_2 = register("acid_blood_2", AcidBlood2Feature::feature,
			new FeatureRegistration(GenerationStep.Decoration.UNDERGROUND_ORES, AcidBlood2Feature.GENERATE_BIOMES, AcidBlood2Feature::placedFeature));
	public static final RegistryObject<Feature<?>> GREEN_BLOOD_1 = register("green_blood_1",
			GreenBlood1Feature::feature,
			new FeatureRegistration(GenerationStep.Decoration.UNDERGROUND_ORES, GreenBlood1Feature.GENERATE_BIOMES, GreenBlood1Feature::placedFeature));
	public static final RegistryObject<Feature<?>> GREEN_BLOOD_2 = register("green_blood_2",
			GreenBlood2Feature::feature,
			new FeatureRegistration(GenerationStep.Decoration.UNDERGROUND_ORES, GreenBlood2Feature.GENERATE_BIOMES, GreenBlood2Feature::placedFeature));
	/**
	 * The biomes that receive this feature are decided by the set reference read from
	 * ColonialMarineBodyFeature.GENERATE_BIOMES when this record is built. A null value there
	 * means every biome, and an empty set means none.
	 */
	public static final RegistryObject<Feature<?>> COLONIAL_MARINE_BODY = register("colonial_marine_body",
			ColonialMarineBodyFeature::feature,
			new FeatureRegistration(GenerationStep.Decoration.UNDERGROUND_ORES, ColonialMarineBodyFeature.GENERATE_BIOMES,
					ColonialMarineBodyFeature::placedFeature));
	public static final RegistryObject<Feature<?>> SCIENTIST_BODY = register("scientist_body",
			ScientistBodyFeature::feature,
			new FeatureRegistration(GenerationStep.Decoration.UNDERGROUND_ORES, ScientistBodyFeature.GENERATE_BIOMES, ScientistBodyFeature::placedFeature));
	/**
	 * The spelling hazzmat is used as it stands, so the id is horror_element_mod:hazzmat_body, and
	 * anything that looks this feature up must use that exact string.
	 */
	public static final RegistryObject<Feature<?>> HAZZMAT_BODY = register("hazzmat_body", HazzmatBodyFeature::feature,
			new FeatureRegistration(GenerationStep.Decoration.UNDERGROUND_ORES, HazzmatBodyFeature.GENERATE_BIOMES, HazzmatBodyFeature::placedFeature));
	public static final RegistryObject<Feature<?>> MARINE_BODY = register("marine_body", MarineBodyFeature::feature,
			new FeatureRegistration(GenerationStep.Decoration.UNDERGROUND_ORES, MarineBodyFeature.GENERATE_BIOMES, MarineBodyFeature::placedFeature));
	public static final RegistryObject<Feature<?>> ROTTEN_BODY = register("rotten_body", RottenBodyFeature::feature,
			new FeatureRegistration(GenerationStep.Decoration.UNDERGROUND_ORES, RottenBodyFeature.GENERATE_BIOMES, RottenBodyFeature::placedFeature));
	public static final RegistryObject<Feature<?>> SLICED_BODY = register("sliced_body", SlicedBodyFeature::feature,
			new FeatureRegistration(GenerationStep.Decoration.UNDERGROUND_ORES, SlicedBodyFeature.GENERATE_BIOMES, SlicedBodyFeature::placedFeature));
	public static final RegistryObject<Feature<?>> BEHEADED_BODY = register("beheaded_body",
			BeheadedBodyFeature::feature,
			new FeatureRegistration(GenerationStep.Decoration.UNDERGROUND_ORES, BeheadedBodyFeature.GENERATE_BIOMES, BeheadedBodyFeature::placedFeature));
	public static final RegistryObject<Feature<?>> SPIKED_BODY = register("spiked_body", SpikedBodyFeature::feature,
			new FeatureRegistration(GenerationStep.Decoration.UNDERGROUND_ORES, SpikedBodyFeature.GENERATE_BIOMES, SpikedBodyFeature::placedFeature));
	/**
	 * hanging_corpse_1 and hanging_corpse_2 are separate ids backed by separate feature classes.
	 * Each carries its own biome set and placed-feature supplier, so the two can be added to
	 * different biomes independently.
	 */
	public static final RegistryObject<Feature<?>> HANGING_CORPSE_1 = register("hanging_corpse_1",
			HangingCorpse1Feature::feature,
			new FeatureRegistration(GenerationStep.Decoration.UNDERGROUND_ORES, HangingCorpse1Feature.GENERATE_BIOMES, HangingCorpse1Feature::placedFeature));
	public static final RegistryObject<Feature<?>> HANGING_CORPSE_2 = register("hanging_corpse_2",
			HangingCorpse2Feature::feature,
			new FeatureRegistration(GenerationStep.Decoration.UNDERGROUND_ORES, HangingCorpse2Feature.GENERATE_BIOMES, HangingCorpse2Feature::placedFeature));
	public static final RegistryObject<Feature<?>> HANGING_VILLAGER = register("hanging_villager",
			HangingVillagerFeature::feature,
			new FeatureRegistration(GenerationStep.Decoration.UNDERGROUND_ORES, HangingVillagerFeature.GENERATE_BIOMES, HangingVillagerFeature::placedFeature));
	public static final RegistryObject<Feature<?>> SPIKED_VILLAGER = register("spiked_villager",
			SpikedVillagerFeature::feature,
			new FeatureRegistration(GenerationStep.Decoration.UNDERGROUND_ORES, SpikedVillagerFeature.GENERATE_BIOMES, SpikedVillagerFeature::placedFeature));
	public static final RegistryObject<Feature<?>> CRUCIFIED_BODY = register("crucified_body",
			CrucifiedBodyFeature::feature,
			new FeatureRegistration(GenerationStep.Decoration.UNDERGROUND_ORES, CrucifiedBodyFeature.GENERATE_BIOMES, CrucifiedBodyFeature::placedFeature));
	public static final RegistryObject<Feature<?>> IMPALED_SKELETON = register("impaled_skeleton",
			ImpaledSkeletonFeature::feature,
			new FeatureRegistration(GenerationStep.Decoration.UNDERGROUND_ORES, ImpaledSkeletonFeature.GENERATE_BIOMES, ImpaledSkeletonFeature::placedFeature));
	/**
	 * These initializers all run in one static initialization. If reading any GENERATE_BIOMES
	 * field throws, the class fails to initialize and none of the constants in it can be used.
	 */
	public static final RegistryObject<Feature<?>> DEAD_COW = register("dead_cow", DeadCowFeature::feature,
			new FeatureRegistration(GenerationStep.Decoration.UNDERGROUND_ORES, DeadCowFeature.GENERATE_BIOMES, DeadCowFeature::placedFeature));
	public static final RegistryObject<Feature<?>> DEAD_PIG = register("dead_pig", DeadPigFeature::feature,
			new FeatureRegistration(GenerationStep.Decoration.UNDERGROUND_ORES, DeadPigFeature.GENERATE_BIOMES, DeadPigFeature::placedFeature));
	public static final RegistryObject<Feature<?>> DEAD_EXPERIMENT = register("dead_experiment",
			DeadExperimentFeature::feature,
			new FeatureRegistration(GenerationStep.Decoration.UNDERGROUND_ORES, DeadExperimentFeature.GENERATE_BIOMES, DeadExperimentFeature::placedFeature));
	public static final RegistryObject<Feature<?>> HUMAN_REMAINS = register("human_remains",
			HumanRemainsFeature::feature,
			new FeatureRegistration(GenerationStep.Decoration.UNDERGROUND_ORES, HumanRemainsFeature.GENERATE_BIOMES, HumanRemainsFeature::placedFeature));
	public static final RegistryObject<Feature<?>> BROKEN_TV = register("broken_tv", BrokenTVFeature::feature,
			new FeatureRegistration(GenerationStep.Decoration.UNDERGROUND_ORES, BrokenTVFeature.GENERATE_BIOMES, BrokenTVFeature::placedFeature));
	public static final RegistryObject<Feature<?>> HOSPITAL_BED = register("hospital_bed", HospitalBedFeature::feature,
			new FeatureRegistration(GenerationStep.Decoration.UNDERGROUND_ORES, HospitalBedFeature.GENERATE_BIOMES, HospitalBedFeature::placedFeature));
	public static final RegistryObject<Feature<?>> TRAPPED_LEG = register("trapped_leg", TrappedLegFeature::feature,
			new FeatureRegistration(GenerationStep.Decoration.UNDERGROUND_ORES, TrappedLegFeature.GENERATE_BIOMES, TrappedLegFeature::placedFeature));
	public static final RegistryObject<Feature<?>> BLOODY_TOMBSTONE = register("bloody_tombstone",
			BloodyTombstoneFeature::feature,
			new FeatureRegistration(GenerationStep.Decoration.UNDERGROUND_ORES, BloodyTombstoneFeature.GENERATE_BIOMES,
					BloodyTombstoneFeature::placedFeature));
	public static final RegistryObject<Feature<?>> IMPALED_HEAD = register("impaled_head", ImpaledHeadFeature::feature,
			new FeatureRegistration(GenerationStep.Decoration.UNDERGROUND_ORES, ImpaledHeadFeature.GENERATE_BIOMES, ImpaledHeadFeature::placedFeature));
	public static final RegistryObject<Feature<?>> PHISHED_HEAD = register("phished_head", PhishedHeadFeature::feature,
			new FeatureRegistration(GenerationStep.Decoration.UNDERGROUND_ORES, PhishedHeadFeature.GENERATE_BIOMES, PhishedHeadFeature::placedFeature));
	public static final RegistryObject<Feature<?>> SEVERED_HAND = register("severed_hand", SeveredHandFeature::feature,
			new FeatureRegistration(GenerationStep.Decoration.UNDERGROUND_ORES, SeveredHandFeature.GENERATE_BIOMES, SeveredHandFeature::placedFeature));
	public static final RegistryObject<Feature<?>> SLASHED_SKULL = register("slashed_skull", SlashedSkullFeature::feature,
			new FeatureRegistration(GenerationStep.Decoration.UNDERGROUND_ORES, SlashedSkullFeature.GENERATE_BIOMES, SlashedSkullFeature::placedFeature));
	public static final RegistryObject<Feature<?>> PRIMITIVE_HEAD = register("primitive_head", PrimitiveHeadFeature::feature,
			new FeatureRegistration(GenerationStep.Decoration.UNDERGROUND_ORES, PrimitiveHeadFeature.GENERATE_BIOMES, PrimitiveHeadFeature::placedFeature));
	public static final RegistryObject<Feature<?>> VILLAGER_HEAD = register("villager_head", VillagerHeadFeature::feature,
			new FeatureRegistration(GenerationStep.Decoration.UNDERGROUND_ORES, VillagerHeadFeature.GENERATE_BIOMES, VillagerHeadFeature::placedFeature));
	public static final RegistryObject<Feature<?>> ALEX_HEAD = register("alex_head", AlexHeadFeature::feature,
			new FeatureRegistration(GenerationStep.Decoration.UNDERGROUND_ORES, AlexHeadFeature.GENERATE_BIOMES, AlexHeadFeature::placedFeature));
	public static final RegistryObject<Feature<?>> STEVE_HEAD = register("steve_head", SteveHeadFeature::feature,
			new FeatureRegistration(GenerationStep.Decoration.UNDERGROUND_ORES, SteveHeadFeature.GENERATE_BIOMES, SteveHeadFeature::placedFeature));
	public static final RegistryObject<Feature<?>> HEROBRINE_HEAD = register("herobrine_head",
			HerobrineHeadFeature::feature,
			new FeatureRegistration(GenerationStep.Decoration.UNDERGROUND_ORES, HerobrineHeadFeature.GENERATE_BIOMES, HerobrineHeadFeature::placedFeature));
	public static final RegistryObject<Feature<?>> SPIDER_HEAD = register("spider_head", SpiderHeadFeature::feature,
			new FeatureRegistration(GenerationStep.Decoration.UNDERGROUND_ORES, SpiderHeadFeature.GENERATE_BIOMES, SpiderHeadFeature::placedFeature));
	public static final RegistryObject<Feature<?>> RUSSIAN_OFFICER_HEAD = register("russian_officer_head",
			RussianOfficerHeadFeature::feature,
			new FeatureRegistration(GenerationStep.Decoration.UNDERGROUND_ORES, RussianOfficerHeadFeature.GENERATE_BIOMES,
					RussianOfficerHeadFeature::placedFeature));
	public static final RegistryObject<Feature<?>> GERMAN_OFFICER_HEAD = register("german_officer_head",
			GermanOfficerHeadFeature::feature,
			new FeatureRegistration(GenerationStep.Decoration.UNDERGROUND_ORES, GermanOfficerHeadFeature.GENERATE_BIOMES,
					GermanOfficerHeadFeature::placedFeature));
	/**
	 * Like hazzmat_body, this id keeps the hazzmat spelling. Its biome filter comes from
	 * HazzmatHeadFeature, not from the body feature, so the head and the body can appear in
	 * different biomes.
	 */
	public static final RegistryObject<Feature<?>> HAZZMAT_HEAD = register("hazzmat_head", HazzmatHeadFeature::feature,
			new FeatureRegistration(GenerationStep.Decoration.UNDERGROUND_ORES, HazzmatHeadFeature.GENERATE_BIOMES, HazzmatHeadFeature::placedFeature));
	public static final RegistryObject<Feature<?>> DESERT_MARINE_HEAD = register("desert_marine_head",
			DesertMarineHeadFeature::feature,
			new FeatureRegistration(GenerationStep.Decoration.UNDERGROUND_ORES, DesertMarineHeadFeature.GENERATE_BIOMES,
					DesertMarineHeadFeature::placedFeature));
	public static final RegistryObject<Feature<?>> COLONIAL_MARINE_HEAD = register("colonial_marine_head",
			ColonialMarineHeadFeature::feature,
			new FeatureRegistration(GenerationStep.Decoration.UNDERGROUND_ORES, ColonialMarineHeadFeature.GENERATE_BIOMES,
					ColonialMarineHeadFeature::placedFeature));
	/**
	 * The two sign features are declared last, so in any biome that accepts them they are appended
	 * after every other feature registered in this class.
	 */
	public static final RegistryObject<Feature<?>> SIGN_1 = register("sign_1", Sign1Feature::feature,
			new FeatureRegistration(GenerationStep.Decoration.UNDERGROUND_ORES, Sign1Feature.GENERATE_BIOMES, Sign1Feature::placedFeature));
	public static final RegistryObject<Feature<?>> SIGN_2 = register("sign_2", Sign2Feature::feature,
			new FeatureRegistration(GenerationStep.Decoration.UNDERGROUND_ORES, Sign2Feature.GENERATE_BIOMES, Sign2Feature::placedFeature));

	/**
	 * Stores the placement record before asking the deferred register for the RegistryObject, so
	 * FEATURE_REGISTRATIONS and the registry entries follow the same order. The feature supplier
	 * is not called here. Forge invokes it later during feature registration, and the returned
	 * RegistryObject only resolves to the Feature after that. DeferredRegister rejects a duplicate
	 * registryname by throwing.
	 */
	private static RegistryObject<Feature<?>> register(String registryname, Supplier<Feature<?>> feature,
			FeatureRegistration featureRegistration) {
		// The record is not linked to the RegistryObject returned below. addFeaturesToBiomes uses
		// only the record's own placedFeature supplier and never reads the registry entry.
		FEATURE_REGISTRATIONS.add(featureRegistration);
		// The name must be a valid resource-location path made of lowercase letters, digits and
		// the characters _ - . /, as every name passed in this class is.
		return REGISTRY.register(registryname, feature);
	}

	/**
	 * Called by Forge once for each biome as it loads. For every record, in list order, it adds
	 * the placed feature to the biome's list for the record's stage when the record has no biome
	 * filter or its filter contains the biome's id. For example, a record whose set is
	 * {minecraft:plains} is added when event.getName() is minecraft:plains and skipped for
	 * minecraft:desert, while a record with null biomes is added for both. placedFeature().get()
	 * runs once per matching biome, so its supplier must be able to return the holder whenever
	 * biome loading happens.
	 */
	@SubscribeEvent
	public static void addFeaturesToBiomes(BiomeLoadingEvent event) {
		// The list is complete by the time this loop runs. Calling this static method first
		// triggers the class's static initialization, which fills the list before the method body
		// runs.
		for (FeatureRegistration registration : FEATURE_REGISTRATIONS) {
			// a null biome set means the feature generates in every biome
			if (registration.biomes() == null || registration.biomes().contains(event.getName()))
				event.getGeneration().getFeatures(registration.stage()).add(registration.placedFeature().get());
		}
	}

	/**
	 * Placement data for one feature: the decoration stage it joins, the biome ids it is limited
	 * to (null meaning all biomes), and a supplier of the placed feature. The supplier delays
	 * getting the Holder until a biome loads, which is after registration has run, rather than at
	 * class initialization, when the Feature does not exist yet.
	 */
	private record FeatureRegistration(GenerationStep.Decoration stage, Set<ResourceLocation> biomes,
			Supplier<Holder<PlacedFeature>> placedFeature) {
	}
}
