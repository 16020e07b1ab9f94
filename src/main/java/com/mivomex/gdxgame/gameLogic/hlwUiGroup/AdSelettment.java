/*
 * Builds a modal popup on a dimmed full-screen layer that shows the two constructor counts beside
 * two images, with a live gold figure from PlayData.rankGold between them. The panel scales in
 * when it is built. The ok button hands control straight to yes() and leaves the popup open, so
 * any removal after it is up to the subclass. The cancel button shrinks the panel, detaches the
 * popup and then calls no(). An interstitial ad may be requested before anything is built,
 * depending on MyADTools.isNoAandAD().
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
import com.mivomex.gdxgame.core.actor.GNumSprite;
import com.mivomex.gdxgame.core.actor.MyImage;
import com.mivomex.gdxgame.core.actor.MyImgButton;
import com.mivomex.gdxgame.core.actor.MyInputListener;
import com.mivomex.gdxgame.core.tools.MyADTools;
import com.mivomex.gdxgame.core.util.GSound;
import com.mivomex.gdxgame.gameLogic.data.game.PlayData;

public abstract class AdSelettment extends Group {
    public AdSelettment(final int left,final int right){
    	if(MyADTools.isNoAandAD()){
   		 MyADTools.showInterstitialAd_Dbao(null);
        }
    	// 半透明黑背
	    MyImage bak = new MyImage(625);
	    // Making the backdrop touchable lets it take touches that miss the panel, so actors
	    // underneath the popup do not receive them.
	    bak.setTouchable(Touchable.enabled);
	    bak.addAction(Actions.sequence(Actions.alpha(0),Actions.alpha(0.7f,0.3f)));
        addActor(bak);

        final Group group=new Group();
        // Scale actions on the panel pivot around this origin, so the open and close animations
        // grow and shrink about (640, 360) rather than the group's corner.
        group.setOrigin(640,360);
        MyImage bak1 = new MyImage(611,640,360, 4);
        MyImage bak2 = new MyImage(605,640,320, 4);
        MyImgButton ok = new MyImgButton(585, 640, 486, "yes", 4);
        ok.addListener(new MyInputListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(8);
                // Returning true from touchDown is what makes scene2d deliver the matching
                // touchUp; without it yes() would never be called.
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            	yes();

            }
        });
        MyImgButton cancle = new MyImgButton(584, 640, 605, "x", 4);
        // The cancel button starts fully transparent, waits one second and then fades in over half
        // a second, so it is not visible at first.
        cancle.addAction(Actions.sequence(Actions.alpha(0),Actions.delay(1f),Actions.alpha(1f,0.5f)));
        cancle.addListener(new MyInputListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(8);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                Action closeAction = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
                    @Override
                    public boolean run(float dt, Actor actor) {
                        AdSelettment.this.remove();
                        AdSelettment.this.clear();
                        AdSelettment.this.no();
                        return true;
                    }
                });
                // Steps run in order: the panel shrinks to zero over 0.3 seconds, then the popup
                // leaves its parent and drops its children, actions and listeners, and only then
                // is no() called.
                group.addAction(Actions.sequence(Actions.scaleTo(0,0,0.3f, Interpolation.swingIn),closeAction));

            }
        });

        MyImage fruit1=new MyImage(582,500,334, 4);
        GNumSprite left1=new GNumSprite(587,left,0,(byte) 4);
        left1.setPosition(500,376);

        MyImage fruit2=new MyImage(583,780,334, 4);
        GNumSprite right1=new GNumSprite(587,right,0,(byte) 4);
        right1.setPosition(780,376);

        MyImage rank=new MyImage(581,640,334, 4);
        // Starts at zero and is refreshed every frame from PlayData.rankGold through runNum, so it
        // follows changes made while the popup is open.
        GNumSprite gold=new GNumSprite(587,0,0,(byte) 4){
            @Override
            public void act(float delta) {
                super.act(delta);
                runNum(PlayData.rankGold);
            }
        };
        gold.setPosition(640,376);
        group.addActor(bak1);
        group.addActor(bak2);
        group.addActor(ok);
        group.addActor(cancle);

        group.addActor(rank);
        group.addActor(gold);
        group.addActor(fruit1);
        group.addActor(left1);
        group.addActor(fruit2);
        group.addActor(right1);
        // The panel jumps to 40 percent size, then swings out to full size over 0.3 seconds.
        group.addAction(Actions.sequence(Actions.scaleTo(0.4f,0.4f),Actions.scaleTo(1f,1f,0.3f, Interpolation.swingOut)));
        addActor(group);



    }

    public abstract void no();
    public abstract void yes();


}
