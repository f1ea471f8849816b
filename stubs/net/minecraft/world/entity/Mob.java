// Stand-in for Minecraft's Mob, not the real host: target, navigation, look control and follow range.
package net.minecraft.world.entity;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    private final PathNavigation navigation = new PathNavigation();
    private final LookControl lookControl = new LookControl();
    private final AttributeInstance followRange = new AttributeInstance(Attributes.f_22277_.defaultValue());
    @Nullable private LivingEntity target;
    private boolean persistenceRequired;

    protected Mob(Level level) {
        super(level);
    }

    /**
     * Returns the group data and changes nothing, unlike Minecraft, which also rolls a
     * follow-range bonus and left-handedness.
     */
    @Nullable public Object m_6518_(ServerLevel level, DifficultyInstance difficulty, MobSpawnType type, @Nullable Object groupData, @Nullable CompoundTag tag) {
        return groupData;
    }

    /**
     * Any attribute but follow range gives null here.
     */
    @Nullable public AttributeInstance m_21051_(Attribute attribute) { return attribute == Attributes.f_22277_ ? followRange : null; }
    public void m_21530_() { persistenceRequired = true; }
    public void m_6710_(@Nullable LivingEntity target) { this.target = target; }
    @Nullable public LivingEntity m_5448_() { return target; }
    public PathNavigation m_21573_() { return navigation; }
    public LookControl m_21563_() { return lookControl; }
}
