/*
 * Builds the lower panel of the stage-select screen: two tabs that switch a shared container
 * between a role card and a pet card, and a start button. Each tab swaps both tab textures and
 * rebuilds the container's single child. Both cards pass their shop request on to the subclass's
 * toShop(). The start button either calls toRank() at once or first shows the AdShiYong popup, in
 * which case toRank() waits for the popup's no() or a successful video ad.
 */
package com.mivomex.gdxgame.gameLogic.hlwUiGroup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.mivomex.gdxgame.core.actor.GGroupEx;
import com.mivomex.gdxgame.core.actor.MyImage;
import com.mivomex.gdxgame.core.actor.MyImgButton;
import com.mivomex.gdxgame.core.actor.MyInputListener;
import com.mivomex.gdxgame.core.assets.MyAssetsTools;
import com.mivomex.gdxgame.core.assets.MyParticleTools;
import com.mivomex.gdxgame.core.charging.ShowAdCallBack;
import com.mivomex.gdxgame.core.tools.MyADTools;
import com.mivomex.gdxgame.core.tools.MyUItools;
import com.mivomex.gdxgame.core.util.GSound;
import com.mivomex.gdxgame.core.util.GStage;
import com.mivomex.gdxgame.core.util.GUILayer;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.data.game.PlayData;
import com.mivomex.gdxgame.gameLogic.playScene.Rank;

public abstract class ChuangGuanBelow extends GGroupEx {
    /**
     * Holds one card at a time, since both refresh methods clear it before adding. It is created
     * in initBelow, so neither refresh may run before init reaches that call.
     */
    private GGroupEx below;

    public ChuangGuanBelow() {
        init();
    }

    public void init(){
    	MyImage name = new MyImage(627);
        name.setY(259);
    	final MyImage pet = new MyImage(44,70,460,4);
    	pet.setTouchable(Touchable.enabled);
    	final MyImage role = new MyImage(47,70,350,4);
    	role.setTouchable(Touchable.enabled);
    	pet.addListener(new InputListener(){
    		@Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
    			GSound.playSound(63);
    			// Returns false when this tab already has texture 45, which touchUp gives it.
    			// Scene2d then sends no touchUp, so tapping the active tab only plays the sound.
    			return pet.getTextureRegion()!=MyAssetsTools.getRegion(45);
    		}
    		@Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
    			role.setTextureRegion(MyAssetsTools.getRegion(46));
    			pet.setTextureRegion(MyAssetsTools.getRegion(45));
    			refreshPet();
    		}
    		
    	});
    	role.addListener(new InputListener(){
    		@Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
    			GSound.playSound(63);
    			return role.getTextureRegion()!=MyAssetsTools.getRegion(47);
    		}
    		@Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
    			// The role tab starts with texture 47 and initBelow shows the role card first, so
    			// the tabs and the container agree from the start.
    			role.setTextureRegion(MyAssetsTools.getRegion(47));
    			pet.setTextureRegion(MyAssetsTools.getRegion(44));
    			refreshRole();
    		}
    		
    	});
        addActor(name);
        MyParticleTools.getUIp(5).create(390,350,this);
        // Runs before the tabs are added, so below exists when a tab is tapped and draws beneath
        // the tabs and the start button.
        initBelow();

        addActor(pet);
        addActor(role);
        MyImgButton start = new MyImgButton(291, 960, 606, "start", 0);
        start.addListener(new MyInputListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(9);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
               // The offer appears only when trials remain, the isPlayGame3 tutorial step is
               // reached, a role is set, a coin flip above 0.5 passes and isNoAandBestirAd allows
               // it. With shiyongTimes at 0, for example, the start button goes straight to
               // toRank().
               if(PlayData.shiyongTimes>0&&MyData.teach.isPlayGame3()&&MyUItools.getRoleNoPerID()!=-1&& (Math.random()>0.5)&& MyADTools.isNoAandBestirAd()) {
					AdShiYong shiyong = new AdShiYong() {
						@Override
						public void no() {
							ChuangGuanBelow.this.toRank();
						}

						@Override
						public void yes() {
							// cancel and fail do nothing and leave the popup open, so the player
							// can try again or close it.
							MyADTools.showViodelAd(new ShowAdCallBack() {
								@Override
								public void cancel() {

								}

								@Override
								public void fail() {

								}

								@Override
								public void success() {
									// After a watched ad, the chosen role and pet ids are stored
									// on Rank before moving on; this decrement is separate from
									// the one AdShiYong makes on cancel.
									Rank.syRoleID = MyUItools.getRoleNoPerID();
									Rank.syPetID = MyUItools.getPetNoPerID();
									PlayData.shiyongTimes--;
									ChuangGuanBelow.this.toRank();
								}
							}, 0);
						}

					};
					GStage.addToUILayer(GUILayer.ui, shiyong);

				}else{
					ChuangGuanBelow.this.toRank();
				}
            }
        });
        addActor(start);



    }
    public void initBelow() {
        below=new GGroupEx();
        addActor(below);
        refreshRole();
    }

    public void refreshPet(){
        below.clearChildren();
        // A pet id of -1 is clamped to 0, so the card never gets a negative index.
        below.addActor(new ChuangGuanPet(Math.max(0,MyData.gameData.getPetSelectId())) {
            @Override
            public void toShop() {
                ChuangGuanBelow.this.toShop();
            }
        });

    }
    public void refreshRole(){
        below.clearChildren();
        int id;
        // During the shop tutorial, before its choice step, the role card is forced to id 3 and
        // the hint is shown, unless PlayData.isRankOpen is set. In that case ChuangGuanMap shows
        // the same hint once its stage-opening animation ends.
        if(MyData.teach.isShop()&&!MyData.teach.isChoiceSanWa()) {
            id=3;
            if(!PlayData.isRankOpen) {
                MyData.teach.teach(48, 590, 543, 0);
            }
        }else{
            id=MyData.gameData.getRoleSelectId();
        }
        below.addActor(new ChuangguanRole(id) {
            @Override
            public void toShop() {
                ChuangGuanBelow.this.toShop();
            }
        });

    }
    public abstract void toShop();
    public abstract void toRank();
}
