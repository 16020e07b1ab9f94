/*
 * Builds the play scene's touch controls and drives the static `Rank.role` from them. The left
 * area squats, or flies down in super mode; the right area jumps, or flies up; a corner button
 * pauses; and `addFly` swaps these for a full-screen drag-to-fly area. The controls sit in three
 * child groups (`jumpEx`, `squatEX`, `flyEx`) so that a mode can be replaced wholesale. The
 * constructor adds them according to tutorial progress in `MyData.teach`. `isTouchDown` and
 * `isTouchUp` record which side is held, so releasing one side in super mode chooses fly up, down
 * or center from the other.
 */
package com.mivomex.gdxgame.gameLogic.playScene;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.mivomex.gdxgame.core.action.exAction.GSimpleAction;
import com.mivomex.gdxgame.core.actor.GGroupEx;
import com.mivomex.gdxgame.core.actor.MyImage;
import com.mivomex.gdxgame.core.actor.MyImgButton;
import com.mivomex.gdxgame.core.actor.MyInputListener;
import com.mivomex.gdxgame.core.tools.MyUItools;
import com.mivomex.gdxgame.core.util.GSound;
import com.mivomex.gdxgame.core.util.GStage;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.data.game.PlayData;
import com.mivomex.gdxgame.gameLogic.map.MyMap;

public abstract class UIbutton extends GGroupEx {
    /**
     * Only `addPause` sets this to true.
     */
    public boolean isCanPause = false;

    public GGroupEx jumpEx;
    public GGroupEx squatEX;
    public GGroupEx flyEx;
    /**
     * Kept so that the next `addFlyAction` can cancel the move still in progress.
     */
    public MoveToAction flyAction;

    public UIbutton() {
        initEx();
        if (MyData.teach.isPlayGame1()) {
            addSquat();
            addJump();
        }
        if (MyData.teach.isPet()) {
            addPause();
        }
    }

    public void removeJSFex() {
        // Empties all three control groups, so only the controls added afterwards stay active.
        jumpEx.clear();
        squatEX.clear();
        flyEx.clear();
    }


    public void addFly() {
        removeJSFex();
        Actor touchMap = new Actor();
        touchMap.setBounds(0, 0, 1280, 720);
        touchMap.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // The first touch ends the sky tutorial. It marks the tutorial done, removes its
                // mengban, unpauses, and removes the tutorial 3.5 s later.
                if (!MyData.teach.isSkyTeach()) {
                    MyData.teach.setSkyTeach(true);
                    Action up = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
                        @Override
                        public boolean run(float delta, Actor actor) {
                            MyData.teach.removeTeach();
                            return true;
                        }
                    });
                    MyData.teach.removeMengban();
                    touchMap.addAction(Actions.sequence(Actions.delay(3.5f), up));
                    MyUItools.setALLRun();
                }
                addFlyAction(y, 0.3f);
                return true;
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                // Dragging steers only while `PlayData.isSky` is true; touch-down steers at any
                // time.
                if (PlayData.isSky) {
                    addFlyAction(y, 0.3f);
                } else {
                    return;
                }
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

            }
        });
        flyEx.addActor(touchMap);
    }

    /**
     * Children added later are hit-tested first, so the pause button, added after these groups,
     * takes touches before they do.
     */
    public void initEx() {
        jumpEx = new GGroupEx();
        squatEX = new GGroupEx();
        flyEx = new GGroupEx();
        addActor(jumpEx);
        addActor(squatEX);
        addActor(flyEx);
    }

    public void addPause() {
        isCanPause = true;
        {
            MyImgButton xinisansan = new MyImgButton(478, 1230, 40, "", 4);
            xinisansan.setOrigin(xinisansan.getWidth() / 2, xinisansan.getHeight() / 2);
            xinisansan.setScale(0);
            xinisansan.addAction(Actions.sequence(Actions.scaleTo(0, 0), Actions.scaleTo(1, 1, 0.2f, Interpolation.pow2Out)));
            xinisansan.addListener(new MyInputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    GSound.playSound(63);
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    UIbutton.this.pause();
                }
            });
            addActor(xinisansan);
        }
    }

    public abstract void pause();

    public long loopSound;
    public boolean isTouchDown;
    public boolean isTouchUp;

    public void addSquat() {
        squatEX.clearChildren();
        MyImage chouhuo = new MyImage(479, 104, 620, 4);
        chouhuo.setOrigin(chouhuo.getWidth() / 2, chouhuo.getHeight() / 2);
        chouhuo.setScale(0);
        chouhuo.addAction(Actions.sequence(Actions.scaleTo(0, 0), Actions.scaleTo(1, 1, 0.2f, Interpolation.pow2Out)));
        Actor touchMap = new Actor();
        // Covers the left half, from y 120 to 720.
        touchMap.setBounds(0, 120, 640, 600);
        touchMap.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // During the wave item, the touch is claimed but ignored.
                if (GameItem.itemTime_wave > 0) {
                    return true;
                }
                isTouchDown = true;
                if (GameItem.itemTime_super > 0 && Rank.role.superMode == 1) {
                    Rank.role.toFly_down();
                } else {
                    // Stops any earlier loop by its id before starting a new one, so only one
                    // scraping loop plays.
                    GSound.stopSound("moca.ogg", loopSound);
                    loopSound = GSound.playLoopSound("moca.ogg");
                    Rank.role.toSquat_down();
                }
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                isTouchDown = false;
                // In super mode, releasing squat flies up if jump is still held, and otherwise
                // returns to center.
                if (GameItem.itemTime_super > 0 && Rank.role.superMode == 1) {
                    if (!isTouchUp) {
                        Rank.role.toFly_center();
                    } else {
                        Rank.role.toFly_up();
                    }
                } else {
                    GSound.playSound(62);
                }
                GSound.stopSound("moca.ogg", loopSound);
                Rank.role.toSquat_up();
            }
        });
        squatEX.addActor(chouhuo);
        squatEX.addActor(touchMap);
    }

    // Moves the role towards the touched height, clamped between the role's collision height and 630.
    public void addFlyAction(float y, float duration) {
        float targetY;
        // Example: zoom 0.9 gives an offset of 72. A touch at y 600 gives 672, which is above 630,
        // so the target is 630. A touch at y 10 with a collision `area[3]` of 50 gives 82, which
        // is below 122, so the target is 122.
        if (!(((1 - GStage.getCamera().zoom) * 720 + y) > 630)) {
            if (((1 - GStage.getCamera().zoom) * 720 + y) < ((1 - GStage.getCamera().zoom) * 720 + Rank.role.getRoleCollision().getArea()[3])) {
                targetY = (1 - GStage.getCamera().zoom) * 720 + Rank.role.getRoleCollision().getArea()[3];
            } else
                targetY = (1 - GStage.getCamera().zoom) * 720 + y;
        } else {
            targetY = 630;
        }
        if (flyAction != null) {
            // Removes the previous move so two `moveTo` actions do not fight over the role.
            Rank.role.removeAction(flyAction);
        }
        flyAction = Actions.moveTo(Rank.role.getX(), targetY, duration, Interpolation.sineOut);
        Rank.role.addAction(flyAction);
    }

    /**
     * Same release as the squat area's `touchUp`, without the sounds. It lets other code release a
     * held squat.
     */
    public void squatLup() {
        isTouchDown = false;
        if (GameItem.itemTime_super > 0 && Rank.role.superMode == 1) {
            if (!isTouchUp) {
                Rank.role.toFly_center();
            } else {
                Rank.role.toFly_up();
            }
        }
        Rank.role.toSquat_up();
    }


    public void addJump() {
        jumpEx.clearChildren();
        MyImage image = new MyImage(480, 1164, 620, 4);
        image.setOrigin(image.getWidth() / 2, image.getHeight() / 2);
        image.setScale(0);
        image.addAction(Actions.sequence(Actions.scaleTo(0, 0), Actions.scaleTo(1, 1, 0.2f, Interpolation.pow2Out)));
        Actor touchMap = new Actor();
        touchMap.setBounds(640, 120, 640, 600);
        touchMap.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (GameItem.itemTime_wave > 0) {
                    return true;
                }
                // Returning false refuses the touch, so no `touchUp` follows and `isTouchUp` stays
                // false.
                if (!cheackTeach()) {
                    isTouchUp = true;
                    if (GameItem.itemTime_super > 0 && Rank.role.superMode == 1) {
                        Rank.role.toFly_up();
                    } else {
                        Rank.role.toJump();
                    }
                    return true;
                } else {
                    return false;
                }
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                isTouchUp = false;
                // In super mode, releasing jump flies down if squat is still held, and otherwise
                // returns to center.
                if (GameItem.itemTime_super > 0 && Rank.role.superMode == 1) {
                    if (!isTouchDown) {
                        Rank.role.toFly_center();
                    } else {
                        Rank.role.toFly_down();
                    }
                }
            }
        });
        jumpEx.addActor(image);
        jumpEx.addActor(touchMap);
    }

    // During the tutorial, jumping is blocked inside these map ranges.
    public boolean cheackTeach() {
        // After `isPlayGame1` is done, jumping is never blocked. The range bounds are exclusive,
        // so `runOverX` of exactly 3730 is allowed.
        if (MyData.teach.isPlayGame1()) {
            return false;
        }
        if (MyMap.runOverX > 3730 && MyMap.runOverX < 4280) {
            return true;
        } else {
            if (MyMap.runOverX > 5130 && MyMap.runOverX < 5630) {
                return true;
            } else {
                if (MyMap.runOverX > 6100 && MyMap.runOverX < 6600) {
                    return true;
                } else {
                    return false;
                }
            }
        }
    }
}
