/*
 * Registers two sound events for the start and the success of an extraction, each built from a
 * location in the satelliteescape namespace.
 */
package de.draleza.satelliteescape.registry;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModSounds {
    public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "satelliteescape");

    /**
     * Each registry name matches the path of the ResourceLocation given to its sound event, so the
     * event's id and its registered name are the same, for example
     * satelliteescape:extraction_success.
     */
    public static final RegistryObject<SoundEvent> EXTRACTION_SUCCESS = SOUNDS.register("extraction_success",
        () -> SoundEvent.m_262824_(new ResourceLocation("satelliteescape", "extraction_success")));
    public static final RegistryObject<SoundEvent> EXTRACTION_START = SOUNDS.register("extraction_start",
        () -> SoundEvent.m_262824_(new ResourceLocation("satelliteescape", "extraction_start")));

    private ModSounds() {
    }
}
