// Stand-in for Minecraft's Player, not the real host: it keeps the messages it was shown, in order.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    public final List<Component> actionBar = new ArrayList<>();
    public final List<Component> chat = new ArrayList<>();
    public boolean spectator;

    protected Player(Level level) {
        super(level);
    }

    public void m_5661_(Component message, boolean onActionBar) {
        (onActionBar ? actionBar : chat).add(message);
    }

    public boolean m_5833_() { return spectator; }
}
