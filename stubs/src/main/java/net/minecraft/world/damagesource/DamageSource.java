// Stand-in for Minecraft's DamageSource: the fall source and mob attacks.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.LivingEntity;

public class DamageSource {
    public static final DamageSource f_19315_ = new DamageSource();

    public static DamageSource m_19370_(LivingEntity mob) { return new DamageSource(); }
}
