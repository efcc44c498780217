package com.jg.oldguns.client.model.itemmodel;

import com.jg.oldguns.client.animation.Animation;
import com.jg.oldguns.client.animation.Animator;
import com.jg.oldguns.client.animation.Easing;
import com.jg.oldguns.client.animation.RepetitiveAnimation;
import com.jg.oldguns.client.handler.ClientHandler;
import com.jg.oldguns.client.model.player.JgHumanoidModel;
import com.jg.oldguns.client.render.RenderHelper;
import com.jg.oldguns.utils.NBTUtils;
import com.jg.oldguns.utils.Utils;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.joml.Quaternionf;

/**
 * The first-person model of a held item: its parts, its animations, what its keys do and how it is
 * drawn.
 */
public abstract class AbstractGunModel {

    /** Share of the shot cooldown left above which the muzzle flash shows. */
    private static final float FLASH_PERCENT = 0.9f;

    public final ClientHandler client;
    public final Animator animator;
    /** The item this model is for. */
    public Item gun;
    /**
     * Keyed by part name, so adding a part under a name already used replaces the older part.
     */
    private final Map<String, JgModelPart> parts = new HashMap<>();

    /**
     * initParts runs first so initAnimations can look up parts. Both run in this constructor,
     * before subclass field initializers have run.
     */
    public AbstractGunModel(ClientHandler client) {
        this.client = client;
        this.animator = new Animator(this);
        initParts();
        initAnimations();
    }

    public abstract JgHumanoidModel.ArmPose getArmPose(ItemStack stack);

    public abstract <T extends LivingEntity> void handleArmPose(JgHumanoidModel.ArmPose pose, ItemStack stack,
            JgHumanoidModel<T> model, HumanoidArm arm);

    public abstract boolean canShoot(LocalPlayer player);

    public abstract boolean canReload(LocalPlayer player);

    public abstract void afterShoot(LocalPlayer player);

    public abstract void cooldownFinished(LocalPlayer player);

    public abstract void reload(LocalPlayer player);

    public abstract Animation getLookAnimAnimation(LocalPlayer player);

    public abstract Animation getKickbackAnimAnimation(LocalPlayer player);

    public abstract Animation getMagOutAnimation(LocalPlayer player);

    public abstract void initParts();

    public abstract void initAnimations();

    public abstract void render(LocalPlayer player, ItemStack stack, MultiBufferSource buffer,
            MultiBufferSource.BufferSource impl, PoseStack matrix, int light);

    public abstract List<Animation> getAnimations();

    public abstract void onAnimationEnd(Animation anim);

    public abstract void onAnimationStart(Animation anim);

    public abstract void onAnimationTick(Animation anim, float prevTick, float tick);

    /**
     * By default aiming is allowed only while no animation runs.
     */
    public boolean canAim(LocalPlayer player) {
        return animationIsNull();
    }

    protected void addPart(JgModelPart part) {
        parts.put(part.name, part);
    }

    /**
     * Null for an unknown name, which the transform helpers below would then dereference.
     */
    protected JgModelPart getPart(String name) {
        return parts.get(name);
    }

    /** Moves the pose to the part's rest pose plus its animated offset. */
    protected void traslateRotate(String name, PoseStack pose) {
        JgModelPart part = getPart(name);
        // Moves first, then rotates about the moved origin. Angles are radians applied in Z, Y, X
        // order.
        pose.m_252880_(part.x + part.translation.x, part.y + part.translation.y, part.z + part.translation.z);
        pose.m_252781_(new Quaternionf().rotationZYX(part.rz + part.rotation.z, part.ry + part.rotation.y,
                part.rx + part.rotation.x));
    }

    /** Moves the pose by the part's rest pose scaled by progress. */
    protected void lerpToTransform(String name, PoseStack pose, float progress) {
        JgModelPart part = getPart(name);
        // Progress 0 adds nothing and 1 the full rest pose. A part y of 0.2 at progress 0.5 moves
        // by 0.1.
        pose.m_252880_(part.x * progress, part.y * progress, part.z * progress);
        pose.m_252781_(new Quaternionf().rotationZYX(part.rz * progress, part.ry * progress, part.rx * progress));
    }

    /** An idle sway of the given amount over time. */
    protected void breath(PoseStack pose, float amount) {
        Minecraft mc = Minecraft.m_91087_();
        // Advances 0.05 per tick, so one sway cycle takes about 126 ticks. The side sway is half
        // the vertical one.
        float time = (mc.f_91074_.f_19797_ + mc.getPartialTick()) * 0.05f;
        pose.m_252880_((float) Math.cos(time) * amount * 0.5f, (float) Math.sin(time) * amount, 0);
    }

    /** Moves the pose by the part recoilaccumulation, blended by the eased shot cooldown left. */
    protected void shootAndRecoilTransformation(PoseStack pose, Easing easing) {
        // The percent is 1 at the shot and falls to 0, so the recoil pose shows in full at the
        // shot and fades out.
        float progress = client.getCooldownsHandler().getCooldownPercent(gun, Minecraft.m_91087_().getPartialTick());
        lerpToTransform("recoilaccumulation", pose, easing.get(progress));
    }

    /** Draws the flash at the part muzzle just after a shot. */
    protected void muzzleFlash(PoseStack pose, MultiBufferSource buffers) {
        // The percent stays above 0.9 only until the first cooldown tick. With a 10-tick cooldown,
        // the flash shows for about one tick.
        if (client.getCooldownsHandler().getCooldownPercent(gun, Minecraft.m_91087_().getPartialTick()) <= FLASH_PERCENT) return;
        // The push and pop keep the muzzle move from reaching later parts.
        pose.m_85836_();
        traslateRotate("muzzle", pose);
        RenderHelper.renderSpecial(pose, Utils.handStack(), buffers, LightTexture.f_173040_, "oldguns:special/muzzle_flash");
        pose.m_85849_();
    }

    public boolean animationIsNull() {
        return animator.getAnimation() == null;
    }

    protected boolean enoughBullets() {
        return NBTUtils.getBullets(Utils.handStack()) > 0;
    }

    protected boolean cooldown(LocalPlayer player) {
        return client.getCooldownsHandler().onCooldown(gun);
    }

    /**
     * True once in each of the first passes of the running repetitive animation's loop: at tick at of
     * the first pass, which lies in the part from start to end that the caller's keyframes mark, and
     * one loop length later in each pass after it.
     */
    protected boolean isRepTick(float start, float at, float tick, float end, int passes) {
        // Only valid while a RepetitiveAnimation runs. With loop length 8, at 12 and 3 passes,
        // this is true at ticks 12, 20 and 28; ticks are whole, so the exact compare holds.
        float pass = (tick - at) / ((RepetitiveAnimation) animator.getAnimation()).getLoopLength();
        return at >= start && at <= end && pass >= 0 && pass < passes && pass == (int) pass;
    }

    /** Stops the running animation now. */
    protected void quitAnimation() {
        // Parts go back to rest, and onAnimationEnd is not called.
        animator.stop();
    }
}
