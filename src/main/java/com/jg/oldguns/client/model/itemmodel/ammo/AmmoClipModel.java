/*
 * Drives the first-person view of an ammo clip held in hand: it never shoots, but it reloads up to
 * eight bullets of one type from the player's inventory. canReload checks for free space, picks
 * the first bullet type found, sets the RELOAD cycle count, and sends the bullet path and the
 * special bullet model prefix to the server. reload then plays RELOAD. onAnimationTick loads one
 * bullet per repetition, sending a ConsumeItemMessage for one item each time, and it stops the
 * animation when the item can't be found. render draws both arms, the clip, a bullet in the left
 * hand and one model for each loaded bullet.
 */
package com.jg.oldguns.client.model.itemmodel.ammo;

import com.jg.oldguns.OldGuns;
import com.jg.oldguns.client.animation.Animation;
import com.jg.oldguns.client.animation.RepetitiveAnimation;
import com.jg.oldguns.client.handler.ClientHandler;
import com.jg.oldguns.client.model.BakedModelHandler;
import com.jg.oldguns.client.model.itemmodel.AbstractGunModel;
import com.jg.oldguns.client.model.itemmodel.JgModelPart;
import com.jg.oldguns.client.model.player.JgHumanoidModel;
import com.jg.oldguns.client.render.RenderHelper;
import com.jg.oldguns.network.ConsumeItemMessage;
import com.jg.oldguns.network.SetBulletPathMessage;
import com.jg.oldguns.network.UpdateExtraDataMessage;
import com.jg.oldguns.registries.ItemRegistries;
import com.jg.oldguns.utils.InventoryUtils;
import com.jg.oldguns.utils.LogUtils;
import com.jg.oldguns.utils.NBTUtils;
import com.jg.oldguns.utils.ReloadUnloadUtils;
import com.jg.oldguns.utils.Utils;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class AmmoClipModel extends AbstractGunModel {

    /**
     * The three animation fields are set in initAnimations and stay null until then.
     */
    Animation LOOK;
    RepetitiveAnimation RELOAD;
    Animation UNLOAD;

    public AmmoClipModel(ClientHandler client) {
        super(client);
    }

    @Override
    public JgHumanoidModel.ArmPose getArmPose(ItemStack stack) {
        return JgHumanoidModel.ArmPose.ITEM;
    }

    @Override
    public <T extends LivingEntity> void handleArmPose(JgHumanoidModel.ArmPose pose, ItemStack stack,
            JgHumanoidModel<T> model, HumanoidArm arm) {
    }

    @Override
    public boolean canShoot(LocalPlayer player) {
        // The clip is never fired; only reloading applies to it.
        return false;
    }

    @Override
    public boolean canReload(LocalPlayer player) {
        // Capacity is fixed here and matches the eight bullet parts and the bullets < 9 check in
        // render.
        int maxBullets = 8;
        int bullets = NBTUtils.getBullets(player.m_21205_());
        // For example, 3 loaded bullets leave room for 5.
        int toReload = maxBullets - bullets;

        // A full or overfull clip does not reload.
        if(toReload <= 0) return false; 
        // Whichever bullet type is found first decides the type for the whole reload.
        ItemStack firstOcurrence = InventoryUtils.getFirstItemOcurrence(player,
            ItemRegistries.BigBullet.get(), ItemRegistries.SmallBullet.get());
        // Counts that item in the inventory, with toReload passed in as the wanted amount.
        InventoryUtils.InvData data = InventoryUtils.getTotalCountAndIndexForItem(player, firstOcurrence.m_41720_(), toReload);

        if(data.getTotal() > 0){
            // Cycles are set one below the total, and onAnimationTick adds the one back when it
            // calls isRepTick; for example, 5 bullets give setCycles(4), and isRepTick receives 5.
            RELOAD.setCycles(data.getTotal() - 1);
            Item bullet = firstOcurrence.m_41720_();
            // onAnimationTick later resolves the bullet item from the path that
            // NBTUtils.getBulletPath reads back from the hand stack.
            OldGuns.channel.sendToServer(new SetBulletPathMessage(Utils.item(bullet)));
            CompoundTag nbt = NBTUtils.getExtraData(Utils.handStack());
            // Prefix for the special bullet models, to which render appends a number from 1 to 8;
            // it stays empty when neither bullet type matches.
            String specialBulletPath = "";
            if(bullet == ItemRegistries.SmallBullet.get()){
                specialBulletPath = "oldguns:special/small_bullet_clip_bullet_";
            } else if (bullet == ItemRegistries.BigBullet.get()){
                specialBulletPath = "oldguns:special/ammo_clip_bullet_";
            }
            nbt.m_128359_("special_bullet_path", specialBulletPath);
            // The whole extra-data tag, with the new prefix, is sent to the server.
            OldGuns.channel.sendToServer(new UpdateExtraDataMessage(nbt)); 
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void afterShoot(LocalPlayer player) {
    }

    @Override
    public void cooldownFinished(LocalPlayer player) {
    }

    @Override
    public void reload(LocalPlayer player) {
        // Rebuilt on each reload before it is handed to the animator and played.
        RELOAD.build();
        animator.setAnimation(RELOAD);
        animator.play();
    }

    @Override
    public Animation getLookAnimAnimation(LocalPlayer player) {
        return LOOK;
    }

    @Override
    public Animation getKickbackAnimAnimation(LocalPlayer player) {
        // The clip has no kickback animation.
        return null;
    }

    @Override
    public Animation getMagOutAnimation(LocalPlayer player) {
        // UNLOAD is created with no keyframes.
        return UNLOAD;
    }

    @Override
    public void initParts() {
        // Each part name is looked up by getPart in initAnimations and by traslateRotate in
        // render; all has only zero values and is applied to every piece in render.
        addPart(new JgModelPart("all", 0f, 0f, 0f, 0f, 0f, 0f));
        addPart(new JgModelPart("ammoclip", 0.92399913f, -0.9019995f, -1.6999987f, 0.06981317f, 0.034906585f, 0f));
        // bullet_1 to bullet_8 match the names that render builds as "bullet_" + i.
        addPart(new JgModelPart("bullet_1", 0f, 0f, 0f, 0f, 0f, 0f));
        addPart(new JgModelPart("bullet_2", 0f, 0f, 0f, 0f, 0f, 0f));
        addPart(new JgModelPart("bullet_3", 0f, 0f, 0f, 0f, 0f, 0f));
        addPart(new JgModelPart("bullet_4", 0f, 0f, 0f, 0f, 0f, 0f));
        addPart(new JgModelPart("bullet_5", 0f, 0f, 0f, 0f, 0f, 0f));
        addPart(new JgModelPart("bullet_6", 0f, 0f, 0f, 0f, 0f, 0f));
        addPart(new JgModelPart("bullet_7", 0f, 0f, 0f, 0f, 0f, 0f));
        addPart(new JgModelPart("bullet_8", 0f, 0f, 0f, 0f, 0f, 0f));
        addPart(new JgModelPart("leftarm", -1.31999910f, -0.17999999f, 0.35999998f, 0f, -1.2217312f, 0f));
        // Moved by RELOAD and applied to both the left arm and the bullet shown in it, so the two
        // move together.
        addPart(new JgModelPart("leftarmtoshowbullet", 0f, 0f, 0f, 0f, 0f, 0f));
        addPart(new JgModelPart("rightarm", 0.040000014f, -0.23999998f, -0.1399999f, -0.52359873f, 0.17453296f, 0.6981318f));
        addPart(new JgModelPart("rightarmpump", 0f, 0f, 0f, 0f, 0f, 0f));
        // Moved by RELOAD and applied before the right arm, the clip and each bullet, so they move
        // as one.
        addPart(new JgModelPart("rightarmammoclip", 0f, 0f, 0f, 0f, 0f, 0f));
        addPart(new JgModelPart("toshowbullet", -0.18f, -1.0199994f, -1.0199994f, 0f, 0f, 0f));
    }

    @Override
    public void initAnimations() {
        LOOK = new Animation("Look")
            .end();
        // Keyframes run from tick 0 to tick 65 on three parts; onAnimationTick passes 20, 30 and
        // 45 to isRepTick to decide when a bullet is loaded.
        RELOAD = new RepetitiveAnimation("Reload")
                .translate(getPart("rightarmammoclip"), 0, "easeInOutSine", 0, 0, 0)
                .rotate(getPart("rightarmammoclip"), 0, "easeInOutSine", 0, 0, 0)
                .translate(getPart("leftarmtoshowbullet"), 0, "easeInOutSine", 0, 0, 0)
                .rotate(getPart("leftarmtoshowbullet"), 0, "easeInOutSine", 0, 0, 0)
                .translate(getPart("rightarmpump"), 0, "easeInOutSine", 0, 0, 0)
                
                .translate(getPart("rightarmammoclip"), 10, "easeInOutSine", 0.35999992f, 0f, 0.13999999f)
                .rotate(getPart("rightarmammoclip"), 10, "easeInOutSine", 0f, 0.41887897f, 0f)
                .translate(getPart("leftarmtoshowbullet"), 10, "easeInOutSine", 0, 0, 0)
                .rotate(getPart("leftarmtoshowbullet"), 10, "easeInOutSine", 0, 0, 0)
                .translate(getPart("rightarmpump"), 10, "easeInOutSine", 0, 0, 0)
            
                .translate(getPart("rightarmammoclip"), 20, "easeInOutSine", 0.34559998f, 0f, 0.13440001f, true)
                .rotate(getPart("rightarmammoclip"), 20, "easeInOutSine", 0f, 0.40212387f, 0f, true)
                .translate(getPart("leftarmtoshowbullet"), 20, "easeInOutSine", 0.9199994f, 0.11999997f, -0.6399997f, true)
                .rotate(getPart("leftarmtoshowbullet"), 20, "easeInOutSine", 0f, 0.0f, 0.0f, true)
                .translate(getPart("rightarmpump"), 20, "easeInOutSine", 0, 0, 0, true)

                // 5 frames delay para coller a bala
                .translate(getPart("leftarmtoshowbullet"), 25, "easeInOutSine", 0.9199994f, 0.11999997f, -0.6399997f)
                
                .translate(getPart("rightarmpump"), 26, "easeInOutSine", 0f, 0f, 0f)
                .translate(getPart("rightarmammoclip"), 30, "easeInOutSine", 0.34559998f, 0f, 0.13440001f)
                .rotate(getPart("rightarmammoclip"), 30, "easeInOutSine", 0f, 0.40212387f, 0f)
                .translate(getPart("leftarmtoshowbullet"), 30, "easeInOutBack", 0.9199994f, 0.05999998f, -0.6399997f)
                .translate(getPart("rightarmpump"), 30, "easeInOutSine", 0f, -0.02f, 0f)
                .translate(getPart("rightarmammoclip"), 35, "easeInOutSine", 0.34559998f, 0f, 0.13440001f)
                .rotate(getPart("rightarmammoclip"), 35, "easeInOutSine", 0f, 0.40212387f, 0f)
                .translate(getPart("leftarmtoshowbullet"), 35, "easeInOutBack", 0.9199994f, 0.05999998f, -0.6399997f)

                .translate(getPart("rightarmpump"), 35, "easeInOutSine", 0f, 0f, 0f)

                // end animation bullets
                .translate(getPart("rightarmammoclip"), 45, "easeInOutSine", 0.34559998f, 0f, 0.13440001f)
                .rotate(getPart("rightarmammoclip"), 45, "easeInOutSine", 0f, 0.40212387f, 0f)
                .translate(getPart("leftarmtoshowbullet"), 45, "easeInOutSine", 0.33999997f, 0.019999985f, 0.019999985f)
                .rotate(getPart("leftarmtoshowbullet"), 45, "easeInOutSine", 0f, 0.0f, 0.0f)
                .translate(getPart("rightarmammoclip"), 55, "easeInOutSine", 0.34559998f, 0f, 0.13440001f, true)
                .rotate(getPart("rightarmammoclip"), 55, "easeInOutSine", 0f, 0.40212387f, 0f, true)
                .translate(getPart("leftarmtoshowbullet"), 55, "easeInOutSine", 0.33999997f, 0.019999985f, 0.019999985f, true)
                .rotate(getPart("leftarmtoshowbullet"), 55, "easeInOutSine", 0f, 0.0f, 0.0f, true)
                .translate(getPart("rightarmpump"), 55, "easeInOutSine", 0f, 0f, 0f, true)

                .translate(getPart("rightarmammoclip"), 65, "easeInOutSine", 0, 0, 0)
                .rotate(getPart("rightarmammoclip"), 65, "easeInOutSine", 0, 0, 0)
                .translate(getPart("leftarmtoshowbullet"), 65, "easeInOutSine", 0, 0, 0)
                .rotate(getPart("leftarmtoshowbullet"), 65, "easeInOutSine", 0, 0, 0)
                .translate(getPart("rightarmpump"), 65, "easeInOutSine", 0, 0, 0)
                .end();

        UNLOAD = new Animation("Unload");
    }

    @Override
    public void render(LocalPlayer player, ItemStack stack, MultiBufferSource buffer,
                MultiBufferSource.BufferSource impl, PoseStack matrix, int light) {
        // The bullet count in the stack's data decides how many bullet models are drawn.
        int bullets = NBTUtils.getBullets(stack);

        // Outer push, paired with the final pop; breath and the all part apply to every piece
        // drawn below.
        matrix.m_85836_();

        breath(matrix, 0.01f);

        traslateRotate("all", matrix);

        // Each piece has its own push and pop, so its part transforms do not carry into the next
        // piece.
        matrix.m_85836_();
        traslateRotate("rightarmpump", matrix);
        traslateRotate("rightarmammoclip", matrix);
        // The animated offsets go on first, then the arm's rest offset from initParts.
        traslateRotate("rightarm", matrix);
        
        RenderHelper.renderPlayerArm(matrix, buffer, light, 0, 0, HumanoidArm.RIGHT, client.playerRenderer);
        
        matrix.m_85849_();
        
        matrix.m_85836_();
        traslateRotate("leftarmtoshowbullet", matrix);
        traslateRotate("leftarm", matrix);
        RenderHelper.renderPlayerArm(matrix, buffer, light, 0, 0, HumanoidArm.LEFT, client.playerRenderer);
        
        matrix.m_85849_();

        matrix.m_85836_();
        traslateRotate("rightarmpump", matrix);
        traslateRotate("rightarmammoclip", matrix);
        // Uses the same two animated parts as the right arm, so the clip stays in that hand.
        traslateRotate("ammoclip", matrix);
        RenderHelper.renderItem(matrix, stack, buffer, light);
        matrix.m_85849_();
        //amosto na man so unha
        if(bullets > 0){

            // Suffix 1 selects the first bullet model; with the big bullet prefix the path is
            // oldguns:special/ammo_clip_bullet_1.
            matrix.m_85836_();
            traslateRotate("leftarmtoshowbullet", matrix);
            traslateRotate("toshowbullet", matrix);
            RenderHelper.renderSpecial(matrix, stack, buffer, light, NBTUtils.getExtraData(stack).m_128461_("special_bullet_path") + 1);
            matrix.m_85849_();
        }
        // Draws bullets 1 to bullets, each at its own bullet_ part with the model of the same
        // number; for 3 bullets, i runs 1, 2, 3. A count of 0 or more than 8 draws none.
        for(int i = 1; i < bullets + 1 && bullets < 9; i++){
            matrix.m_85836_();
            traslateRotate("rightarmpump", matrix);
            traslateRotate("rightarmammoclip", matrix);
            traslateRotate("ammoclip", matrix);
            traslateRotate("bullet_" + i, matrix);
            RenderHelper.renderSpecial(matrix, stack, buffer, light, NBTUtils.getExtraData(stack).m_128461_("special_bullet_path") + i);
            matrix.m_85849_();
        }
        matrix.m_85849_();
    }

    @Override
    public List<Animation> getAnimations() {
        // List.of rejects null elements, so initAnimations must have run before this is called.
        return List.of(LOOK, RELOAD, UNLOAD);
    }

    @Override
    public void onAnimationEnd(Animation anim) {
        // Runs at the end of any animation and refreshes the baked model for the hand stack.
        BakedModelHandler.INSTANCE.update(Utils.handStack());
        LogUtils.log("AmmoClipModel","End");
    }

    @Override
    public void onAnimationStart(Animation anim) {
    }

    @Override
    public void onAnimationTick(Animation anim, float prevTick, float tick) {
        // One bullet is loaded per repetition of the reload loop
        if(anim == RELOAD && isRepTick(20, 30, tick, 45, RELOAD.getCycles()+1)){
            // Finds the inventory slot of the bullet item named by the path stored on the hand
            // stack.
            int index = InventoryUtils.getIndexForItem(Minecraft.m_91087_().f_91074_, 
                ForgeRegistries.ITEMS.getValue(
                new ResourceLocation( NBTUtils.getBulletPath( Utils.handStack()))));
            // -1 means the item was not found, so the reload stops early instead of adding a
            // bullet.
            if(index != -1){
                // The bullet is added and the model refreshed on the client before a
                // ConsumeItemMessage for one item at that slot is sent.
                ReloadUnloadUtils.addBullet();
                BakedModelHandler.INSTANCE.update(Utils.handStack());
                OldGuns.channel.sendToServer(new ConsumeItemMessage(new int[]{index, 1}));
            } else {
                quitAnimation();
            }
        }
    }

}
