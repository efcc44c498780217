/*
 * Drives the first-person view of one gun on the client: it defines named model parts with rest
 * offsets, builds five keyframed animations over those parts, draws the arms, gun, hammer and an
 * optional magazine each frame, and asks the server to swap or remove the magazine when a reload
 * or mag-out animation ends. initAnimations looks up parts by name through getPart, so every part
 * it names has to be added by initParts first. reload picks one of two reload animations from the
 * held stack's magazine NBT and hands it to the inherited animator; onAnimationEnd then sends a
 * SwapMagMessage and refreshes the baked model of the hand stack. render reads the shot cooldown,
 * aim progress and sprint progress from the client handlers and composes part transforms on one
 * PoseStack.
 */
package com.jg.oldguns.client.model.itemmodel.guns;

import com.jg.oldguns.OldGuns;
import com.jg.oldguns.client.animation.Animation;
import com.jg.oldguns.client.animation.Easing;
import com.jg.oldguns.client.handler.ClientHandler;
import com.jg.oldguns.client.handler.handlers.EasingHandler;
import com.jg.oldguns.client.model.BakedModelHandler;
import com.jg.oldguns.client.model.itemmodel.AbstractGunModel;
import com.jg.oldguns.client.model.itemmodel.JgModelPart;
import com.jg.oldguns.client.model.player.JgHumanoidModel;
import com.jg.oldguns.client.render.RenderHelper;
import com.jg.oldguns.network.SwapMagMessage;
import com.jg.oldguns.registries.ItemRegistries;
import com.jg.oldguns.utils.InventoryUtils;
import com.jg.oldguns.utils.NBTUtils;
import com.jg.oldguns.utils.Utils;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

/**
 * Keeps each animation in a field so that reload, the getters and onAnimationEnd can pick them and
 * compare them by identity.
 */
public class AsValModel extends AbstractGunModel {

    /**
     * These five fields stay null until initAnimations assigns them, so the getters below return
     * null before that call.
     */
    Animation LOOK;
    Animation HIT;
    Animation RELOAD_WITH_MAG;
    Animation RELOAD_NO_MAG;
    /**
     * onAnimationEnd compares against this exact instance to decide that the magazine is removed
     * rather than swapped.
     */
    Animation MAGOUT;


    /**
     * The body only passes client on; nothing here builds parts or animations, which initParts and
     * initAnimations fill in.
     */
    public AsValModel(ClientHandler client) {
        super(client);
    }

    @Override
    public JgHumanoidModel.ArmPose getArmPose(ItemStack stack) {
        // The same pose is returned for every stack, loaded or not.
        return JgHumanoidModel.ArmPose.CROSSBOW_HOLD;
    }

    /**
     * Left empty, so the model is left as it is for every pose and arm.
     */
    @Override
    public <T extends LivingEntity> void handleArmPose(JgHumanoidModel.ArmPose pose, ItemStack stack, JgHumanoidModel<T> model, HumanoidArm arm) {
    }

    @Override
    public boolean canReload(LocalPlayer player) {
        // A result of -1 means no ASVALMAG was found, so a reload is allowed only while at least
        // one such magazine is in the inventory.
        return InventoryUtils.getIndexForItem(player, ItemRegistries.ASVALMAG.get()) != -1;
    }

    /**
     * The choice reads the main-hand stack through m_21205_, not any stack passed in;
     * RELOAD_NO_MAG runs to keyframe 105 against 70 for RELOAD_WITH_MAG because it adds hammer and
     * pump motion after the magazine goes in.
     */
    @Override
    public void reload(LocalPlayer player) {
        // An empty mag path means no magazine is loaded
        if (NBTUtils.getMagPath(player.m_21205_()).equals("")){
            // setAnimation comes before play so that the animation just chosen is the one started.
            animator.setAnimation(RELOAD_NO_MAG);
            animator.play();
        } else {
            animator.setAnimation(RELOAD_WITH_MAG);
            animator.play();
        }
    }

    @Override
    public Animation getLookAnimAnimation(LocalPlayer player) {
        // Returns the shared LOOK instance whatever the player, or null before initAnimations.
        return LOOK;
    }

    @Override
    public Animation getKickbackAnimAnimation(LocalPlayer player) {
        // HIT is used as the kickback animation for every player.
        return HIT;
    }

    @Override
    public Animation getMagOutAnimation(LocalPlayer player) {
        // MAGOUT is the animation that later leads onAnimationEnd to send -1.
        return MAGOUT;
    }

    @Override
    public void initParts() {
        // Each part is a name followed by six values; the names here are the keys that getPart,
        // lerpToTransform and traslateRotate look up, so renaming a part means changing the same
        // string in initAnimations and render too.
        addPart(new JgModelPart("aim", -0.35600054f, 0.48200005f, 0.42599744f, -0.06981328f, -0.03490658f, 0));
addPart(new JgModelPart("all", -0.3799999f, 0.16f, 0.41999987f, 0, 0, 0));
addPart(new JgModelPart("gun", 0.9779988f, -0.9379997f, -1.34999f, 0.06981317f, 0.034906585f, 0));
// Parts given all zeros add no offset at rest; they exist so animations can move them by name, as
// with hammer, mag and the pump.
addPart(new JgModelPart("gunwithhammer", 0, 0, 0, 0, 0, 0));
addPart(new JgModelPart("hammer", 0, 0, 0, 0, 0, 0));
addPart(new JgModelPart("leftarm", -0.12000007f, -0.2f, -0.5799997f, 0, -1.2217312f, 0));
addPart(new JgModelPart("leftarmgun", 0, 0, 0, 0, 0, 0));
addPart(new JgModelPart("leftarmmag", 0, 0, 0, 0, 0, 0));
addPart(new JgModelPart("mag", 0, 0, 0, 0, 0, 0));
addPart(new JgModelPart("muzzle", 0.65999967f, -0.49999982f, -2.2799983f, 0, 0, 0));
// Used twice in render: blended by shot cooldown progress, and applied in full when
// shouldRenderDefault is true.
addPart(new JgModelPart("recoil", 0, -0.0020000003f, 0.07200022f, 0, 0, 0));
addPart(new JgModelPart("recoilaccumulation", 0, 0, 0.22000001f, 0, 0, 0));
addPart(new JgModelPart("rightarm", 0.040000014f, -0.23999998f, -0.1399999f, -0.52359873f, 0.17453296f, 0.6981318f));
addPart(new JgModelPart("rightarmgun", 0, 0, 0, 0, 0, 0));
addPart(new JgModelPart("rightarmgunpump", 0, 0, 0, 0, 0, 0));
// Target transform that render blends toward by sprint progress, as aim is blended by aim
// progress.
addPart(new JgModelPart("sprint", 1.0799993f, 0.28f, -0.11999998f, -0.24434608f, 0.9075716f, 0));

    }
    /**
     * Each Animation is built by chaining translate and rotate keyframes, each with a part, a
     * keyframe position, an easing name and three values, then closed with end. A part given the
     * same values at two positions holds still between them.
     */
    @Override
    public void initAnimations() {
        // LOOK starts and ends every part it moves at zero. It reaches one pose at 10, holds it
        // through 40, moves to a second pose at 50, holds that through 80 and returns to rest at
        // 90.
        LOOK = new Animation("Look")
                .translate(getPart("rightarmgun"), 0, "easeInOutSine", 0, 0, 0)
        .rotate(getPart("rightarmgun"), 0, "easeInOutSine", 0, 0, 0)
        .translate(getPart("leftarm"), 0, "easeInOutSine", 0, 0, 0)
        .translate(getPart("rightarmgun"), 10, "easeInOutSine", 0f, -0.5399998f, 0.55999976f)
        .rotate(getPart("rightarmgun"), 10, "easeInOutSine", 0.593412f, 0, 0)
        .translate(getPart("leftarm"), 10, "easeInOutSine", -0.3799999f, 0.26000002f, 0.5199998f)
        .translate(getPart("rightarmgun"), 40, "easeInOutSine", 0f, -0.5399998f, 0.55999976f)
        .rotate(getPart("rightarmgun"), 40, "easeInOutSine", 0.593412f, 0, 0)
        .translate(getPart("leftarm"), 40, "easeInOutSine", -0.3799999f, 0.26000002f, 0.5199998f)
        .translate(getPart("rightarmgun"), 50, "easeInOutSine", 0.9999994f, -1.2399992f, 0.32f)
        .rotate(getPart("rightarmgun"), 50, "easeInOutSine", 0.593412f, 1.047198f, 0.7330384f)
        .translate(getPart("leftarm"), 50, "easeInOutSine", -0.69999963f, 0.35999992f, 0.57999974f)
        .translate(getPart("rightarmgun"), 80, "easeInOutSine", 0.9999994f, -1.2399992f, 0.32f)
        .rotate(getPart("rightarmgun"), 80, "easeInOutSine", 0.593412f, 1.047198f, 0.7330384f)
        .translate(getPart("leftarm"), 80, "easeInOutSine", -0.69999963f, 0.35999992f, 0.57999974f)
        .translate(getPart("rightarmgun"), 90, "easeInOutSine", 0, 0, 0)
        .rotate(getPart("rightarmgun"), 90, "easeInOutSine", 0, 0, 0)
        .translate(getPart("leftarm"), 90, "easeInOutSine", 0, 0, 0).end();




        // HIT moves the arms with "empty" easing in short steps of three to five positions, and
        // turns the gun part about 3.07 around its second axis between 17 and 35. Every part is
        // back at zero by 52, so the view matches the rest pose once it ends.
        HIT = new Animation("Hit")
                .translate(getPart("leftarm"), 0, "easeInOutSine", 0, 0, 0)
                .translate(getPart("rightarm"), 0, "easeInOutSine", 0, 0, 0)
                .translate(getPart("all"), 0, "easeInOutSine", 0, 0, 0)
                .rotate(getPart("all"), 0, "easeInOutSine", 0, 0, 0)
                .translate(getPart("gun"), 0, "easeInOutSine", 0, 0, 0)
                .rotate(getPart("gun"), 0, "easeInOutSine", 0, 0, 0)

                .translate(getPart("leftarm"), 3, "empty", -0.176f, 0.059999995f, -0.06400008f)
                .translate(getPart("rightarm"), 3, "empty", -0.016000006f, -0.02f, -0.016000004f)
                
                .translate(getPart("leftarm"), 6, "empty", -0.35699993f, 0.04f, 0.1619998f)
                .translate(getPart("rightarm"), 6, "empty", -0.07200001f, -0.04f, 0.047999993f)
                .translate(getPart("leftarm"), 9, "empty", -0.47133315f, 0.059999995f, 0.44133306f)
                .translate(getPart("rightarm"), 9, "empty", -0.034666687f, -0.07333332f, -0.08133335f)
                .translate(getPart("leftarm"), 12, "empty", -0.24566664f, 0.0f, 0.5106664f)
                .translate(getPart("rightarm"), 12, "empty", 0.052666664f, -0.03666667f, -0.3006667f)
                .translate(getPart("leftarm"), 17, "empty", -0.059999995f, 0.05999998f, 0.39999992f)
                .translate(getPart("rightarm"), 17, "empty",  -0.07999999f, 0.02f, -0.28f)


                .translate(getPart("all"), 17, "easeInOutSine", 0, 0, 0)
                .rotate(getPart("all"), 17, "easeInOutSine", 0, 0, 0)
                .translate(getPart("gun"), 17, "easeInOutSine", -0.6399997f, 0f, -0.43999985f)
                .rotate(getPart("gun"), 17, "easeInOutSine", 0, 3.071775f, 1.8626451E-8f)
                .translate(getPart("all"), 22, "easeInOutSine", -0.13999997f, 0, 0.5399998f)
                .rotate(getPart("all"), 22, "easeInOutSine", 0, 0, 0)
                
                .translate(getPart("leftarm"), 27, "empty", -0.09907424f, 0.09999999f, 0.2759884f)
                .translate(getPart("rightarm"), 27, "empty", -0.09907424f, 0.02f, -0.4985597f)
                .translate(getPart("all"), 27, "easeInOutBack", 2.2351742E-8f, -0.20000002f, 0.28000003f)
                .rotate(getPart("all"), 27, "easeInOutBack", 0.2792527f, 0.10471975f, 0)
                .translate(getPart("gun"), 27, "easeInOutSine", -0.63670814f, 0f, -0.4377369f)
                .rotate(getPart("gun"), 27, "easeInOutSine", 0, 3.0559766f, 1.8530654E-8f)

                .translate(getPart("leftarm"), 35, "empty", -0.09907424f, 0.09999999f, 0.2759884f)
                .translate(getPart("rightarm"), 35, "empty", -0.09907424f, 0.02f, -0.4985597f)
                .translate(getPart("all"), 35, "empty", 2.2351742E-8f, -0.20000002f, 0.28000003f)
                .rotate(getPart("all"), 35, "empty", 0.2792527f, 0.10471975f, 0)
                .translate(getPart("gun"), 35, "easeInOutSine", -0.63670814f, 0f, -0.4377369f)
                .rotate(getPart("gun"), 35, "easeInOutSine", 0, 3.0559766f, 1.8530654E-8f)

                .translate(getPart("leftarm"), 39, "empty", -0.1909351f, 0.04f, 0.46738505f)
                .translate(getPart("rightarm"), 39, "empty", -0.010935107f, 0f, -0.38367668f)

                .translate(getPart("leftarm"), 43, "empty", -0.67132205f, 0.09999999f, 0.34355932f)
                .translate(getPart("rightarm"), 43, "empty", 0.049154878f, -0.02f, -0.081291996f)

                .translate(getPart("leftarm"), 47, "empty", -0.3304411f, 0.08f, -0.0022914708f)
                .translate(getPart("rightarm"), 47, "empty", -0.07393864f, 0f, 0.04920852f)

                .translate(getPart("leftarm"), 52, "easeInOutSine", 0, 0, 0)
                .translate(getPart("rightarm"), 52, "easeInOutSine", 0, 0, 0)
                .translate(getPart("all"), 52, "easeInOutSine", 0, 0, 0)
                .rotate(getPart("all"), 52, "easeInOutSine", 0, 0, 0)
                .translate(getPart("gun"), 52, "easeInOutSine", 0, 0, 0)
                .rotate(getPart("gun"), 52, "easeInOutSine", 0, 0, 0).end();


        // The magazine motion is the leftarmmag part, held at one offset at 20, 40 and 50 and back
        // at zero by 60. Every part ends at zero at 70, which matters because onAnimationEnd swaps
        // the magazine only then.
        RELOAD_WITH_MAG = new Animation("Reload with mag")
                .translate(getPart("leftarm"), 0, "empty", 0, 0, 0)
                .translate(getPart("rightarmgun"), 0, "empty", 0, 0, 0)
                .rotate(getPart("rightarmgun"), 0, "empty", 0, 0, 0)
                .translate(getPart("hammer"), 0, "empty", 0, 0, 0)
                .translate(getPart("rightarmgunpump"), 0, "empty", 0, 0, 0)
                .translate(getPart("leftarmmag"), 0, "empty", 0, 0, 0)

                .translate(getPart("rightarmgunpump"), 8, "empty", 0, 0, 0)
                .translate(getPart("leftarm"), 10, "easeInOutSine", 0.11999998f, 0, 0.31999996f)
                .translate(getPart("rightarmgun"), 10, "easeInOutSine", 0.33999994f, 0.29999998f, 0.059999995f)
                .rotate(getPart("rightarmgun"), 10, "easeInOutSine", 0, 0, -0.34906584f)
                .translate(getPart("leftarmmag"), 10, "easeInOutSine", 0, 0, 0)

                .translate(getPart("rightarmgunpump"), 12, "empty", 0, -0.02f, 0)

                .translate(getPart("rightarmgunpump"), 16, "empty", 0, 0, 0)

                .translate(getPart("leftarmmag"), 20, "empty", -0.57999974f, -0.43999985f, 0)
                .translate(getPart("leftarmmag"), 40, "empty", -0.57999974f, -0.43999985f, 0)
                .translate(getPart("leftarmmag"), 50, "empty", -0.57999974f, -0.43999985f, 0)

                .translate(getPart("rightarmgunpump"), 58, "empty", 0, 0, 0)

                .translate(getPart("leftarm"), 60, "easeInCirc", 0.11999998f, 0, 0.31999996f)
                .translate(getPart("rightarmgun"), 60, "easeInCirc", 0.33999994f, 0.29999998f, 0.059999995f)
                .rotate(getPart("rightarmgun"), 60, "easeInCirc", 0, 0, -0.34906584f)
                .translate(getPart("leftarmmag"), 60, "easeInCirc", 0, 0, 0)

                .translate(getPart("rightarmgunpump"), 62, "empty", -1.6067606E-6f, 0.019349994f, 1.21451365E-8f)
                .translate(getPart("rightarmgunpump"), 66, "empty", 0, 0, 0)



                .translate(getPart("leftarm"), 70, "easeInOutSine", 0, 0, 0)
                .translate(getPart("rightarmgun"), 70, "easeInOutSine", 0, 0,0)
                .rotate(getPart("rightarmgun"), 70, "easeInOutSine",0,0,0)
                .translate(getPart("rightarmgunpump"), 70, "easeInOutSine", 0, 0, 0)
                .translate(getPart("leftarmmag"), 70, "easeInOutSine", 0, 0, 0)

                .end();
        // Shares the first 66 positions of the mag swap with RELOAD_WITH_MAG, but the left arm
        // drops at 20 instead of moving in at 10. It then adds a second stage: the hammer part
        // goes to 0.12 on z at 80, holds through 87 and returns by 92, while the right hand turns
        // and the left arm moves. Everything is at zero at 105.
        RELOAD_NO_MAG = new Animation("Reload no mag")
                .translate(getPart("rightarmgun"), 0, "empty", 0, 0, 0)
                .rotate(getPart("rightarmgun"), 0, "empty", 0, 0, 0)
                .translate(getPart("hammer"), 0, "empty", 0, 0, 0)
                .translate(getPart("rightarmgunpump"), 0, "empty", 0, 0, 0)
                .translate(getPart("leftarm"), 0, "empty", 0, 0, 0)
                .translate(getPart("leftarmmag"), 0, "empty", 0, 0, 0)

                .translate(getPart("rightarmgunpump"), 8, "empty", -4.9438328E-5f, 0, 3.7369318E-7f)
                .translate(getPart("rightarmgun"), 10, "easeInCirc", 0.33999994f, 0.29999998f, 0.059999995f)
                .rotate(getPart("rightarmgun"), 10, "easeInCirc", 0, 0, -0.34906584f)
                .translate(getPart("leftarm"), 10, "empty", 0, 0, 0)
                .translate(getPart("leftarmmag"), 10, "easeInCirc", 0, 0, 0)

                .translate(getPart("rightarmgunpump"), 12, "empty", -4.9438328E-5f, -0.02f, 3.7369318E-7f)

                .translate(getPart("rightarmgunpump"), 16, "empty", 0, 0, 0)

                .translate(getPart("leftarm"), 20, "empty", -0.073137075f, -0.29999998f, 0.018301105f)
                .translate(getPart("leftarmmag"), 20, "empty", -0.57999974f, -0.43999985f, 0)

                .translate(getPart("leftarmmag"), 40, "empty", -0.57999974f, -0.43999985f, 0)
                .translate(getPart("leftarmmag"), 50, "empty", -0.57999974f, -0.43999985f, 0)

                .translate(getPart("rightarmgunpump"), 58, "empty", 0, 0, 0)
                .translate(getPart("rightarmgun"), 60, "easeInCirc", 0.33999994f, 0.29999998f, 0.059999995f)
                .rotate(getPart("rightarmgun"), 60, "easeInCirc", 0, 0, -0.34906584f)
                .translate(getPart("leftarm"), 60, "easeInCirc", 0.11999998f, 0, 0.31999996f)
                .translate(getPart("leftarmmag"), 60, "easeInCirc", 0, 0, 0)

                .translate(getPart("rightarmgunpump"), 62, "empty", -1.6067606E-6f, 0.019349994f, 1.21451365E-8f)
                .translate(getPart("rightarmgunpump"), 66, "empty", 0, 0, 0)


                .translate(getPart("rightarmgun"), 70, "empty", -0.4935999f, -0.73199964f, 0.05759999f)
                .rotate(getPart("rightarmgun"), 70, "empty", 0, 0, 0.81681436f)
                .translate(getPart("hammer"), 70, "empty", 0, 0, 0)
                .translate(getPart("leftarm"), 70, "empty", -0.30374002f, 0.13999999f, 0.29249984f)
                .translate(getPart("rightarmgunpump"),78,"empty", 0,0,0)

                .translate(getPart("hammer"), 80, "easeInBack", 0, 0, 0.11999998f)
                .translate(getPart("rightarmgunpump"), 80, "empty", -4.4199965E-8f, 0.0005322937f, 0.02f)
                .translate(getPart("leftarm"), 80, "easeInBack", -0.3048f, 0.11999998f, 0.38719985f)


                .translate(getPart("hammer"), 85, "empty", 0, 0, 0.11999998f)
                .translate(getPart("rightarmgunpump"), 85, "empty", 0, 0, 0)
                .translate(getPart("leftarm"), 85, "empty", -0.3048f, 0.11999998f, 0.38719985f)

                .translate(getPart("hammer"), 87, "empty", 0, 0, 0.11999998f)

                .translate(getPart("hammer"), 92, "empty", 0, 0, 0)

                .translate(getPart("rightarmgun"), 95, "empty", -0.4935999f, -0.73199964f, 0.05759999f)
                .rotate(getPart("rightarmgun"), 95, "empty", 0, 0, 0.81681436f)
                .translate(getPart("leftarm"), 95, "easeOutBack", -0.5447998f, 0.11999998f, 0.38719985f)



                .translate(getPart("rightarmgun"), 105, "empty", 0, 0, 0)
                .rotate(getPart("rightarmgun"), 105, "empty", 0, 0, 0)
                .translate(getPart("hammer"), 105, "empty", 0, 0, 0)
                .translate(getPart("leftarm"), 105, "empty", 0, 0, 0)
                .translate(getPart("leftarmmag"), 105, "empty", 0, 0, 0)

                .end();



        // MAGOUT brings the magazine offset out at 20 and returns every part to zero by 30, much
        // shorter than either reload.
        MAGOUT = new Animation("Mag out")
                .translate(getPart("hammer"), 0, "empty", 0, 0, 0)
                .translate(getPart("rightarmgunpump"), 0, "empty", 0, 0, 0)
                .translate(getPart("leftarmmag"), 0, "empty", 0, 0, 0)
                .translate(getPart("rightarmgun"), 0, "empty", 0, 0, 0)
                .rotate(getPart("rightarmgun"), 0, "empty", 0, 0, 0)
                .translate(getPart("leftarm"), 0, "empty", 0, 0, 0)

                .translate(getPart("rightarmgunpump"), 8, "empty", 0, 0, 0)
                .translate(getPart("leftarmmag"), 10, "easeInOutSine", 0, 0, 0)
                .translate(getPart("rightarmgun"), 10, "easeInOutSine", 0.33999994f, 0.29999998f, 0.059999995f)
                .rotate(getPart("rightarmgun"), 10, "easeInOutSine", 0, 0, -0.34906584f)
                .translate(getPart("leftarm"), 10, "easeInOutSine", 0.11999998f, 0, 0.31999996f)

                .translate(getPart("rightarmgunpump"), 12, "empty", 0, -0.02f, 0)

                .translate(getPart("rightarmgunpump"), 16, "empty", 0, 0, 0)

                .translate(getPart("hammer"), 20, "empty", 0, 0, 0)
                .translate(getPart("rightarmgunpump"), 20, "empty", 0, 0, 0)
                .translate(getPart("leftarmmag"), 20, "empty", -0.57999974f, -0.43999985f, 0)
                .translate(getPart("rightarmgun"), 20, "easeInOutSine", 0.33999994f, 0.29999998f, 0.059999995f)
                .rotate(getPart("rightarmgun"), 20, "easeInOutSine", 0, 0, -0.34906584f)
                .translate(getPart("leftarm"), 20, "easeInOutSine", 0.11999998f, 0, 0.31999996f)

                .translate(getPart("hammer"), 30, "easeInOutSine", 0, 0, 0)
                .translate(getPart("rightarmgunpump"), 30, "easeInOutSine", 0, 0, 0)
                .translate(getPart("leftarmmag"), 30, "easeInOutSine", 0, 0, 0)
                .translate(getPart("leftarmmag"), 30, "easeInOutSine", 0, 0, 0)
                .translate(getPart("leftarmmag"), 30, "easeInOutSine", 0, 0, 0)
                .translate(getPart("rightarmgun"), 30, "easeInOutSine", 0, 0, 0)
                .rotate(getPart("rightarmgun"), 30, "easeInOutSine", 0, 0, 0)
                .translate(getPart("leftarm"), 30, "easeInOutSine", 0, 0, 0)

                .end();

    }

    /**
     * Sets up a shared frame of recoil, "all", breath, aim and sprint, then draws the right arm,
     * left arm, gun, hammer and, when loaded, the magazine, each in its own push and pop, then the
     * muzzle flash inside the shared frame.
     */
    @Override
    public void render(LocalPlayer player, ItemStack stack, MultiBufferSource buffer, MultiBufferSource.BufferSource impl, PoseStack matrix, int light) {
        // This call pairs with the final pop. Every inner block below opens and closes its
        // own pair, so each part chain starts from the shared recoil, aim and sprint frame.
        matrix.m_85836_();

        // This easing is only for shootAndRecoilTransformation. The hammer below swaps in a
        // different easing.
        Easing easing = EasingHandler.INSTANCE.getEasing("easeInOutSine");
        // Runs before every part transform, so whatever it applies wraps all that is drawn below.
        shootAndRecoilTransformation(matrix, easing);

        // This one value drives both the recoil blend here and the hammer kick below.
        float shootProgress = client.getCooldownsHandler().getCooldownPercent(gun, 0);
        // PoseStack transforms act in the frame of the ones before them, so recoil goes on first
        // and "all", aim and sprint then act inside the recoiled frame.
        lerpToTransform("recoil", matrix, shootProgress);
        // When shouldRenderDefault is true, the full recoil part is added on top of the cooldown
        // blend.
        if (client.shouldRenderDefault()) {
            traslateRotate("recoil", matrix);
        }
        // The "all" part is what HIT moves to shift and tilt the whole view between positions 22
        // and 52.
        traslateRotate("all", matrix);
        breath(matrix, 0.01F);
        // Aim and sprint progress are both looked up by the held item taken from stack.m_41720_().
        lerpToTransform("aim", matrix, client.getAimHandler().getProgress(stack.m_41720_()));
        lerpToTransform("sprint", matrix, client.getSprintHandler().getProgress(stack.m_41720_()));

        // The right arm follows rightarmgun and the pump part first, so animations that move those
        // also carry the arm with them.
        matrix.m_85836_();
        traslateRotate("rightarmgun", matrix);
        traslateRotate("rightarmgunpump", matrix);
        traslateRotate("rightarm", matrix);
        RenderHelper.renderPlayerArm(matrix, buffer, light, 0, 0, HumanoidArm.RIGHT, client.playerRenderer);
        matrix.m_85849_();
        // leftarmmag is in the left arm's chain, so when the reloads move it to its offset at 20
        // the left hand moves with the magazine.
        matrix.m_85836_();
        traslateRotate("leftarmgun", matrix);
        traslateRotate("leftarmmag", matrix);
        traslateRotate("leftarm", matrix);
        RenderHelper.renderPlayerArm(matrix, buffer, light, 0, 0, HumanoidArm.LEFT, client.playerRenderer);
        matrix.m_85849_();
        // The gun body follows both gun-holding parts but not leftarmmag, so the magazine motion
        // in the reloads leaves the body in place.
        matrix.m_85836_();
        traslateRotate("leftarmgun", matrix);
        traslateRotate("rightarmgun", matrix);
        traslateRotate("rightarmgunpump", matrix);
        traslateRotate("gun", matrix);
        RenderHelper.renderItem(matrix, stack, buffer, light);

        matrix.m_85849_();
        // The hammer's own push and pop keeps the cooldown offset from reaching the gun or
        // magazine drawn around it.
        matrix.m_85836_();
        // Hammer kicks back along z with the shot cooldown
        easing = EasingHandler.INSTANCE.getEasing("easeOutExpo");
        // The hammer offset is applied before the part chain, so it moves along the outer z axis
        // rather than the gun's rotated one. It reuses the shot cooldown progress from above.
        // If the easing returns 0 there is no offset; if it returns 1 the offset is sin(0.15) ≈
        // 0.149.
        matrix.m_85837_(0,0,Math.sin(easing.get(shootProgress)*0.15f));
        // The hammer repeats the gun's chain and adds gunwithhammer and hammer, so the hammer
        // keyframes in RELOAD_NO_MAG move only this model.
        traslateRotate("leftarmgun", matrix);
        traslateRotate("rightarmgun", matrix);
        traslateRotate("rightarmgunpump", matrix);
        traslateRotate("gun", matrix);
        traslateRotate("gunwithhammer", matrix);
        traslateRotate("hammer", matrix);

        RenderHelper.renderSpecial(matrix, stack, buffer, light, "oldguns:special/asval_hammer");
        matrix.m_85849_();

        // Whether the magazine is drawn comes from the stack given to render, while reload reads
        // the main-hand stack. A new ASVALMAG stack is made each frame to draw it.
        if (!NBTUtils.getMagPath(stack).equals("")) {
            // The chain adds leftarmmag and mag to the gun's chain, so the drawn magazine follows
            // both the gun and the left hand during a reload.
            matrix.m_85836_();
            traslateRotate("leftarmgun", matrix);
            traslateRotate("leftarmmag", matrix);
            traslateRotate("rightarmgun", matrix);
            traslateRotate("rightarmgunpump", matrix);
            traslateRotate("gun", matrix);
            traslateRotate("mag", matrix);
            RenderHelper.renderMag(matrix, new ItemStack(ItemRegistries.ASVALMAG.get()), buffer, light);
            matrix.m_85849_();
        }

        // Drawn inside the shared frame, so the flash moves with recoil, aim and sprint but not
        // with the gun part chain.
        muzzleFlash(matrix, impl);
        // Closes the frame pushed at the start of render and leaves the stack as it was on entry.
        matrix.m_85849_();
    }

    /**
     * The index is looked up again when the animation ends, not when it started, so if the last
     * magazine left the inventory meanwhile the message carries -1, the same value MAGOUT sends.
     * The baked model is refreshed after every animation, LOOK and HIT included.
     */
    @Override
    public void onAnimationEnd(Animation anim) {
        // A reload puts the first AS Val mag of the inventory in the gun and the mag that was in back
        // in the inventory; MAGOUT takes the mag out.
        if (anim == RELOAD_WITH_MAG || anim == RELOAD_NO_MAG) {
            OldGuns.channel.sendToServer(new SwapMagMessage(InventoryUtils.getIndexForItem(Minecraft.m_91087_().f_91074_, ItemRegistries.ASVALMAG.get())));
        } else if (anim == MAGOUT) {
            OldGuns.channel.sendToServer(new SwapMagMessage(-1));
        }
        BakedModelHandler.INSTANCE.update(Utils.handStack());
    }

    /**
     * Empty, so starting an animation triggers nothing here.
     */
    @Override
    public void onAnimationStart(Animation anim) {

    }

    /**
     * Empty, so the model does nothing on each tick of an animation.
     */
    @Override
    public void onAnimationTick(Animation anim, float prevTick, float tick) {

    }

    @Override
    public List<Animation> getAnimations() {
        // List.of throws NullPointerException on a null element, so this fails if called before
        // initAnimations has assigned all five fields.
        return List.of(LOOK, HIT, RELOAD_WITH_MAG, RELOAD_NO_MAG, MAGOUT);
    }

    /**
     * The m_7500_ branch skips the animation and bullet checks but still waits for the cooldown.
     * With an animation playing, no bullets, m_7500_ true and no cooldown, the second term is true
     * and so is the result; with m_7500_ false the first term is false, so the result is false.
     */
    @Override
    public boolean canShoot(LocalPlayer player) {
        return (animationIsNull() && enoughBullets() && !cooldown(player)) || (player.m_7500_() && !cooldown(player));
    }

    /**
     * Empty, so shooting has no extra client step in this model.
     */
    @Override
    public void afterShoot(LocalPlayer player) {

    }

    /**
     * Empty, so the end of a cooldown triggers nothing here.
     */
    @Override
    public void cooldownFinished(LocalPlayer player) {

    }
}
