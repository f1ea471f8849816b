/*
 * Registers two blocks in the satelliteescape namespace through a deferred register. The BLOCKS
 * register has to be attached to the mod event bus before these entries are created.
 */
package de.draleza.satelliteescape.registry;

import de.draleza.satelliteescape.block.ControlSwitchBlock;
import de.draleza.satelliteescape.block.SatelliteAntennaBlock;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "satelliteescape");

    /**
     * The supplier runs only when the registry event fires, so no block is built when the class
     * loads. Both blocks use the same property chain and sound type and differ only in the two
     * float arguments: 4.0 and 8.0 here, 5.0 and 12.0 for the switch.
     */
    public static final RegistryObject<Block> SATELLITE_ANTENNA = BLOCKS.register("satellite_antenna", () ->
        new SatelliteAntennaBlock(BlockBehaviour.Properties.m_284310_().m_60913_(4.0F, 8.0F).m_60918_(SoundType.f_56743_).m_60999_().m_60955_()));
    public static final RegistryObject<Block> CONTROL_SWITCH = BLOCKS.register("control_switch", () ->
        new ControlSwitchBlock(BlockBehaviour.Properties.m_284310_().m_60913_(5.0F, 12.0F).m_60918_(SoundType.f_56743_).m_60999_().m_60955_()));

    private ModBlocks() {
    }
}
