/*
 * Drives the first-person view of the SKS rifle. It defines named model parts and keyframed look,
 * melee, reload and shoot animations over those parts. It renders the arms, gun body, an optional
 * clip model and the hammer through chained part transforms. canReload inspects the inventory and
 * leaves its choice in the id field; reload uses that field to pick the bullet-by-bullet or clip
 * animation, and render uses it to draw the clip. onAnimationTick and onAnimationEnd turn
 * animation timings into sounds, a melee hit and ammo messages to the server. initParts must run
 * before initAnimations, which looks parts up by name.
 */
package com.jg.oldguns.client.model.itemmodel.guns;

import com.jg.oldguns.OldGuns;
import com.jg.oldguns.client.animation.Animation;
import com.jg.oldguns.client.animation.Easing;
import com.jg.oldguns.client.animation.RepetitiveAnimation;
import com.jg.oldguns.client.handler.ClientHandler;
import com.jg.oldguns.client.handler.handlers.EasingHandler;
import com.jg.oldguns.client.model.BakedModelHandler;
import com.jg.oldguns.client.model.itemmodel.AbstractGunModel;
import com.jg.oldguns.client.model.itemmodel.JgModelPart;
import com.jg.oldguns.client.model.player.JgHumanoidModel;
import com.jg.oldguns.client.render.RenderHelper;
import com.jg.oldguns.network.AddBulletsMessage;
import com.jg.oldguns.network.ConsumeItemMessage;
import com.jg.oldguns.registries.ItemRegistries;
import com.jg.oldguns.registries.SoundRegistries;
import com.jg.oldguns.utils.InventoryUtils;
import com.jg.oldguns.utils.MeleeHelper;
import com.jg.oldguns.utils.NBTUtils;
import com.jg.oldguns.utils.ReloadUnloadUtils;
import com.jg.oldguns.utils.Utils;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class SksModel extends AbstractGunModel {

    /**
     * Inspect animation of 180 ticks, returned by getLookAnimAnimation; it keys only leftarm and
     * rightarmgun.
     */
    private Animation LOOK;
    /**
     * Animation of 52 ticks, returned as the kickback animation; onAnimationTick attaches a sound
     * and a melee hit to two of its ticks.
     */
    private Animation HIT;
    /**
     * Bullet-by-bullet reload. canReload sets its cycle count from the rounds found, and reload
     * calls build on it before each play.
     */
    private RepetitiveAnimation RELOAD;
    /**
     * Played instead of RELOAD when canReload finds a clip; the rounds are moved in onAnimationEnd
     * once it finishes.
     */
    private Animation RELOADWITHCLIP;
    /**
     * Started by afterShoot. While it is the current animation, canAim also returns true, and
     * onAnimationTick plays the KARKBACK and KARKFORWARD sounds at ticks 33 and 47.
     */
    private Animation SHOOT;

    /**
     * Set by canReload: null when the found stack is BigBullet, or the clip's NBT id when it is
     * AmmoClip. reload branches on it, and render draws the model for it while it is non-null. It
     * starts null and is cleared only when a later canReload finds BigBullet, so the clip stays
     * drawn after a clip reload until then.
     */
    private String id;

    public SksModel(ClientHandler client) {
        super(client);
    }

    @Override
    public JgHumanoidModel.ArmPose getArmPose(ItemStack stack) {
        // Always the crossbow hold, whatever the stack.
        return JgHumanoidModel.ArmPose.CROSSBOW_HOLD;
    }

    @Override
    public <T extends LivingEntity> void handleArmPose(JgHumanoidModel.ArmPose armPose, ItemStack stack, JgHumanoidModel<T> model, HumanoidArm arm) {

    }

    /**
     * Decides whether a reload can start and which kind. It leaves that decision in id and, for
     * loose bullets, in RELOAD's cycle count, with 5 as the gun's round limit.
     */
    @Override
    public boolean canReload(LocalPlayer player) {
        int bullets = NBTUtils.getBullets(player.m_21205_());
        // Example: 2 rounds in the gun give toReload 3. A gun at 5 or more gives zero or less and
        // returns false before the inventory is searched.
        int toReload = 5 - bullets;
        if (toReload <= 0)
            return false;
        // The item in the returned stack alone picks the branch. If it is neither BigBullet nor
        // AmmoClip, data stays null and the method ends in false.
        ItemStack stack = InventoryUtils.getFirstItemOcurrence(player, ItemRegistries.BigBullet.get(), ItemRegistries.AmmoClip.get());

        InventoryUtils.InvData data = null;

        if (stack.m_41720_() == ItemRegistries.BigBullet.get()) {
            // toReload is passed along to the count lookup, and id is cleared so that reload and
            // render take the loose-bullet path.
            data = InventoryUtils.getTotalCountAndIndexForItem(player, ItemRegistries.BigBullet.get(), toReload);
            id = null;
        } else if (stack.m_41720_() == ItemRegistries.AmmoClip.get()) {
            // A clip reload needs no count here; the number of rounds moved is worked out in
            // onAnimationEnd when RELOADWITHCLIP ends.
            id = NBTUtils.getId(stack);
            return true;
        }
        if (data != null && data.getTotal() > 0) {
            // Cycles is the total minus one, and onAnimationTick adds the one back. A total of 3
            // gives setCycles(2), and isRepTick then receives 3.
            RELOAD.setCycles(data.getTotal() - 1);
            return true;
        } else
            return false;
    }

    @Override
    public void reload(LocalPlayer player) {
        // Relies on id as left by the preceding canReload. RELOAD is built here, after canReload
        // has set its cycles and before the animator receives it.
        if (id == null) {
            RELOAD.build();
            animator.setAnimation(this.RELOAD);
            animator.play();
        } else {
            animator.setAnimation(this.RELOADWITHCLIP);
            animator.play();
        }
    }

    @Override
    public boolean canAim(LocalPlayer player) {
        // Aiming is also allowed while SHOOT is the current animation, whatever the base check
        // returns.
        return super.canAim(player)|| animator.getAnimation() == SHOOT;
    }

    @Override
    public Animation getLookAnimAnimation(LocalPlayer player) {
        return this.LOOK;
    }

    @Override
    public Animation getKickbackAnimAnimation(LocalPlayer player) {
        return this.HIT;
    }

    @Override
    public Animation getMagOutAnimation(LocalPlayer player) {
        // No magazine-out animation; returns null.
        return null;
    }

    @Override
    public void initParts() {
        // Registers every part name that initAnimations and render look up, so those names must
        // match exactly. aim and sprint act as lerp targets in render, weighted by the aim and
        // sprint handlers' progress for the held item.
        this.addPart(new JgModelPart("aim", -0.45400023f, 0.48600024f, 0.55999476f, -0.07330394f, -0.03490658f, 0f));
        this.addPart(new JgModelPart("all", -0.29999998f, 0.13999999f, 0.3999999f, 0f, 0f, 0f));
        // Parts with all-zero values have no resting offset of their own. They exist to be keyed
        // by the animations and chained in render; for example, rightarmgun moves the right arm,
        // gun body and hammer together.
        this.addPart(new JgModelPart("bullet", 0f, 0f, 0f, 0f, 0f, 0f));
        this.addPart(new JgModelPart("gun", 0.683999369f, -0.86199945f, -1.1399993f, 0.06981317f, 0.034906585f, 0f));
        this.addPart(new JgModelPart("hammer", 0f, 0f, 0f, 0f, 0f, 0f));
        this.addPart(new JgModelPart("leftarm", -0.08000008f, -0.2f, -0.7799995f, 0f, -1.2217312f, 0f));
        this.addPart(new JgModelPart("leftarmgun", 0f, 0f, 0f, 0f, 0f, 0f));
        this.addPart(new JgModelPart("leftarmhammer", 0f, 0f, 0f, 0f, 0f, 0f));
        this.addPart(new JgModelPart("muzzle", 0.65999967f, -0.49999982f, -2.639998f, 0f, 0f, 0f));
        // render lerps toward recoil by the gun's cooldown progress, and applies it once more in
        // full when shouldRenderDefault is true.
        this.addPart(new JgModelPart("recoil", 0f, -0.02f, 0.2f, 0.034906585f, 0f, 0f));
        this.addPart(new JgModelPart("recoilaccumulation", 0f, 0f, 0.15999998f, 0f, 0f, 0f));
        this.addPart(new JgModelPart("rightarm", 0.040000014f, -0.23999998f, -0.1399999f, -0.52359873f, 0.17453296f, 0.6981318f));
        this.addPart(new JgModelPart("rightarmgun", 0f, 0f, 0f, 0f, 0f, 0f));
        this.addPart(new JgModelPart("rightarmgunpump", 0f, 0f, 0f, 0f, 0f, 0f));
        this.addPart(new JgModelPart("rightarmhammer", 0f, 0f, 0f, 0f, 0f, 0f));

        this.addPart(new JgModelPart("sprint", 0.89999944f, 0.28f, 0f, -0.24434608f, 0.9075716f, 0f));
    }

    @Override
    public void initAnimations() {
        // Keyframes come in pairs (10 and 40, 50 and 80, 90 and 130, 140 and 170), so each pose is
        // held for 30 or 40 ticks between 10-tick moves. Tick 180 returns both parts to zero.
        this.LOOK = new Animation("Look")
                .translate(this.getPart("leftarm"), 0, "easeInOutSine", 0, 0, 0)
                .rotate(this.getPart("leftarm"), 0, "easeInOutSine", 0, 0, 0)
                .translate(this.getPart("rightarmgun"), 0, "easeInOutSine", 0, 0, 0)
                .rotate(this.getPart("rightarmgun"), 0, "easeInOutSine", 0, 0, 0)

                .translate(this.getPart("leftarm"), 10, "easeInOutSine", -0.32f, 0.04f, 0.02f)
                .rotate(this.getPart("leftarm"), 10, "easeInOutSine", 0, -0.24434611f, 0)
                .translate(this.getPart("rightarmgun"), 10, "easeInOutSine", 0.39999992f, 0.33999994f, 0.20000002f)
                .rotate(this.getPart("rightarmgun"), 10, "easeInOutSine", 0f, 0, -0.593412f)

                .translate(this.getPart("leftarm"), 40, "easeInOutSine", -0.32f, 0.04f, 0.02f)
                .rotate(this.getPart("leftarm"), 40, "easeInOutSine", 0, -0.24434611f, 0)
                .translate(this.getPart("rightarmgun"), 40, "easeInOutSine", 0.39999992f, 0.33999994f, 0.20000002f)
                .rotate(this.getPart("rightarmgun"), 40, "easeInOutSine", 0f, 0, -0.593412f)

                .translate(this.getPart("leftarm"), 50, "easeInOutSine", -0.37999994f, 0.11999997f,  0.5199998f)
                .rotate(this.getPart("leftarm"), 50, "easeInOutSine", 0, 0.24434613f, 0)
                .translate(this.getPart("rightarmgun"), 50, "easeInOutSine", -0.87999946f, -0.32f,  0.20000002f)
                .rotate(this.getPart("rightarmgun"), 50, "easeInOutSine", 0f, 0, 0.5934119f)

                .translate(this.getPart("leftarm"), 80, "easeInOutSine",-0.37999994f, 0.11999997f,  0.5199998f)
                .rotate(this.getPart("leftarm"), 80, "easeInOutSine", 0, 0.24434613f, 0)
                .translate(this.getPart("rightarmgun"), 80, "easeInOutSine", -0.87999946f, -0.32f, 0.20000002f)
                .rotate(this.getPart("rightarmgun"), 80, "easeInOutSine", 0f, 0, 0.5934119f)

                .translate(this.getPart("leftarm"), 90, "easeInOutSine", -0.04f, -0.12f, 0.45999983f)
                .rotate(this.getPart("leftarm"), 90, "easeInOutSine", 0.3839724f, 0, 0)
                .translate(this.getPart("rightarmgun"), 90, "easeInOutSine", 0.4999998f, -0.87999946f, 0.41999987f)
                .rotate(this.getPart("rightarmgun"), 90, "easeInOutSine", 0.80285174f, 0, -0.52359873f)

                .translate(this.getPart("leftarm"), 130, "easeInOutSine", -0.04f, -0.12f, 0.45999983f)
                .rotate(this.getPart("leftarm"), 130, "easeInOutSine", 0.3839724f, 0, 0)
                .translate(this.getPart("rightarmgun"), 130, "easeInOutSine", 0.4999998f, -0.87999946f, 0.41999987f)
                .rotate(this.getPart("rightarmgun"), 130, "easeInOutSine", 0.80285174f, 0, -0.52359873f)

                .translate(this.getPart("leftarm"), 140, "easeInOutSine", -0.17999999f, -0.5199998f, 0.57999974f)
                .rotate(this.getPart("leftarm"), 140, "easeInOutSine", 0.66322523f, 0.31415927f, 0)
                .translate(this.getPart("rightarmgun"), 140, "easeInOutSine", -0.7199996f, -1.1999992f, -0.040000014f)
                .rotate(this.getPart("rightarmgun"), 140, "easeInOutSine", 0.80285174f, 0, 0.45378554f)

                .translate(this.getPart("leftarm"), 170, "easeInOutSine", -0.17999999f, -0.5199998f, 0.57999974f)
                .rotate(this.getPart("leftarm"), 170, "easeInOutSine", 0.66322523f, 0.31415927f, 0)
                .translate(this.getPart("rightarmgun"), 170, "easeInOutSine", -0.7199996f, -1.1999992f, -0.040000014f)
                .rotate(this.getPart("rightarmgun"), 170, "easeInOutSine", 0.80285174f, 0, 0.45378554f)

                .translate(this.getPart("leftarm"), 180, "easeInOutSine", 0, 0, 0)
                .rotate(this.getPart("leftarm"), 180, "easeInOutSine", 0, 0, 0)
                .translate(this.getPart("rightarmgun"), 180, "easeInOutSine", 0, 0, 0)
                .rotate(this.getPart("rightarmgun"), 180, "easeInOutSine", 0, 0, 0)
                .end();

        // From tick 17 the gun part is rotated by 3.071775 on its second rotation value and kept
        // near that through tick 35. Meanwhile, all is pushed forward and tilted with
        // easeInOutBack at 27. At 52 every keyed part is back to zero.
        this.HIT = new Animation("Hit")
                .translate(this.getPart("all"), 0, "easeInOutSine", 0, 0, 0)
                .rotate(this.getPart("all"), 0, "easeInOutSine", 0, 0, 0)
                .translate(this.getPart("gun"), 0, "easeInOutSine", 0, 0, 0)
                .rotate(this.getPart("gun"), 0, "easeInOutSine", 0, 0, 0)
                .translate(this.getPart("leftarm"), 0, "easeInOutSine", 0, 0, 0)
                .translate(this.getPart("rightarm"), 0, "easeInOutSine", 0, 0, 0)

                .translate(this.getPart("leftarm"), 3, "easeInOutSine", -0.176f, 0.059999995f, -0.06400008f)
                .translate(this.getPart("rightarm"), 3, "easeInOutSine", -0.016000006f, -0.02f, -0.016000004f)

                .translate(this.getPart("leftarm"), 6, "easeInOutSine", -0.35699993f, 0f, 0.22199985f)
                .translate(this.getPart("rightarm"), 6, "easeInOutSine", -0.07200001f, -0.02f, -0.172f)

                .translate(this.getPart("leftarm"), 9, "easeInOutSine", -0.47133315f, -0.04f, 0.44133306f)
                .translate(this.getPart("rightarm"), 9, "easeInOutSine", -0.11466667f, 0.0066666678f, -0.16133335f)

                .translate(this.getPart("leftarm"), 12, "easeInOutSine", -0.44566646f, -0.09999999f, 0.6106663f)
                .translate(this.getPart("rightarm"), 12, "easeInOutSine", -0.10733332f, 0.0033333302f, -0.26066673f)

                .translate(this.getPart("all"), 17, "easeInOutSine", 0, 0, 0)
                .rotate(this.getPart("all"), 17, "easeInOutSine", 0, 0, 0)
                .translate(this.getPart("gun"), 17, "easeInOutSine", 0.039999984f, 0f, -0.43999985f)
                .rotate(this.getPart("gun"), 17, "easeInOutSine", 0, 3.071775f, 1.8626451e-08f)
                .translate(this.getPart("leftarm"), 17, "easeInOutSine", -0.059999995f, 0.05999998f, 0.39999992f)
                .translate(this.getPart("rightarm"), 17, "easeInOutSine", -0.07999999f, 0.02f, -0.28f)

                .translate(this.getPart("all"), 22, "easeInOutSine", -0.13999997f, 0f, 0.5399998f)
                .rotate(this.getPart("all"), 22, "easeInOutSine", 0, 0, 0)

                .translate(this.getPart("all"), 27, "easeInOutSine", -0.11999997f, -0.11999998f, 0.35999995f)
                .rotate(this.getPart("all"), 27, "easeInOutBack", 0.2792527f, 0.10471975f, 0)
                .translate(this.getPart("gun"), 27, "easeInOutSine", -0.056708448f, 0f, -0.4377369f)
                .rotate(this.getPart("gun"), 27, "easeInOutSine", 0f, 3.0559766f, 1.8530654e-08f)
                .translate(this.getPart("leftarm"), 27, "easeInOutSine", -0.09907424f, 0.09999999f, 0.2759884f)
                .translate(this.getPart("rightarm"), 27, "easeInOutSine", -0.09907424f, 0.02f, -0.4985597f)

                .translate(this.getPart("all"), 35, "easeInOutSine", -0.11999997f, -0.11999998f, 0.35999995f)
                .rotate(this.getPart("all"), 35, "easeInOutSine", 0.2792527f, 0.10471975f, 0)
                .translate(this.getPart("gun"), 35, "easeInOutSine", -0.056708448f, 0f, -0.4377369f)
                .rotate(this.getPart("gun"), 35, "easeInOutSine", 0f, 3.0559766f, 1.8530654e-08f)
                .translate(this.getPart("leftarm"), 35, "easeInOutSine", -0.09907424f, 0.09999999f, 0.2759884f)
                .translate(this.getPart("rightarm"), 35, "easeInOutSine", -0.09907424f, 0.02f, -0.4985597f)

                .translate(this.getPart("leftarm"), 39, "easeInOutSine", -0.1909351f, 0.04f, 0.46738505f)
                .translate(this.getPart("rightarm"), 39, "easeInOutSine", -0.010935107f, 0f, -0.38367668f)

                .translate(this.getPart("leftarm"), 43, "easeInOutSine", -0.67132205f, -0.04f, 0.4835592f)
                .translate(this.getPart("rightarm"), 43, "easeInOutSine", 0.049154878f, -0.02f, -0.081291996f)

                .translate(this.getPart("leftarm"), 47, "easeInOutSine", -0.3304411f, -0.019999992f, 0.17770854f)
                .translate(this.getPart("rightarm"), 47, "easeInOutSine", -0.07393864f, 0f, 0.04920852f)

                .translate(this.getPart("all"), 52, "easeInOutSine", 0, 0, 0)
                .rotate(this.getPart("all"), 52, "easeInOutSine", 0, 0, 0)
                .translate(this.getPart("gun"), 52, "easeInOutSine", 0, 0, 0)
                .rotate(this.getPart("gun"), 52, "easeInOutSine", 0f, 0, 0)
                .translate(this.getPart("leftarm"), 52, "easeInOutSine", 0, 0, 0)
                .translate(this.getPart("rightarm"), 52, "easeInOutSine", 0, 0, 0)
                .end();

        // The extra true flag is set only on the keyframes at 70 and 95. rightarmgun and hammer
        // keep the same values at 60, 70, 95 and 125, using the empty easing inside that span, so
        // there only leftarm and the pump nudges at 88 and 93 move. Tick 135 returns every part to
        // zero.
        this.RELOAD = new RepetitiveAnimation("Reload")

                .translate(this.getPart("rightarmgun"), 0, "easeInOutSine", 0, 0, 0)
                .rotate(this.getPart("rightarmgun"), 0, "easeInOutSine", 0, 0, 0)
                .translate(this.getPart("hammer"), 0, "easeInOutSine", 0, 0, 0)

                .translate(this.getPart("leftarm"), 0, "easeInOutSine", 0, 0, 0)
                .rotate(this.getPart("leftarm"), 0, "easeInOutSine", 0, 0, 0)

                .translate(this.getPart("rightarmgunpump"), 0, "easeInOutSine", 0, 0, 0)
                .translate(this.getPart("rightarmgun"), 10, "easeInOutSine", -0.24000004f, -0.57999974f, 0.11999998f)
                .rotate(this.getPart("rightarmgun"), 10, "easeInOutSine", 0f, 0, 0.5934119f)
                .translate(this.getPart("leftarm"), 10, "easeInOutSine", -0.26000002f, 0.24000004f, 0.26000002f)
                .rotate(this.getPart("leftarm"), 10, "easeInOutSine", 0, 0, 0)
                .translate(this.getPart("hammer"), 20, "easeInOutSine", 0, 0, 0)
                .translate(this.getPart("leftarm"), 20, "easeInOutSine", -0.13999999f, 0.13999999f, 0.26000002f)
                .rotate(this.getPart("leftarm"), 20, "easeInOutSine", 0, 0, 0)

                .translate(this.getPart("rightarmgunpump"), 27, "easeInOutSine", 0, 0, 0)
                .translate(this.getPart("hammer"), 30, "easeInOutBack", -0.004f, 0f, 0.18f)
                .translate(this.getPart("leftarm"), 30, "easeInOutBack", -0.13999999f, 0.11999998f, 0.43999985f)
                .rotate(this.getPart("leftarm"), 30, "easeInOutBack", 0, 0, 0)
                .translate(this.getPart("rightarmgunpump"), 30, "easeInOutBack", 0f, 0f, 0.04f)

                .translate(this.getPart("rightarmgunpump"), 34, "easeInOutSine", 0, 0, 0)
                .translate(this.getPart("hammer"), 35, "easeInOutSine", -0.004f, 0f, 0.18f)
                .translate(this.getPart("leftarm"), 35, "easeInOutSine", -0.13999999f, 0.11999998f, 0.43999985f)
                .rotate(this.getPart("leftarm"), 35, "easeInOutSine", 0, 0, 0)

                .translate(this.getPart("leftarm"), 45, "easeInOutSine", -0.43999985f, -0.41999987f, 0.35999992f)
                .rotate(this.getPart("leftarm"), 45, "easeInOutSine", 0, 0, 0)

                .translate(this.getPart("rightarmgun"), 60, "empty", -0.24000004f, -0.57999974f, 0.11999998f)
                .rotate(this.getPart("rightarmgun"), 60, "empty", 0f, 0, 0.5934119f)
                .translate(this.getPart("hammer"), 60, "empty", -0.004f, 0f, 0.18f)
                .translate(this.getPart("leftarm"), 60, "easeInOutSine", -0.43999985f, -0.41999987f, 0.35999992f)
                .rotate(this.getPart("leftarm"), 60, "easeInOutSine", 0, 0, 0)
                .translate(this.getPart("rightarmgunpump"), 60, "empty", 0f, 0f, 0.f)

                .translate(this.getPart("rightarmgun"), 70, "empty", -0.24000004f, -0.57999974f, 0.11999998f, true)
                .rotate(this.getPart("rightarmgun"), 70, "empty", 0f, 0, 0.5934119f, true)
                .translate(this.getPart("hammer"), 70, "empty", -0.004f, 0f, 0.18f, true)
                .translate(this.getPart("leftarm"), 70, "easeInOutSine", -0.17999998f, 0.09999998f, 0.3999999f, true)
                .rotate(this.getPart("leftarm"), 70, "easeInOutSine", 0, 0, 0, true)
                .translate(this.getPart("rightarmgunpump"), 70, "empty", 0f, 0f, 0.f, true)

                .translate(this.getPart("leftarm"), 80, "easeInOutSine", -0.13999996f, 0.03999999f, 0.33999994f)
                .rotate(this.getPart("leftarm"), 80, "easeInOutSine", 0, 0, 0)
                .translate(this.getPart("rightarmgunpump"), 88, "easeInOutSine", 0.f, 0f, 0.0f)

                .translate(this.getPart("leftarm"), 90, "easeInOutSine", -0.13999996f, 0.03999999f, 0.26000002f)
                .rotate(this.getPart("leftarm"), 90, "easeInOutSine", 0, 0, 0)
                .translate(this.getPart("rightarmgunpump"), 93, "easeInOutSine", 0.f, 0f, -0.04f)

                .translate(this.getPart("rightarmgun"), 95, "empty", -0.24000004f, -0.57999974f, 0.11999998f, true)
                .rotate(this.getPart("rightarmgun"), 95, "empty", 0f, 0, 0.5934119f, true)
                .translate(this.getPart("hammer"), 95, "empty", -0.004f, 0f, 0.18f, true)
                .translate(this.getPart("leftarm"), 95, "easeInOutSine", -0.13999996f, 0.03999999f, 0.26000002f, true)
                .rotate(this.getPart("leftarm"), 95, "easeInOutSine", 0, 0, 0, true)
                .translate(this.getPart("rightarmgunpump"), 95, "easeInOutSine", 0.f, 0f, 0.0f, true)

                .translate(this.getPart("leftarm"), 105, "easeInOutSine", -0.13999999f, 0.11999998f, 0.43999985f)
                .rotate(this.getPart("leftarm"), 105, "easeInOutSine", 0, 0, 0)
                .translate(this.getPart("hammer"), 115, "easeInOutSine", -0.004f, 0f, 0.18f)
                .translate(this.getPart("leftarm"), 115, "easeInOutBack", -0.13999999f, 0.11999998f, 0.49999980f)

                .translate(this.getPart("leftarm"), 120, "easeInOutSine", -0.31999996f, 0.21000002f, 0.55999976f)
                .translate(this.getPart("rightarmgunpump"), 123, "easeInOutSine", 0.0f, 0f, 0.0f)
                .translate(this.getPart("rightarmgun"), 125, "easeInOutSine", -0.24000004f, -0.57999974f, 0.11999998f)
                .rotate(this.getPart("rightarmgun"), 125, "easeInOutSine", 0f, 0, 0.5934119f)
                .translate(this.getPart("hammer"), 125, "easeOutBack", 0.0f, 0f, 0.0f)
                .translate(this.getPart("leftarm"), 125, "easeInOutSine", -0.31999996f, 0.21000002f, 0.55999976f)
                .rotate(this.getPart("leftarm"), 125, "easeInOutSine", 0, 0, 0)
                .translate(this.getPart("rightarmgunpump"), 126, "easeInOutSine", 0.0f, 0f, -0.04f)

                .translate(this.getPart("rightarmgunpump"), 132, "easeInOutSine", 0.0f, 0f, 0.0f)
                .translate(this.getPart("rightarmgun"), 135, "easeInOutSine", 0, 0, 0)
                .rotate(this.getPart("rightarmgun"), 135, "easeInOutSine", 0, 0, 0)
                .translate(this.getPart("hammer"), 135, "easeInOutSine", 0, 0, 0)
                .translate(this.getPart("leftarm"), 135, "easeInOutSine", 0, 0, 0)
                .rotate(this.getPart("leftarm"), 135, "easeInOutSine", 0, 0, 0)

                .end();

        this.RELOADWITHCLIP = new Animation("Reload with clip")
                .end();

        // Runs 81 ticks. rightarm swings out by ticks 20 to 30 and holds. rightarmhammer moves
        // 0.11999997 on z at 40 and returns by 55. all takes a 0.02 z nudge between ticks 38 and
        // 44, and everything returns to zero at 81. render chains rightarmhammer into both the
        // right arm and the hammer, so that move shifts both while the gun body stays put.
        this.SHOOT = new Animation("Shoot")
                .translate(this.getPart("all"), 0, "easeInOutSine", 0, 0, 0)
                .translate(this.getPart("rightarmhammer"), 0, "easeInOutSine", 0, 0, 0)
                .translate(this.getPart("rightarm"), 0, "easeInOutSine", 0, 0, 0)
                .rotate(this.getPart("rightarm"), 0, "easeInOutSine", 0, 0, 0)

                .translate(this.getPart("rightarmhammer"), 10, "easeInOutSine", 0f, 0f, 0f)
                .translate(this.getPart("rightarm"), 10, "easeInOutSine", 0.18f, 0f, 0f)
                .rotate(this.getPart("rightarm"), 10, "easeInOutSine", 0f, 0f, 0f)

                .translate(this.getPart("rightarmhammer"), 20, "easeInOutSine", 0f, 0f, 0f)
                .translate(this.getPart("rightarm"), 20, "easeInOutSine", 0.35999992f, 0.28f, 0.07999999f)
                .rotate(this.getPart("rightarm"), 20, "easeInOutSine", 0f, 0.17453294f, 0f)

                .translate(this.getPart("rightarmhammer"), 25, "easeInOutSine", 0f, 0f, 0f)
                .translate(this.getPart("rightarm"), 25, "easeInOutSine", 0.35999992f, 0.28f, 0.07999999f)
                .rotate(this.getPart("rightarm"), 25, "easeInOutSine", 0f, 0.17453294f, 0f)

                .translate(this.getPart("rightarmhammer"), 30, "easeInOutSine", 0f, 0f, 0f)
                .translate(this.getPart("rightarm"), 30, "easeInCirc", 0.35999992f, 0.31999996f, 0.07999999f)
                .rotate(this.getPart("rightarm"), 30, "easeInCirc", 0f, 0.17453294f, 0f)

                .translate(this.getPart("all"), 38, "easeInOutSine", 0, 0, 0)
                .translate(this.getPart("all"), 40, "easeInOutSine", 0f, 0f, 0.02f)
                .translate(this.getPart("rightarmhammer"), 40, "easeOutBack", 0f, 0f, 0.11999997f)
                .translate(this.getPart("rightarm"), 40, "easeInOutSine", 0.35999992f, 0.31999996f, 0.07999999f)
                .rotate(this.getPart("rightarm"), 40, "easeInOutSine", 0f, 0.17453294f, 0f)


                .translate(this.getPart("all"), 44, "easeInOutSine", 0, 0, 0)
                .translate(this.getPart("rightarmhammer"), 45, "easeInOutSine", 0f, 0f, 0.11999997f)
                .translate(this.getPart("rightarm"), 45, "easeInOutSine", 0.35999992f, 0.31999996f, 0.07999999f)
                .rotate(this.getPart("rightarm"), 45, "easeInOutSine", 0f, 0.17453294f, 0f)

                .translate(this.getPart("rightarmhammer"), 55, "easeOutBack", 0f, 0f, 0f)
                .translate(this.getPart("rightarm"), 55, "easeInOutSine", 0.35999992f, 0.31999996f, 0.07999999f)
                .rotate(this.getPart("rightarm"), 55, "easeInOutSine", 0f, 0.17453294f, 0f)
                .translate(this.getPart("rightarmhammer"), 60, "easeOutBack", 0f, 0f, 0f)
                .translate(this.getPart("rightarm"), 60, "easeInOutSine", 0.35999992f, 0.31999996f, 0.07999999f)
                .rotate(this.getPart("rightarm"), 60, "easeInOutSine", 0f, 0.17453294f, 0f)

                .translate(this.getPart("rightarm"), 65, "easeInOutSine", 0.25792003f, 0.09232007f, 0.043520015f)
                .rotate(this.getPart("rightarm"), 65, "easeInOutSine", 0f, 0.09494596f, 0f)

                .translate(this.getPart("rightarm"), 68, "easeInOutSine", 0.15168747f, -0.0024564676f, 0.017698156f)
                .rotate(this.getPart("rightarm"), 68, "easeInOutSine", 0f, 0.038611393f, 0f)

                .translate(this.getPart("all"), 81, "easeInOutSine", 0f, 0f, 0)
                .translate(this.getPart("rightarmhammer"), 81, "easeInOutSine", 0f, 0f, 0)
                .translate(this.getPart("rightarm"), 81, "easeInOutSine", 0f, 0f, 0f)
                .rotate(this.getPart("rightarm"), 81, "easeInOutSine", 0, 0, 0)

                .end();
    }

    /**
     * Draws the right arm, left arm, gun body with optional clip, hammer and muzzle flash, in that
     * order. All of them share the recoil, all, breath, aim and sprint transforms set first, and
     * each inner block adds only the part offsets for what it draws.
     */
    @Override
    public void render(LocalPlayer player, ItemStack stack, MultiBufferSource bufferSource, MultiBufferSource.BufferSource buffer, PoseStack matrix, int combinedLight) {
        matrix.m_85836_();

        // easeOutBack goes to shootAndRecoilTransformation; a separate easeOutExpo easing is
        // fetched later for the hammer.
        Easing easing = EasingHandler.INSTANCE.getEasing("easeOutBack");

        this.shootAndRecoilTransformation(matrix, easing);

        // This gun's cooldown progress drives both the recoil lerp here and the hammer offset
        // further down.
        float shootProgress = this.client.getCooldownsHandler().getCooldownPercent(this.gun, 0f);
        this.lerpToTransform("recoil", matrix, shootProgress);
        // When shouldRenderDefault is true, the recoil part is applied in full on top of the lerp
        // above.
        if (this.client.shouldRenderDefault())
            this.traslateRotate("recoil", matrix);
        this.traslateRotate("all", matrix);

        this.breath(matrix, 0.01f);

        this.lerpToTransform("aim", matrix, this.client.getAimHandler().getProgress(stack.m_41720_()));
        this.lerpToTransform("sprint", matrix, this.client.getSprintHandler().getProgress(stack.m_41720_()));

        // RIGHT ARM
        matrix.m_85836_();
        // The right arm takes rightarmhammer, rightarmgun and rightarmgunpump before its own part,
        // so animating any of those moves the arm together with the gun or hammer that shares it.
        this.traslateRotate("rightarmhammer", matrix);
        this.traslateRotate("rightarmgun", matrix);
        this.traslateRotate("rightarmgunpump", matrix);
        this.traslateRotate("rightarm", matrix);
        RenderHelper.renderPlayerArm(matrix, bufferSource, combinedLight, 0, 0, HumanoidArm.RIGHT, this.client.playerRenderer);
        matrix.m_85849_();

        // LEFT ARM
        matrix.m_85836_();
        // The left arm shares leftarmgun with the gun body and hammer, and shares leftarmhammer
        // with the hammer.
        this.traslateRotate("leftarmgun", matrix);
        this.traslateRotate("leftarmhammer", matrix);
        this.traslateRotate("leftarm", matrix);
        RenderHelper.renderPlayerArm(matrix, bufferSource, combinedLight, 0, 0, HumanoidArm.LEFT, this.client.playerRenderer);
        matrix.m_85849_();

        // GUN BASE

        matrix.m_85836_();
        // The gun body takes both arm-gun parts and the pump but neither hammer part, so
        // rightarmhammer and leftarmhammer move an arm and the hammer while the body stays still.
        this.traslateRotate("leftarmgun", matrix);
        this.traslateRotate("rightarmgun", matrix);
        this.traslateRotate("rightarmgunpump", matrix);
        this.traslateRotate("gun", matrix);

        RenderHelper.renderItem(matrix, stack, bufferSource, combinedLight);

        // The clip model is drawn in the gun body's frame whenever id is set, textured from the
        // block atlas, with BakedModelHandler supplying the model for that id.
        if (id != null) {
            VertexConsumer vertexConsumer = ItemRenderer.m_115211_(bufferSource, RenderType.m_110470_(new ResourceLocation("minecraft:textures/atlas/blocks.png")), true, stack.m_41790_());
            RenderHelper.renderModelLists(BakedModelHandler.INSTANCE.getModelForId(id), stack, combinedLight,
                    OverlayTexture.f_118083_, matrix, vertexConsumer);
        }

        matrix.m_85849_();

        // Hammer

        matrix.m_85836_();
        easing = EasingHandler.INSTANCE.getEasing("easeOutExpo");

        // Hammer kick from the eased cooldown progress. For an eased value of 1, y is -sin(0.015)
        // ≈ -0.015 and z is sin(0.15) ≈ 0.149; at 0 both are 0.
        matrix.m_85837_(0, -Math.sin(easing.get(shootProgress) * 0.015f), Math.sin(easing.get(shootProgress) * 0.15f));

        // Applies every part the arms and gun body use, plus hammer itself, so the hammer follows
        // the gun body and both hammer parts.
        this.traslateRotate("leftarmgun", matrix);
        this.traslateRotate("leftarmhammer", matrix);

        this.traslateRotate("rightarmhammer", matrix);
        this.traslateRotate("rightarmgun", matrix);
        this.traslateRotate("rightarmgunpump", matrix);
        this.traslateRotate("gun", matrix);
        this.traslateRotate("hammer", matrix);

        RenderHelper.renderSpecial(matrix, stack, bufferSource, combinedLight, "oldguns:special/sks_hammer");

        matrix.m_85849_();

        // The muzzle flash uses only the outer transform, outside the per-part blocks.
        this.muzzleFlash(matrix, buffer);

        matrix.m_85849_();
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (animation == this.RELOADWITHCLIP) {
            // Up to 5 - bullets rounds move from the clip canReload found, the first one, into the gun.
            LocalPlayer player = Minecraft.m_91087_().f_91074_;
            // Example: a gun at 1 and a clip at 10 give moved = min(4, 10) = 4. The clip slot is
            // sent -4 and slot f_35977_ is sent +4, as two separate AddBulletsMessage sends.
            int clipSlot = InventoryUtils.getIndexForItem(player, ItemRegistries.AmmoClip.get());
            int moved = Math.min(5 - NBTUtils.getBullets(player.m_21205_()), NBTUtils.getBullets(player.m_150109_().m_8020_(clipSlot)));
            OldGuns.channel.sendToServer(new AddBulletsMessage(new int[]{clipSlot, -moved}));
            OldGuns.channel.sendToServer(new AddBulletsMessage(new int[]{player.m_150109_().f_35977_, moved}));
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationTick(Animation animation, float oldTick, float newTick) {
        // Events match on exact newTick values, so each one fires only on a tick equal to its
        // number.
        Animation currentAnimation = this.animator.getAnimation();
        if (currentAnimation == this.HIT) {
            // During HIT, the SWING sound plays at tick 8, and MeleeHelper.hit runs with 7 two
            // ticks later.
            if (newTick == 8)
                Utils.playSoundOnServer(SoundRegistries.SWING.get());
            else if (newTick == 10)
                MeleeHelper.hit(this.client, 7);
        } else if (currentAnimation == this.SHOOT) {
            // The two SHOOT sounds fall on either side of the rightarmhammer move keyed at tick
            // 40.
            if (newTick == 33)
                Utils.playSoundOnServer(SoundRegistries.KARKBACK.get());
            else if (newTick == 47)
                Utils.playSoundOnServer(SoundRegistries.KARKFORWARD.get());
        } else if (currentAnimation == this.RELOAD) {
            // One big bullet is loaded per pass of the loop (keyframes 70 to 95), at tick 90 of the
            // first pass, as in AmmoClipModel.
            if (isRepTick(70, 90, newTick, 95, this.RELOAD.getCycles() + 1)) {
                // BigBullet is looked up again on each pass rather than taken from canReload's
                // search.
                int index = InventoryUtils.getIndexForItem(Minecraft.m_91087_().f_91074_, ItemRegistries.BigBullet.get());
                // With a bullet found, the gun gains one round through ReloadUnloadUtils.addBullet
                // and the server is asked to consume one from that slot. With none left (-1),
                // quitAnimation stops the reload.
                if (index != -1) {
                    ReloadUnloadUtils.addBullet();
                    OldGuns.channel.sendToServer(new ConsumeItemMessage(new int[]{index, 1}));
                } else {
                    quitAnimation();
                }
            }
        }
    }

    @Override
    public List<Animation> getAnimations() {
        // List.of rejects null elements, so calling this before initAnimations has assigned all
        // five throws NullPointerException.
        return List.of(LOOK, HIT, RELOAD, RELOADWITHCLIP, SHOOT);
    }

    @Override
    public boolean canShoot(LocalPlayer player) {
        // && binds tighter than ||. The first branch needs enough bullets, no animation and no
        // cooldown. The second needs the m_7500_ check, no cooldown and no animation, and skips
        // the bullet count.
        return this.enoughBullets() && this.animationIsNull() && !this.cooldown(player) || player.m_7500_() && !this.cooldown(player) && this.animationIsNull();
    }

    @Override
    public void afterShoot(LocalPlayer player) {
        // canShoot requires animationIsNull, so no further shot passes while SHOOT is set.
        animator.setAnimation(this.SHOOT);
        animator.play();
    }

    @Override
    public void cooldownFinished(LocalPlayer player) {

    }
}
