/*
 * Builds a modal popup that previews the chosen role, and the chosen pet when there is one, as
 * looping Spine animations on a panel with an ok and a cancel button. With a pet, the role sits
 * left of centre and the pet right of it; otherwise the role is centred. The ok button calls the
 * subclass's yes() and leaves the popup open. Cancel uses up one PlayData.shiyongTimes, shrinks
 * the panel away, detaches the popup and calls no().
 */
package com.mivomex.gdxgame.gameLogic.hlwUiGroup;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.mivomex.gdxgame.core.action.exAction.GSimpleAction;
import com.mivomex.gdxgame.core.actor.MyImage;
import com.mivomex.gdxgame.core.actor.MyImgButton;
import com.mivomex.gdxgame.core.actor.MyInputListener;
import com.mivomex.gdxgame.core.spine.SpineActor;
import com.mivomex.gdxgame.core.tools.MyADTools;
import com.mivomex.gdxgame.core.tools.MyUItools;
import com.mivomex.gdxgame.core.util.GSound;
import com.mivomex.gdxgame.gameLogic.data.game.PlayData;

public abstract class AdShiYong extends Group {
	
	/**
	 * Per-pet position tweaks, indexed by the id from MyUItools.getPetNoPerID(); both arrays hold
	 * four entries, so the pet id must be 0 to 3 here.
	 */
	public float[] petoffx={0,0,0,-30};
    public float[] petoffy={0,-20,0,-30};
    
    public AdShiYong(){
    	if(MyADTools.isNoAandAD()){
    		 MyADTools.showInterstitialAd_Dbao(null);
         }
    	// 半透明黑背
	    MyImage bak = new MyImage(625);
	    bak.setTouchable(Touchable.enabled);
	    bak.addAction(Actions.sequence(Actions.alpha(0),Actions.alpha(0.7f,0.3f)));
        addActor(bak);

        final Group group=new Group();
        group.setOrigin(640,360);
        MyImage bak1 = new MyImage(611,640,360, 4);

        MyImage bak2 = new MyImage(452,640,164, 4);
        MyImage bak3 = new MyImage(308,640,164, 4);

        MyImgButton ok = new MyImgButton(305, 640, 620, "yes", 4);
        ok.addListener(new MyInputListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(8);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            	yes();

            }
        });
        MyImgButton cancle = new MyImgButton(302, 388, 174, "x", 4);
        // Hidden for the first second, then faded in over half a second, the same as in
        // AdSelettment.
        cancle.addAction(Actions.sequence(Actions.alpha(0),Actions.delay(1f),Actions.alpha(1f,0.5f)));
        cancle.addListener(new MyInputListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(8);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // The count drops on cancel as well, before the close animation starts, so
                // declining the popup still uses up one of the remaining offers.
                PlayData.shiyongTimes--;
                Action closeAction = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
                    @Override
                    public boolean run(float dt, Actor actor) {
                        AdShiYong.this.remove();
                        AdShiYong.this.clear();
                        AdShiYong.this.no();
                        return true;
                    }
                });
                // The popup is removed and cleared before no() runs, so no() is called after the
                // popup has already left the stage.
                group.addAction(Actions.sequence(Actions.scaleTo(0,0,0.3f, Interpolation.swingIn),closeAction));

            }
        });


        group.addActor(bak1);
        group.addActor(bak2);
        group.addActor(bak3);

        group.addActor(ok);
        group.addActor(cancle);
        // An id of -1 means no pet. A role offset of 130 puts the role at x 510, and a pet offset
        // of -130 puts the pet at x 770; a zero offset centres the role at 640.
        if (MyUItools.getPetNoPerID()!=-1){
        	refreshRole(130,group);
        	refreshPet(-130,group);
        }else{
        	refreshRole(0,group);
        }
        group.addAction(Actions.sequence(Actions.scaleTo(0.4f,0.4f),Actions.scaleTo(1f,1f,0.3f, Interpolation.swingOut)));
        addActor(group);
    }
    public void refreshPet(float offx,Group group){
    	// Positions mirror around the centre 640 by subtracting offx; each icon is added before
    	// its Spine actor so the animation draws on top of it.
    	MyImage icon = new MyImage(306, 640-offx, 250, 4);

        int id=MyUItools.getPetNoPerID();

        SpineActor pet = new SpineActor(MyUItools.petSpine[id]);
        // Example for pet id 3 with offx -130: x is 640+130-30 = 740 and y is 465-30-30 = 405.
        pet.setPosition(640-offx + petoffx[id], 465 + petoffy[id] - 30);
        pet.setScale(2.0f);
        pet.setAnimation(0, "move", true);

        group.addActor(icon);

        group.addActor(pet);

    }

    public void refreshRole(float offx,Group group) {
    	MyImage icon = new MyImage(307, 640-offx, 250, 4);

        int id= MyUItools.getRoleNoPerID();

        SpineActor role = new SpineActor(MyUItools.roleSpine[id]);
        // The role stands at y 465 with no per-id tweak, unlike the pet, and is scaled to 1.5
        // rather than the pet's 2.0.
        role.setPosition(640-offx, 465);
        role.setAnimation(0, "stand", true);
        role.setScale(1.5f);

        group.addActor(icon);
        group.addActor(role);

    }
    public abstract void no();
    public abstract void yes();
}
