// Stand-in for Minecraft's PathNavigation: no paths, a straight level step toward the target each tick.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    private final Mob mob;
    private Entity targetEntity;
    private Vec3 targetPos;
    private double speed;

    public PathNavigation(Mob mob) { this.mob = mob; }

    public boolean m_26519_(double x, double y, double z, double speed) {
        m_26573_();
        this.targetPos = new Vec3(x, y, z);
        this.speed = speed;
        return true;
    }

    public boolean m_5624_(Entity entity, double speed) {
        m_26573_();
        this.targetEntity = entity;
        this.speed = speed;
        return true;
    }

    public void m_26573_() {
        targetEntity = null;
        targetPos = null;
    }

    /** Moves the mob its movement speed times the given speed toward the target, turning it that way. */
    public void tick() {
        Vec3 target = targetEntity != null ? targetEntity.m_20182_() : targetPos;
        if (target == null)
            return;
        double dx = target.f_82479_ - mob.m_20185_();
        double dz = target.f_82481_ - mob.m_20189_();
        double distance = Math.sqrt(dx * dx + dz * dz);
        double step = Math.min(distance, mob.m_21133_(Attributes.f_22279_) * speed);
        if (distance < 1.0e-6)
            return;
        mob.m_146922_((float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0f);
        mob.m_6021_(mob.m_20185_() + dx / distance * step, mob.m_20186_(), mob.m_20189_() + dz / distance * step);
    }
}
