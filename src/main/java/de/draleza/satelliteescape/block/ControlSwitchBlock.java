/*
 * Switch block that, on a server-side click, looks for an antenna within the configured radius of
 * the switch. If none is found it sends the player a status message. Otherwise it sends that
 * player a packet that carries the positions of both the switch and the found antenna, and the
 * client opens the control screen from it. Its outline is a fixed box smaller than a full block.
 */
package de.draleza.satelliteescape.block;

import de.draleza.satelliteescape.config.ServerConfig;
import de.draleza.satelliteescape.extraction.ExtractionController;
import de.draleza.satelliteescape.network.ModNetwork;
import de.draleza.satelliteescape.network.packet.OpenControlScreenPacket;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public final class ControlSwitchBlock extends Block {
    /**
     * Spans 1 to 15 on x and z and 0 to 12 on y, which leaves a one-unit margin on every side and
     * stops short of the top.
     */
    private static final VoxelShape SHAPE = m_49796_(1.0D, 0.0D, 1.0D, 15.0D, 12.0D, 15.0D);

    public ControlSwitchBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hitResult) {
        // When f_46443_ is set, the click is reported as handled and nothing else happens; the
        // antenna search and the packet run only past this point.
        if (level.f_46443_) {
            return InteractionResult.SUCCESS;
        }
        // Both pattern bindings are needed for typed references: the search needs a ServerLevel
        // and sending the packet needs a ServerPlayer. If either type doesn't match, the click
        // passes on.
        if (!(level instanceof ServerLevel serverLevel) || !(player instanceof ServerPlayer serverPlayer)) {
            return InteractionResult.PASS;
        }

        // Only open the control screen when an antenna is within the configured radius
        int radius = ServerConfig.ANTENNA_DETECTION_RADIUS.get();
        BlockPos antenna = ExtractionController.findAntenna(serverLevel, pos, radius);
        // A null result means no antenna lies within the radius around this switch.
        if (antenna == null) {
            serverPlayer.m_5661_(Component.m_237115_("message.satelliteescape.no_antenna"), true);
            // Both outcomes return CONSUME, so the click counts as handled whether or not an
            // antenna was found.
            return InteractionResult.CONSUME;
        }
        // The client receives the antenna position found here and doesn't search again.
        ModNetwork.sendToPlayer(serverPlayer, new OpenControlScreenPacket(pos, antenna));
        return InteractionResult.CONSUME;
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }
}
