/*
 * Builds a background group of looping Spine characters whose set and layout depend on
 * MyData.jiaYuanRecord.getLev() and on purchase flags in MyData.gameData. The constructor picks
 * one position table and a scale for the level, adds a MainBgSpine for each purchased role, then
 * adds up to four purchased pets placed from per-level tables. Each MainBgSpine wanders forever
 * between its start point and points on either side of it, and can be dragged through a touch area
 * that follows the character; releasing it slides the group back and restarts the wander loop. The
 * shared scale field must be set before any MainBgSpine or the dragon is built, because their move
 * distances and size read it.
 */
package com.mivomex.gdxgame.gameLogic.hlwUiScreen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.mivomex.gdxgame.core.action.exAction.GSimpleAction;
import com.mivomex.gdxgame.core.action.exAction.MyDelayAction;
import com.mivomex.gdxgame.core.action.exAction.MyMoveByAction;
import com.mivomex.gdxgame.core.actor.GGroupEx;
import com.mivomex.gdxgame.core.actor.GShapeSprite;
import com.mivomex.gdxgame.core.actor.MyImage;
import com.mivomex.gdxgame.core.spine.SpineActor;
import com.mivomex.gdxgame.core.spine.State;
import com.mivomex.gdxgame.core.tools.MyUItools;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;

public class MainBgSpineGroup extends GGroupEx {

    /**
     * Level 0 layout: each row is {x, y, direction}, where the third value is +1 or -1 and decides
     * which way the role first faces and walks; rows are listed in rising y, which is also the
     * order they are added and so drawn.
     */
    private float[][] xy1 = {
            {400,593,1}
            ,{152,600,1}
            ,{680,610,-1}
            ,{300,620,1}
            ,{880,620,1}
            ,{780,625,-1}
            ,{1117,630,-1}
            ,{500,630,1}
            ,{1000,633,-1}
            ,{615,645,1},
    };
    /**
     * Row i of whichever xy table is chosen is used for role roleID[i]; this array, xy1, xy2, xy3
     * and xy4 all have ten entries, which the constructor loop relies on.
     */
    private int[] roleID = {9,8,1,7,4,3,5,2,6,0};
    /**
     * Layouts for levels 1, 2 and 3+ follow the same row order and meaning as xy1, with tighter
     * positions to match the smaller scale.
     */
    private float[][] xy2 = {
            {680,483,1}
            ,{507,490,1}
            ,{880,500,-1}
            ,{600,510,1}
            ,{1040,510,1}
            ,{960,520,-1}
            ,{1167,525,-1}
            ,{720,530,1}
            ,{1100,543,-1}
            ,{800,565,1},
    };
    private float[][] xy3 = {
            {600,483,1}
            ,{434,490,1}
            ,{690,500,-1}
            ,{530,510,1}
            ,{850,510,1}
            ,{750,520,-1}
            ,{800,525,-1}
            ,{515,528,1}
            ,{830,543,-1}
            ,{608,550,1},
    };
    private float[][] xy4 = {
            {600,483,1}
            ,{488,490,1}
            ,{690,500,-1}
            ,{530,510,1}
            ,{810,510,1}
            ,{700,520,-1}
            ,{755,525,-1}
            ,{515,528,1}
            ,{790,543,-1}
            ,{608,550,1},
    };
    /**
     * Shared with the MainBgSpine instances, which multiply their walk distances by it, and with
     * addlong, which sizes the dragon by it.
     */
    float scale = 1;

    public MainBgSpineGroup(){
        float[][] xy;
        // Level 0 uses scale 1 and xy1; level 1 uses 0.7 and xy2; level 2 uses 0.6 and xy3; any
        // other level, including 3, falls to 0.55 and xy4.
        switch (MyData.jiaYuanRecord.getLev()){
            case 0:
                scale = 1;
                xy = xy1;
                break;
            case 1:
                scale = 0.7f;
                xy = xy2;
                break;
            case 2:
                scale = 0.6f;
                xy = xy3;
                break;
            case 3:
                scale = 0.55f;
                xy = xy4;
                break;
            default:
                scale = 0.55f;
                xy = xy4;
                break;
        }
        // Loops over xy1.length only as a count; positions come from the chosen xy. A role whose
        // purchase flag is false leaves its row unused, so other roles keep their spots.
        for (int i = 0; i < xy1.length; i++) {
            if(MyData.gameData.getRolePurchased()[roleID[i]]){
                addActor(new MainBgSpine(MyUItools.roleSpine[roleID[i]], xy[i][0], xy[i][1], xy[i][2]));
            }
        }
        // Pets are added after the roles, so they draw on top of them.
        addCiwei();
        addhudie();
        addMonkeyKing();
        addlong();
    }

    /**
     * Hedgehog position per level, indexed by getLev(); rows 0 and 1 match, and from level 3 on
     * the position stays fixed at {257,574}.
     */
    private float[][] ciweixy = {
            {206,616},
            {206,616},

            {187,584},
            {257,574},
            {257,574},
            {257,574},
            {257,574},
            {257,574},
    };
    private float[][] hudiexy = {
            {1091,484},
            {1091,484},

            {1060,474},
            {1033,474},
            {1033,474},
            {1033,474},
            {1033,474},
            {1033,474},
    };

    /**
     * Monkey position per level; unlike the hedgehog and butterfly it is placed from level 0
     * onward.
     */
    private float[][] monkeyXY = {
            {270,194},
            {420,250},
            {370,215},
            {445,230},
            {445,230},
            {445,230},
            {445,230},
            {445,230},
    };

    /**
     * Dragon position per level, again indexed directly by getLev().
     */
    private float[][] longXY = {
            {1060,118},
            {937,118},
            {1042,108},
            {1030,162},
            {960,162},
            {960,162},
            {960,162},
            {960,162},
    };

    /**
     * Adds the hedgehog only when the level is at least 1 and pet 0 is purchased, playing the
     * breath animation in a loop.
     */
    public void addCiwei(){
        if(MyData.jiaYuanRecord.getLev()>=1) {
            if (MyData.gameData.getPetPurchased()[0]) {
                SpineActor ch_ciwei = new SpineActor(34);
                ch_ciwei.setAnimation(0, State.breath.toString(), true);
                ch_ciwei.setPosition(ciweixy[MyData.jiaYuanRecord.getLev()][0], ciweixy[MyData.jiaYuanRecord.getLev()][1]);
                addActor(ch_ciwei);
            }
        }
    }

    public void addMonkeyKing(){

        if (MyData.gameData.getPetPurchased()[2]) {
            SpineActor ch_monkey = new SpineActor(35);
            ch_monkey.setAnimation(0, State.breath.toString(), true);
            ch_monkey.setPosition(monkeyXY[MyData.jiaYuanRecord.getLev()][0], monkeyXY[MyData.jiaYuanRecord.getLev()][1]);
            addActor(ch_monkey);
        }

    }

    /**
     * Butterfly needs level 2 or more and pet 1; it is mirrored so it faces the other way from its
     * default art.
     */
    public void addhudie(){
        if(MyData.jiaYuanRecord.getLev()>=2) {
            if (MyData.gameData.getPetPurchased()[1]) {
                SpineActor ch_hudie = new SpineActor(36);
                ch_hudie.setFlipX(true);
                ch_hudie.setAnimation(0, State.breath.toString(), true);
                ch_hudie.setPosition(hudiexy[MyData.jiaYuanRecord.getLev()][0], hudiexy[MyData.jiaYuanRecord.getLev()][1]);
                addActor(ch_hudie);
            }
        }
    }

    /**
     * Dragon is the only pet scaled by the level scale, and is mirrored like the butterfly.
     */
    public void addlong(){
        if (MyData.gameData.getPetPurchased()[3]) {
            SpineActor ch_long = new SpineActor(37);
            ch_long.setScale(scale);
            ch_long.setFlipX(true);
            ch_long.setAnimation(0, State.breath.toString(), true);
            ch_long.setPosition(longXY[MyData.jiaYuanRecord.getLev()][0], longXY[MyData.jiaYuanRecord.getLev()][1]);
            addActor(ch_long);
        }
    }

    /**
     * One wandering role with its shadow and a draggable hit area; the group itself is what moves
     * during a drag, while the role's own actions do the wandering.
     */
    class MainBgSpine extends GGroupEx{
        private float w = 60;
        private float h = 130;

        private SpineActor role;
        private GShapeSprite gShapeSprite1;
        private float startX;
        private float startY;
        private Actor touch;
        private GGroupEx touchEx;
        private MyImage shadow;
        private float startTouchX;
        private float startTouchY;
        /**
         * Direction sign from the layout row: positive walks right first and faces unflipped,
         * negative walks left first and faces flipped.
         */
        private float cur;
        /**
         * initSpine must run before initArea, because the hit area's bounds are taken from the
         * role's position.
         */
        public MainBgSpine(int roleNeedID,float startTouchX, float startTouchY, float cur){
            this.startTouchX = startTouchX;
            this.startTouchY = startTouchY;
            this.cur = cur;
            initSpine(roleNeedID, startTouchX, startTouchY, cur);
            initArea();
        }

        @Override
        public void act(float delta) {
            super.act(delta);
            // The hit area was built at the role's start point, so offsetting touchEx by how far
            // the role has moved from (startTouchX, startTouchY) keeps it over the walking role.
            touchEx.setPosition(role.getX() - startTouchX,role.getY() - startTouchY);
        }

        /**
         * Repeats forever: wait, walk one way by a scaled distance, stand, wait, turn and walk
         * back to (targetX, targetY) and on past it the same distance the other way, stand, wait,
         * turn and walk back to the target again. With cur = -1 and scale 0.7, the first leg moves
         * by values from -70 and -140.
         */
        public void addLoopAction(final SpineActor role, float targetX, float targetY, final float cur){
            role.addAction(Actions.repeat(RepeatAction.FOREVER,Actions.sequence(
                    MyDelayAction.delay((float) (Math.random() * 20),3,20),
                    GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
                        @Override
                        public boolean run(float delta, Actor act) {
                            // Faces the direction of the first leg, matching the flip set in
                            // initSpine.
                            if(cur>=0){
                                role.setFlip(false, false);
                            }else{
                                role.setFlip(true, false);
                            }
                            role.setAnimation(0, "walk", true);
                            return true;
                        }
                    }),
                    MyMoveByAction.moveBy(2,3,100 * cur * scale,200 * cur * scale,0,0),
                    GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
                        @Override
                        public boolean run(float delta, Actor act) {
                            role.setAnimation(0, "stand", true);
                            return true;
                        }
                    }),
                    MyDelayAction.delay(2,6,20),
                    GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
                        @Override
                        public boolean run(float delta, Actor act) {
                            // Flips opposite to the first leg because this leg heads back to the
                            // target and beyond it.
                            if(cur>=0){
                                role.setFlip(true, false);
                            }else{
                                role.setFlip(false, false);
                            }
                            role.setAnimation(0, "walk", true);
                            return true;
                        }
                    }),
                    Actions.moveTo(targetX , targetY , 3),
                    MyMoveByAction.moveBy(2,3,-100 * cur * scale,-200 * cur * scale,0,0),
                    GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
                        @Override
                        public boolean run(float delta, Actor act) {
                            role.setAnimation(0, "stand", true);
                            return true;
                        }
                    }),
                    MyDelayAction.delay(2,6,20),
                    GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
                        @Override
                        public boolean run(float delta, Actor act) {
                            // Faces the first leg's direction again, since the role is now on the
                            // far side and walks back toward the target.
                            if(cur>=0){
                                role.setFlip(false, false);
                            }else{
                                role.setFlip(true, false);
                            }
                            role.setAnimation(0, "walk", true);
                            return true;
                        }
                    }),
                    Actions.moveTo(targetX , targetY , 3),
                    GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
                        @Override
                        public boolean run(float delta, Actor act) {
                            role.setAnimation(0, "stand", true);
                            return true;
                        }
                    })
            )));
        }

        /**
         * Called on touch release: the group slides back to (0,0) over half a second, then the
         * role stands and the shadow reappears.
         */
        public void addResumeAction(){
            addAction(Actions.sequence(Actions.moveTo(0,0,.5f),GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
                @Override
                public boolean run(float delta, Actor act) {
                    role.setAnimation(0, "stand", true);
                    shadow.setVisible(true);
                    return true;
                }
            })));
            // The loop restarts right away rather than after the slide; the role resumes from
            // wherever touchDown stopped it, and the moveTo steps bring it back to its start
            // point.
            addLoopAction(role, startTouchX, startTouchY, cur);
        }

        public void initArea(){
            touchEx = new GGroupEx();
            touch = new Actor();
            // Box 60 wide, centred on the role's x and running from y - 130 up to y; for the role
            // at (400,593) that is x 370..430, y 463..593.
            touch.setBounds(role.getX() - w/2,role.getY() - h,w,h);
            gShapeSprite1 = new GShapeSprite();
            gShapeSprite1.setColor(Color.GRAY);
            gShapeSprite1.createRectangle(true,role.getX() - w/2,role.getY() - h,w,h);
            touchEx.addActor(touch);
            addActor(touchEx);
            touchEx.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    startX = x;
                    startY = y;
                    role.setAnimation(0, "touch", true);
                    // Clearing the role's actions stops the wander loop, and clearing the group's
                    // stops a resume slide still in progress; otherwise either would fight the
                    // drag.
                    role.clearActions();
                    clearActions();
                    shadow.setVisible(false);
                    // Returning true claims the touch so this listener also gets the drag and
                    // release events.
                    return true;
                }
                private float oX,oY;
                @Override
                public void touchDragged(InputEvent event, float x, float y, int pointer) {
                    // Offset of the pointer from the touchDown point; because touchEx moves with
                    // the group, moving the group by this offset each event keeps the same spot
                    // under the finger.
                    oX = x - startX;
                    oY = y - startY;
                    setPosition(getX() + oX,getY() + oY);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    addResumeAction();
                }

            });
        }

        /**
         * Builds the shadow and the role at (x, y) and starts the wander loop before adding both
         * to the group.
         */
        public void initSpine(int roleNeedID,float x,float y,float cur){
            shadow = new MyImage(243,x,y, 4);
            shadow.setOrigin(shadow.getWidth() / 2,shadow.getHeight() / 2);

            // Subclass that copies the role's position onto the shadow every frame, so the shadow
            // tracks the walk.
            role = new SpineActor(roleNeedID) {
                @Override
                public void act(float delta) {
                    super.act(delta);
                    shadow.setPosition(getX(),getY());
                }
            };
            role.setAnimation(0, "stand", true);
            // A 0.2 second blend between animations smooths the stand, walk and touch switches.
            role.setDefaultMix(0.2f);
            role.setPosition(x,y);
            addLoopAction(role,x,y,cur);
            // Sets the first facing from cur to match the direction the loop's first leg will
            // walk.
            if(cur < 0){
                role.setFlip(true, false);
            }else{
                role.setFlip(false, false);
            }

            // Shadow is added before the role so it draws underneath it.
            addActor(shadow);
            addActor(role);
        }
    }

}
