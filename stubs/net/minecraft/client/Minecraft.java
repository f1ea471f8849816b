// Stand-in for Minecraft's client, not the real host: screens, options, sounds and a frame drawn with Java2D.
package net.minecraft.client;

import javax.annotation.Nullable;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.client.gui.overlay.ForgeGui;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public final Options f_91066_ = new Options();
    public final Font f_91062_ = new Font();
    public final ForgeGui gui = new ForgeGui();
    @Nullable public ClientLevel f_91073_;
    /** The local client's player: this one process is the client and its integrated server. */
    @Nullable public ServerPlayer player;
    @Nullable public Screen screen;
    public int width = 427;
    public int height = 240;
    private final SoundManager soundManager = new SoundManager();

    public static Minecraft m_91087_() { return INSTANCE; }
    public SoundManager m_91106_() { return soundManager; }

    public void m_91152_(@Nullable Screen newScreen) {
        screen = newScreen;
        if (newScreen != null) {
            newScreen.init(this, width, height);
        }
    }

    /** Leaves the world and shows the given screen meanwhile. */
    public void m_91320_(Screen newScreen) {
        f_91073_ = null;
        m_91152_(newScreen);
    }

    /** One frame: the HUD overlays, then the open screen, with the mouse off the window. */
    public GuiGraphics render() {
        GuiGraphics graphics = new GuiGraphics(width, height);
        gui.render(graphics, 0.0F);
        if (screen != null) {
            screen.m_88315_(graphics, -1, -1, 0.0F);
        }
        return graphics;
    }
}
