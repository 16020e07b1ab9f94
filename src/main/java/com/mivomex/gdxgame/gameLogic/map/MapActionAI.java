/*
 * Builds scene2d actions that make map obstacles move, fade, swing or fall, picked by an integer
 * id in AddAIaction and added to the actor. Most of them start through getAI_delayAction, a gate
 * that holds a sequence until the role's map x (MyMap.runOverX plus Rank.role's x) plus an offset
 * reaches the actor's x. Several motions read MyRankMap.getMapSpeed() and step by a fixed amount
 * on each act rather than by delta, so they move a set distance per frame. Other helpers tie map
 * events to the same gate: background swaps, camera size changes, sky transitions and following a
 * spine bone.
 */
package com.mivomex.gdxgame.gameLogic.map;

import static com.badlogic.gdx.math.Interpolation.sineIn;
import static com.badlogic.gdx.math.Interpolation.sineOut;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.repeat;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;
import static com.mivomex.gdxgame.core.action.exAction.GSimpleAction.simpleAction;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.RotateByAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.esotericsoftware.spine.Bone;
import com.mivomex.gdxgame.core.action.exAction.GSimpleAction;
import com.mivomex.gdxgame.core.spineActor.RoleAnimation;
import com.mivomex.gdxgame.core.util.GStage;
import com.mivomex.gdxgame.gameLogic.data.game.PlayData;
import com.mivomex.gdxgame.gameLogic.playScene.Rank;

public class MapActionAI {

    /**
     * Ids passed as AIid to AddAIaction; AI_STOP, and any id without a case, leave the action null
     * so nothing is added.
     */
    public static final int AI_STOP = 0;
    public static final int AI_FADE = 1;
    public static final int AI_RIGHTMOVE = 2;//x>我
    public static final int AI_YMOVE = 3;//y动
    public static final int AI_XMOVE = 4;//x动
    public static final int AI_SWING = 5;//转
    public static final int AI_UDLOOP = 6;
    public static final int AI_LRLOOP = 7;
    public static final int AI_SLOPE = 8;//斜坡，角度设置
    public static final int AI_PASSDOWN = 9;
    public static final int AI_MOVETO = 10;
    public static final int AI_UD_HALF = 11;
    public static final int AI_LR_HALF = 12;
    public static final int AI_UDLOOP_HALF = 13;
    public static final int AI_UDLOOP_PASSDOWN = 14;
    public static final int AI_PASSDOWNY = 15;
    public static final int AI_SWINGLOOP = 16;
    public static final int AI_DOWNMOVE = 17;
    public static float OBSTACLESPEED = 0;

    /**
     * Converts milliseconds to seconds, for example 500 to 0.5.
     */
    public static float getTime(float f) {
        return f / 1000;
    }

    /**
     * start is both the trigger distance and the run of the climb, so the slope is dt / start;
     * offx is the horizontal end offset.
     */
    public static Action getAI_DownMoveActiion(final Actor a, float start, float dt, float offx) {
        return sequence(getAI_delayAction(a, start), getAI_MoveToAtionY(a, start, dt, offx));
    }

    public static Action getAI_MoveToAtion(final Actor a, float offx, float t) {
        // The start point is captured when the action is built, so the end point stays fixed
        // relative to where the actor stood then.
        final float ax = a.getX();
        final float ay = a.getY();
        // Map speed is read once here, so later changes to it do not alter the step.
        float speed = MyRankMap.getMapSpeed();

        // Once x reaches ax + offx the actor is pinned at the end point, offx right and t up;
        // because the action repeats forever, it keeps being pinned there.
        final MoveByAction action = new MoveByAction() {
            @Override
            public boolean act(float delta) {
                if (a.getX() >= ax + offx) {
                    a.setPosition(ax + offx, ay + t);
                    return true;
                } else {
                    return super.act(delta);
                }
            }
        };

        // Zero duration makes each act apply the whole amount at once, so the actor steps speed
        // right and speed * t / offx up per frame; for offx 200, t 100 and speed 5 that is 5 and
        // 2.5, reaching the end after 40 frames.
        action.setAmount(speed, t / offx * speed);
        action.setDuration(0);
        return repeat(RepeatAction.FOREVER, action);
    }

    /**
     * Rises along a slope of dt / t until dt above the start, then moves right
     * with the map speed until offx from the start.
     */
    public static Action getAI_MoveToAtionY(final Actor a, final float t, final float dt, final float offx) {
        final float ax = a.getX();
        final float ay = a.getY();

        // For t 300 and dt 60, k is 0.2, so at map speed 5 the actor climbs 1 per frame for 60
        // frames before it starts moving right.
        final float k = dt / t;

        return repeat(RepeatAction.FOREVER, simpleAction(new GSimpleAction.GActInterface() {
            @Override
            public boolean run(float delta, Actor actor) {
                // Speed is read on every frame, so the climb follows changes to the map speed
                // while keeping the dt / t ratio.
                float speed = MyRankMap.getMapSpeed();
                float speedy = speed * k;
                // The actor rises first, and x only advances once y is at least dt above the
                // start; returning false keeps this step running.
                if (a.getY() >= dt + ay) {
                    if (a.getX() >= offx + ax) {
                        return true;
                    } else {
                        a.setX(a.getX() + speed);
                    }
                } else {
                    a.setY(a.getY() + speedy);
                }
                return false;
            }
        }));
    }

    /**
     * Builds the behaviour for AIid and adds it to the actor; setup such as origin, rotation or
     * the extra oscillation is applied to the actor at once, before any gate opens.
     */
    public static void AddAIaction(Actor a, int AIid, float actionNum, float actionSpeed, float offx) {
        Action action = null;
        // actionSpeed is a duration in milliseconds divided by the role speed factor. actionNum
        // and offx change meaning per id: distance, angle, radius or trigger offset.
        float dt = actionSpeed / RoleAnimation.getSpeedT();
        switch (AIid) {
            case AI_STOP:
                break;
            case AI_FADE:
                // The actor is hidden at once and fades in over 1 second once the role comes
                // within 200 of it.
                action = Actions.sequence(alpha(0), getAI_delayAction(a, 200), Actions.alpha(1, 1f, Interpolation.pow2Out));
                break;
            case AI_RIGHTMOVE:
                action = getAI_RightMoveAction(a, actionNum);
                break;
            case AI_YMOVE:
                // Waits for the role to come within offx, then moves actionNum vertically over dt
                // milliseconds.
                action = Actions.sequence(getAI_delayAction(a, offx), Actions.moveBy(0, actionNum, getTime(dt)));
                break;
            case AI_XMOVE:
                // Same as the vertical move, on x.
                action = Actions.sequence(getAI_delayAction(a, offx), Actions.moveBy(actionNum, 0, getTime(dt)));
                break;
            case AI_SWING:
                // actionNum is the pivot height, 2 is the swing time in seconds, and offx is the
                // radius that shortens the trigger distance.
                action = getSwingAction(a, actionNum, 2, offx);
                break;
            case AI_UDLOOP:
                // Up actionNum, back, down actionNum, back: a full oscillation around the start.
                // sineOut into each extreme and sineIn out of it slow the motion at the ends.
                action = sequence(getAI_delayAction(a, offx), Actions.repeat(RepeatAction.FOREVER, Actions.sequence(Actions.moveBy(0, actionNum, getTime(dt), sineOut), Actions.moveBy(0, -actionNum, getTime(dt), sineIn),
                        Actions.moveBy(0, -actionNum, getTime(dt), sineOut), Actions.moveBy(0, actionNum,
                                        getTime(dt), sineIn))));

                break;
            case AI_UD_HALF:
                // A single up-and-back trip, not repeated.
                action = sequence(getAI_delayAction(a, offx), Actions.sequence(
                        Actions.moveBy(0, actionNum, getTime(dt), sineOut), Actions.moveBy(0, -actionNum, getTime(dt), sineIn)));
                break;
            case AI_UDLOOP_HALF:
                // Repeats only the upper half of the full loop, so the actor never goes below its
                // start.
                action = sequence(getAI_delayAction(a, offx), Actions.repeat(RepeatAction.FOREVER, Actions.sequence(
                        Actions.moveBy(0, actionNum, getTime(dt), sineOut), Actions.moveBy(0, -actionNum, getTime(dt), sineIn))));
                break;
            case AI_UDLOOP_PASSDOWN:
                final Action ud = sequence(getAI_delayAction(a, offx), Actions.repeat(RepeatAction.FOREVER, Actions.sequence(
                        Actions.moveBy(0, actionNum, getTime(dt), sineOut),
                        Actions.moveBy(0, -actionNum, getTime(dt), sineIn),
                        Actions.moveBy(0, -actionNum, getTime(dt), sineOut),
                        Actions.moveBy(0, actionNum,
                                getTime(dt), sineIn))));
                final Action passDown = Actions.moveBy(0, 720, 2.5f, Interpolation.pow2In);
                // ud goes straight onto the actor rather than into action, so the check below can
                // remove it by reference and stop the oscillation before passDown drops the actor
                // 720 over 2.5 seconds.
                a.addAction(ud);
                action = Actions.sequence(simpleAction(new GSimpleAction.GActInterface() {
                            @Override
                            public boolean run(float delta, Actor a) {
                                // The trigger point is 40 ahead of the role. It fires when that
                                // point is inside the actor's width, the role's y is within 10
                                // above the actor's y, and the role plays "roll" or the move
                                // animation; then passDown runs.
                                float x0 = 40;
                                float x = MyMap.runOverX + Rank.role.getX() + x0;
                                float y = Rank.role.getY();
                                if (x > a.getX() && x < a.getX() + a.getWidth() && y > a.getY() && y < a.getY() + 10) {
                                    if (Rank.role.getRoleAnimation().getAnimationName().equals("roll")
                                            || Rank.role.getRoleAnimation().getAnimationName().equals(RoleAnimation.getMoveType())) {
                                        a.removeAction(ud);
                                        return true;

                                    }
                                }
                                return false;
                            }
                        }), passDown);
                break;
            case AI_PASSDOWN:
                // The negative offset means the fall starts only once the role has passed the
                // actor by 80.
                action = Actions.sequence(getAI_delayAction(a, -80), Actions.moveBy(0, 720, 2.5f, Interpolation.pow2In));
                break;
            case AI_PASSDOWNY:
                final Action downDelay = getAI_delayAction(a, -70);
                // The same roll-or-move check as the oscillating case, with the trigger point 70
                // ahead of the role, runs alongside a gate set 70 past the actor; the fall uses
                // pow3In.
                action = Actions.parallel(downDelay,
                        Actions.sequence(simpleAction(new GSimpleAction.GActInterface() {
                            @Override
                            public boolean run(float delta, Actor a) {
                                float x0 = 70;
                                float x = MyMap.runOverX + Rank.role.getX() + x0;
                                float y = Rank.role.getY();
                                if (x > a.getX() && x < a.getX() + a.getWidth() && y > a.getY() && y < a.getY() + 10) {
                                    if (Rank.role.getRoleAnimation().getAnimationName().equals("roll")
                                            || Rank.role.getRoleAnimation().getAnimationName().equals(RoleAnimation.getMoveType())) {
                                        a.removeAction(downDelay);
                                        return true;

                                    }
                                }
                                return false;
                            }
                        }), Actions.moveBy(0, 720, 2.5f, Interpolation.pow3In)));
                break;
            case AI_LR_HALF:
                a.setOrigin(a.getWidth() / 2, a.getHeight() / 2);
                // The spin lasts twenty times as long as one leg of the move: for dt 500 the
                // out-and-back trip takes 1 second and the spin 10 seconds, at -1200 degrees per
                // second.
                RotateByAction spin = Actions.rotateBy(-12000f, getTime(dt) * 20);
                SequenceAction moveOutAndBack = sequence(Actions.moveBy(actionNum, 0, getTime(dt), Interpolation.linear), Actions.moveBy(-actionNum, 0, getTime(dt), Interpolation.linear));
                action = sequence(getAI_delayAction(a, offx), Actions.parallel(spin, moveOutAndBack));
                break;
            case AI_SLOPE:
                a.setOrigin(a.getWidth() / 2, a.getHeight() / 2);
                // The actor is drawn tilted by actionNum degrees about its centre and then slides
                // along that angle.
                a.setRotation(actionNum);
                action = sequence(getAI_delayAction(a, offx), getAI_Slope(a, actionNum, dt));
                break;
            case AI_MOVETO:
                // Starts once the role has passed by 80; actionNum is the horizontal distance and
                // dt is passed as the rise.
                action = sequence(getAI_delayAction(a, -80), getAI_MoveToAtion(a, actionNum, dt));
                break;
            case AI_SWINGLOOP:
                // offx here is the total swing angle.
                action = getSwingLoopAction(a, actionNum, dt, offx);
                break;
            case AI_DOWNMOVE:
                // offx serves as both trigger distance and climb run, and actionNum as the
                // horizontal end offset.
                action = getAI_DownMoveActiion(a, offx, dt, actionNum);
                break;
            case AI_LRLOOP:
                // A linear out-and-back on x, repeated forever, with no easing.
                action = sequence(getAI_delayAction(a, offx), Actions.repeat(RepeatAction.FOREVER, Actions.sequence(Actions.moveBy(actionNum, 0, getTime(dt)),
                        Actions.moveBy(-actionNum, 0, getTime(dt)))));
                break;
        }
        if (action != null) {
            a.addAction(action);
        }
    }

    public static void addAIChangeObjAction(float f, final Actor a) {
        // Once the role reaches the actor, swaps the background to PlayData.mapObjId as read at
        // that moment; the step returns true, so it runs once.
        a.addAction(Actions.sequence(getAI_delayAction(a, 0), simpleAction(new GSimpleAction.GActInterface() {
            @Override
            public boolean run(float delta, Actor a) {
                Rank.rankMap.bg.refreshMapBg(PlayData.mapObjId);
                return true;
            }
        })));
    }

    public static void addAIMapSizeAction(float mapSize, final Actor a) {
        // initTS must run before getSizeAction, which reads timesTarget to size its repeat; both
        // run when the gate opens, so the zoom starts from the camera's zoom at that moment.
        a.addAction(Actions.sequence(getAI_delayAction(a, 0), simpleAction(new GSimpleAction.GActInterface() {
            @Override
            public boolean run(float delta, Actor actor) {
                MapSize.initTS(mapSize);
                Action action = MapSize.getSizeAction(mapSize);
                a.addAction(action);
                return true;
            }
        })));
    }

    public static void addAISkyInAction(final Actor a) {
        // There are two independent gates, and with offset 700 toSky fires first, while the role
        // is still 700 short, and eat_SkyIn fires when it reaches the actor; for actor x 1000 and
        // role map x 300, 300 + 700 reaches 1000 but 300 + 0 does not.
        a.addAction(Actions.sequence(getAI_delayAction(a, 0), simpleAction(new GSimpleAction.GActInterface() {
            @Override
            public boolean run(float delta, Actor actor) {
                Rank.gameItem.eat_SkyIn();
                return true;
            }
        })));
        a.addAction(Actions.sequence(getAI_delayAction(a, 700), simpleAction(new GSimpleAction.GActInterface() {
            @Override
            public boolean run(float delta, Actor actor) {
                Rank.gameItem.toSky();
                return true;
            }
        })));
    }

    public static void addAISkyOutAction(final Actor a) {
        // As with sky-in, outSky fires 550 before the actor and eat_SkyOut fires when the role
        // reaches it.
        a.addAction(Actions.sequence(getAI_delayAction(a, 0), simpleAction(new GSimpleAction.GActInterface() {
            @Override
            public boolean run(float delta, Actor actor) {
                Rank.gameItem.eat_SkyOut();
                return true;
            }
        })));
        a.addAction(Actions.sequence(getAI_delayAction(a, 550), simpleAction(new GSimpleAction.GActInterface() {
            @Override
            public boolean run(float delta, Actor actor) {
                Rank.gameItem.outSky();
                return true;
            }
        })));
    }

    public static void addAISpineAtion(final Bone bone, final Actor a, final float x, float bx, float by) {
        // The actor's offset from (bx, by) is fixed once; on each frame the actor then follows the
        // bone, with the bone's y negated before the offset is added.
        final float offsetX = a.getX() - bx;
        final float offsetY = a.getY() - by;
        a.addAction(repeat(RepeatAction.FOREVER, Actions.run(new Runnable() {
            @Override
            public void run() {
                a.setPosition(bone.getX() + offsetX, -bone.getY() + offsetY);
            }
        })));
    }

    public static Action getAI_RightMoveAction(final Actor a, final float f) {
        final float x = a.getX();
        return Actions.repeat(RepeatAction.FOREVER, Actions.run(new Runnable() {
            @Override
            public void run() {
                // rx is the role's map x less half the actor's width, which puts the actor's
                // centre on the role.
                float rx = MyMap.runOverX + Rank.role.getX() - a.getWidth() / 2;
                // The actor only ever moves right, to rx, and stops following once rx is f or more
                // past its starting x.
                if (rx >= a.getX()) {
                    if (rx - x >= f) {
                        return;
                    } else {
                        a.setX(rx);
                    }
                }
            }
        }));
    }

    public static Action getAI_Slope(Actor a, float angle, float t) {
        // Negated so the slide goes left at map speed, which is read once here.
        float mapSpeed = -MyRankMap.getMapSpeed();
        // For speed 5, angle 45 and t 1000 the step is moveBy(-5, -5), since tan 45 degrees is 1;
        // a move with no duration completes in one act, so the repeat applies one step per frame.
        float dy = mapSpeed * (float) Math.tan(Math.toRadians(angle));
        float dt = t / 1000;
        return Actions.repeat(RepeatAction.FOREVER, Actions.moveBy(mapSpeed * dt, dy * dt));
    }

    public static Action getAI_delayAction(final Actor actor, final float f) {
        return simpleAction(new GSimpleAction.GActInterface() {
            @Override
            public boolean run(float delta, Actor a) {
                // Opens when the role's map x plus f reaches the actor's x, so a larger f opens
                // earlier and a negative f opens only after the role has passed; for actor x 1000
                // and role map x 800, f 200 opens and f 0 does not.
                return MyMap.runOverX + Rank.role.getX() + f >= actor.getX();
            }
        });
    }

    public static float getMoveYT(float f) {
        // Distance f divided by the per-frame map speed gives a frame count, and times the frame
        // delta gives seconds: f 100, speed 5 and delta 1/60 give about 0.33.
        return f / MyRankMap.getMapSpeed() * GStage.getDelta();
    }

    public static Action getSwingAction(Actor actor, float f, float dt, float radius) {
        // The pivot sits at the actor's horizontal centre and height f; the actor starts at -90
        // degrees and turns 180 over dt seconds.
        actor.setOrigin(actor.getWidth() / 2, f);
        actor.setRotation(-90);
        // The gate opens at getSwingStartLength(dt) - radius ahead, which is the distance scrolled
        // during half the swing, less the radius.
        return sequence(getAI_delayAction(actor, getSwingStartLength(dt) - radius), Actions.rotateBy(180, dt));
    }

    public static Action getSwingLoopAction(Actor a, float f, float dt, float angle) {
        a.setOrigin(a.getWidth() / 2, f);
        // Waits until the role is within 960, then swings between -angle/2 and +angle/2 around the
        // start; each quarter takes dt milliseconds, so a full cycle takes 4 * dt.
        return sequence(getAI_delayAction(a, 960), Actions.repeat(RepeatAction.FOREVER, Actions.sequence(
                Actions.rotateBy(-angle / 2, dt / 1000, sineOut),
                Actions.rotateBy(angle / 2, dt / 1000, sineIn),
                Actions.rotateBy(angle / 2, dt / 1000, sineOut),
                Actions.rotateBy(-angle / 2, dt / 1000, sineIn))));
    }

    public static float getSwingStartLength(float dt) {
        // The frames in dt seconds, halved, times the per-frame map speed: dt 2, delta 1/60 and
        // speed 5 give 120 / 2 * 5 = 300.
        return (dt / GStage.getDelta()) / 2 * MyRankMap.getMapSpeed();
    }
}
