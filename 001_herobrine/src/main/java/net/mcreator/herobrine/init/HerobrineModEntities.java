/*
 * Declares the mod's two monster entity types in a deferred register, runs each entity class's
 * init once common setup is done, and gives both types their attribute sets. The register entries
 * only build their types when Forge fires entity registration, so HEROBRINE.get() and
 * HEROBRINE_GLITCH.get() work only from then on, which is why registerAttributes must come after
 * it, as it does in the Host.
 */
package net.mcreator.herobrine.init;

import net.mcreator.herobrine.entity.HerobrineEntity;
import net.mcreator.herobrine.entity.HerobrineGlitchEntity;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class HerobrineModEntities {

	public static final DeferredRegister<EntityType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "herobrine");
	public static final RegistryObject<EntityType<HerobrineEntity>> HEROBRINE = register("herobrine",
			EntityType.Builder.<HerobrineEntity>m_20704_(HerobrineEntity::new, MobCategory.MONSTER).setCustomClientFactory(HerobrineEntity::new).m_20699_(0.6f, 1.8f));
	public static final RegistryObject<EntityType<HerobrineGlitchEntity>> HEROBRINE_GLITCH = register("herobrine_glitch",
			EntityType.Builder.<HerobrineGlitchEntity>m_20704_(HerobrineGlitchEntity::new, MobCategory.MONSTER).setCustomClientFactory(HerobrineGlitchEntity::new).m_20699_(0.6f, 1.8f));

	private static <T extends Entity> RegistryObject<EntityType<T>> register(String registryname, EntityType.Builder<T> entityTypeBuilder) {
		// The builder is captured and only turned into a type inside the supplier, with the
		// registry name as its id, when the register fires.
		return REGISTRY.register(registryname, () -> entityTypeBuilder.m_20712_(registryname));
	}

	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		// enqueueWork holds both init calls until the setup event is over and then runs them one
		// after the other on the main thread, not on the thread that handles the event.
		event.enqueueWork(() -> {
			HerobrineEntity.init();
			HerobrineGlitchEntity.init();
		});
	}

	@SubscribeEvent
	public static void registerAttributes(EntityAttributeCreationEvent event) {
		event.put(HEROBRINE.get(), HerobrineEntity.createAttributes().m_22265_());
		event.put(HEROBRINE_GLITCH.get(), HerobrineGlitchEntity.createAttributes().m_22265_());
	}
}
