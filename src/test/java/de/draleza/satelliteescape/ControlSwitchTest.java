/*
 * Checks the control switch path end to end. Using the block sends OpenControlScreenPacket only
 * when an antenna is within range, and the client then opens ControlSwitchScreen. Only a left
 * click on its Start button sends the request that activates the event for that player.
 */
package de.draleza.satelliteescape;

import static de.draleza.satelliteescape.TestWorld.ANTENNA;
import static de.draleza.satelliteescape.TestWorld.CONTROL;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.draleza.satelliteescape.client.gui.ControlSwitchScreen;
import de.draleza.satelliteescape.extraction.EventState;
import de.draleza.satelliteescape.network.packet.OpenControlScreenPacket;
import de.draleza.satelliteescape.registry.ModBlocks;

import example.ExampleHost;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class ControlSwitchTest {
    @Test
    void usingTheSwitchOpensTheControlScreenOnlyWithAnAntennaInRange() {
        TestWorld world = new TestWorld();
        // TestWorld has an antenna in range of CONTROL, so the first use opens the screen and
        // sends both positions.
        ExampleHost.useBlock(world.player, CONTROL);
        assertInstanceOf(ControlSwitchScreen.class, Minecraft.m_91087_().screen);
        assertEquals(List.of(new OpenControlScreenPacket(CONTROL, ANTENNA)), TestWorld.received(world.player, OpenControlScreenPacket.class));

        // Moved to 6 blocks away, beyond the default radius of 5.
        Minecraft.m_91087_().m_91152_(null);
        // The old antenna must be removed, or it would still be found in range and the screen
        // would open again.
        world.level.setBlock(ANTENNA, Blocks.AIR.defaultBlockState());
        ExampleHost.place(world.level, new BlockPos(8, CONTROL.m_123342_(), 0), ModBlocks.SATELLITE_ANTENNA);
        ExampleHost.useBlock(world.player, CONTROL);
        assertNull(Minecraft.m_91087_().screen);
        // A refused use reports through the action bar and opens no screen.
        assertEquals(TestWorld.text("message.satelliteescape.no_antenna"), TestWorld.last(world.player.actionBar));
    }

    @Test
    void controlScreenDrawsItsPanelAndStartsOnlyOnALeftClickOnStart() {
        TestWorld world = new TestWorld();
        ExampleHost.useBlock(world.player, CONTROL);
        Minecraft minecraft = Minecraft.m_91087_();
        List<String> drawn = minecraft.render().texts;
        assertTrue(drawn.containsAll(List.of(TestWorld.text("screen.satelliteescape.control.title"), TestWorld.text("screen.satelliteescape.control.start"))), drawn.toString());

        // A click far from the button, and a call on the button with button index 1 instead of the
        // left button's 0, must both leave the screen open and the event IDLE.
        ExampleHost.click(10, 10);
        minecraft.screen.m_6375_(minecraft.width / 2.0D, 187, 1);
        assertInstanceOf(ControlSwitchScreen.class, minecraft.screen);
        assertSame(EventState.IDLE, world.data().eventState());

        // The real Start click closes the screen, makes the event ACTIVE and records this player
        // as initiator.
        ExampleHost.clickStart();
        assertNull(minecraft.screen);
        assertSame(EventState.ACTIVE, world.data().eventState());
        assertEquals(world.player.m_20148_(), world.data().initiatorUUID());
    }
}
