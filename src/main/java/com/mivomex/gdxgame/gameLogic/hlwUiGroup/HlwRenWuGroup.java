/*
 * Builds and runs a daily task panel: gold and diamond counters that follow MyData.gameData every
 * frame, three task cards in taskEx, and a claim-progress bar or an end-of-day countdown in boxEx.
 * Task state lives in MyData.gameData and ad refresh counts in MyData.adRecord, and most changes
 * are saved with GRecord.writeRecord. Claiming a card sets its isGetTaskReward flag, grants the
 * reward, rebuilds the cards and animates the bar; when three claims fill the bar, openBox grants
 * the box once and calls toOpenBox. New task sets come from refreshTaskData and replace the old
 * cards through the staggered changeTaskTempAction animation. Subclasses supply toMain, go and
 * toOpenBox.
 */
package com.mivomex.gdxgame.gameLogic.hlwUiGroup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.mivomex.gdxgame.GMain;
import com.mivomex.gdxgame.core.action.exAction.GSimpleAction;
import com.mivomex.gdxgame.core.actor.GGroupEx;
import com.mivomex.gdxgame.core.actor.GNumSprite;
import com.mivomex.gdxgame.core.actor.MyImage;
import com.mivomex.gdxgame.core.actor.MyImgButton;
import com.mivomex.gdxgame.core.actor.MyInputListener;
import com.mivomex.gdxgame.core.assets.MyAssetsTools;
import com.mivomex.gdxgame.core.assets.MyParticleTools;
import com.mivomex.gdxgame.core.charging.ShowAdCallBack;
import com.mivomex.gdxgame.core.spine.SpineActor;
import com.mivomex.gdxgame.core.spine.State;
import com.mivomex.gdxgame.core.tools.GTools;
import com.mivomex.gdxgame.core.tools.MyADTools;
import com.mivomex.gdxgame.core.tools.MyHit;
import com.mivomex.gdxgame.core.tools.MyUItools;
import com.mivomex.gdxgame.core.util.GSound;
import com.mivomex.gdxgame.core.util.GStage;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.data.game.Reward;
import com.mivomex.gdxgame.gameLogic.data.game.Task;
import com.mivomex.gdxgame.gameLogic.data.record.GRecord;
import com.mivomex.gdxgame.gameLogic.uiGroup.AdDoubleSelect;
import com.mivomex.gdxgame.gameLogic.uiGroup.ZaiXian;

import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class HlwRenWuGroup extends GGroupEx {
    /**
     * Number of true entries in isGetTaskReward, recounted by refreshBoxEx; openBox needs it to be
     * at least 3.
     */
    private int boxNum;
    /**
     * Holds the task cards; changeTask and the ad refresh read its children 0 to 2 as the current
     * cards, so a full rebuild must run before those indices are used.
     */
    private GGroupEx taskEx;
    /**
     * Holds either the claim-progress bar with its "n/3" label or, after changeTaskLast, the
     * countdown view.
     */
    private GGroupEx boxEx;
    /**
     * Claim count before the latest recount, used as the start point of the bar animation.
     */
    private int oldBoxNum;
    /**
     * Seconds left until 23:59:59 today, set by getDJS and lowered each frame by the countdown's
     * act.
     */
    private double timeLast;
    /**
     * Tutorial group created in changeTaskTempAction while isTeachSj is set; claiming a reward
     * removes and clears it.
     */
    private GGroupEx teachFinger;
    /**
     * True only between the first opening of the panel and the first swap animation that reaches
     * its final step.
     */
    private boolean isTeachSj;

    public HlwRenWuGroup() {
        super();
        init();
    }

    private void init() {
        GNumSprite num;
        MyImage img = new MyImage(614);
        MyImage img2 = new MyImage(288, 10, 16, 0);
        // Each frame the counter is pushed the current gold value, so rewards granted through
        // addReward show without rebuilding the panel.
        num = new GNumSprite(295, (int) MyData.gameData.getGold(), 0, (byte) 4) {
            @Override
            public void act(float delta) {
                super.act(delta);
                runNum((int) MyData.gameData.getGold());
            }
        };
        num.setPosition(130, 40);
        num.setName("goldnum");
        addActor(img);
        addActor(img2);
        addActor(num);
        MyImage img3 = new MyImage(289, 10, 92, 0);
        // Same per-frame follow as the gold counter, for diamonds.
        num = new GNumSprite(295, (int) MyData.gameData.getDiamond(), 0, (byte) 4) {
            @Override
            public void act(float delta) {
                super.act(delta);
                runNum((int) MyData.gameData.getDiamond());
            }
        };
        num.setPosition(130, 114);
        num.setName("diamnum");
        addActor(img3);
        addActor(num);
        MyImgButton btnHome = new MyImgButton(69, 1225, 60, "x", 4);
        btnHome.addListener(new MyInputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(64);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                toMain();
            }
        });
        MyImage imgTitle = new MyImage(511, 640, 60, 4);
        addActor(btnHome);
        addActor(imgTitle);
        // taskEx is added before boxEx so the box view draws above the cards, and both groups must
        // exist before refresh fills them.
        initTaskGroup();
        initBoxEx();
        // Builds the three cards first; changeTask and teachRefresh replace taskEx children 0 to
        // 2, so those children must already be there.
        refresh(false);
        changeTask();
        // Runs after changeTask, which clears the box flag when it regenerates tasks, so the
        // countdown only shows if the box was already claimed again after a refresh.
        changeTaskLast();
        // The first opening marks the task tutorial as seen and sets isTeachSj before
        // teachRefresh, so its swap animation builds the tutorial group.
        if (!MyData.teach.isTaskOpen()) {
            MyData.teach.setTaskOpen(true);
            isTeachSj = true;
            ZaiXian.zaixianTime = 0;
            teachRefresh();
        } else {
            if (MyUItools.isCanTaskAllGet()) {
                if (MyData.teach.isTaskOpen()) {
                }
            }
        }
    }

    private void initBoxEx() {
        boxEx = new GGroupEx();
        addActor(boxEx);
    }

    private void refresh(boolean isHide) {
        refreshTaskEx();
        refreshBoxEx(isHide);
    }

    private void refreshBoxEx(boolean isHide) {
        // The box view is rebuilt from scratch each time; any countdown shown by changeTaskLast is
        // removed here.
        boxEx.clearChildren();
        // The old count is kept before the recount so addBarAction can animate from the previous
        // claim count to the new one.
        oldBoxNum = boxNum;
        boxNum = 0;
        for (int i = 0; i < MyData.gameData.getIsGetTaskReward().length; i++) {
            if (MyData.gameData.getIsGetTaskReward()[i])
                boxNum++;
        }
        MyImage img0 = new MyImage(525, 640, 658, 4);
        MyImage img1 = new MyImage(521, 734, 660, 4);
        MyImage img2 = new MyImage(522, 734, 660, 4);
        // Clip width is boxNum / 3 of the bar image; with 2 claims the bar shows two thirds of its
        // width.
        img2.setClipArea(MyAssetsTools.getRegion(522).getRegionX(),
                MyAssetsTools.getRegion(522).getRegionY() - img2.getHeight(),
                (float) boxNum / 3 * img2.getWidth(),
                img2.getHeight());
        if (isHide) {
            // With animation on, addBarAction redraws the clip from oldBoxNum upward on its first
            // step, so the full-length clip set above is only briefly visible.
            addBarAction(img2, oldBoxNum, boxNum);
        }
        GNumSprite num = new GNumSprite(524, boxNum + "/3", "/", 0, 4);
        num.setPosition(734, 660);
        boxEx.addActor(img0);
        boxEx.addActor(img1);
        boxEx.addActor(img2);
        boxEx.addActor(num);
    }

    private void refreshTaskEx() {
        // A full rebuild also drops old cards that earlier swap animations faded out but left in
        // the group.
        taskEx.clearChildren();
        Task tas[] = new Task[3];
        for (int i = 0; i < 3; i++) {
            tas[i] = new Task(i);
        }
        for (int i = 0; i < tas.length; i++) {
            taskEx.addActor(getTaskTemp(tas[i], i));
        }
    }

    /**
     * Replaces one card in place; addActorAt keeps the card at the same child index that other
     * methods rely on.
     */
    private void refreshTaskEx(int index) {
        taskEx.getChildren().get(index).remove();
        Task task = new Task(index);
        taskEx.addActorAt(index, getTaskTemp(task, index));
    }

    // Countdown of the seconds left until the end of today
    private GNumSprite getDJS() {
        Date now = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String nowText = dateFormat.format(now);
        // The formatted time is 19 characters; dropping the last 8 ("HH:mm:ss") keeps the date and
        // its trailing space, so the target is 23:59:59 of the same day.
        timeLast = MyUItools.getDistanceTimes(nowText, nowText.substring(0, nowText.length() - 8) + "23:59:59");
        String numStr = MyUItools.secondToTime((long) timeLast);
        return new GNumSprite(513, numStr, ":", 0, 4) {
            @Override
            public void act(float delta) {
                super.act(delta);
                // Frame time is subtracted every act call, so the display counts down without
                // reading the clock again.
                timeLast = timeLast - GStage.getDelta();
                this.setNum(MyUItools.secondToTime((long) timeLast));
            }
        };
    }

    /**
     * Current bar fill in claims, from 0 to 3, stepped by the action in addBarAction.
     */
    float barLength;

    // Grows the box progress bar from now to end; opens the box once it is full
    private void addBarAction(final MyImage pic, int now, final int end) {
        barLength = now;
        pic.addAction(Actions.repeat(RepeatAction.FOREVER, GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
            @Override
            public boolean run(float delta, Actor main) {
                // The full-bar check comes before the end check, so when end is 3 the step that
                // reaches 3 calls openBox. Later runs call it again, but only the first call
                // passes openBox's flag guard.
                if (barLength >= 3) {
                    openBox();
                    return false;
                }
                if (barLength >= end)
                    return false;
                // Each step adds 0.05 claims, so going from 1 to 2 claims takes 20 steps.
                barLength = barLength + 0.05f;
                pic.setClipArea(MyAssetsTools.getRegion(522).getRegionX(),
                        MyAssetsTools.getRegion(522).getRegionY() - main.getHeight(),
                        barLength / 3 * main.getWidth(),
                        main.getHeight());
                return true;
            }
        })));
    }

    /**
     * The reward is doubled only when the video completes; a failed or cancelled ad still grants
     * the single reward.
     */
    public void addAdReward(final Task task) {
        MyADTools.showViodelAd(new ShowAdCallBack() {
            @Override
            public void success() {
                addReward(task, 2);
            }

            @Override
            public void fail() {
                addReward(task, 1);
            }

            @Override
            public void cancel() {
                addReward(task, 1);
            }
        }, 0);
    }

    public void addReward(final Task task, int bei) {
        // The reward is always applied once, and bei == 2 applies it a second time; the hint shows
        // getNum() * bei to match.
        task.getReward().addReward();
            if (bei == 2)
                task.getReward().addReward();
        // Only Gold and Diamond show a hint and particle effect; other reward types are still
        // granted, with no feedback.
        switch (task.getReward().getReTp()) {
            case Gold:
                MyHit.hint("获得" + task.getReward().getNum() * bei + "金币!", Color.WHITE, 75);
                MyParticleTools.getUIp(13).create(640, 360, this);
                break;
            case Diamond:
                MyHit.hint("获得" + task.getReward().getNum() * bei + "元宝!", Color.WHITE, 75);

                MyParticleTools.getUIp(14).create(640, 360, this);
                break;
        }

    }

    /**
     * Runs only when the box has been claimed and tasks have not yet been regenerated. Setting the
     * refresh flag first limits this to one regeneration until that flag is cleared elsewhere.
     */
    public void changeTask() {
        if (!MyData.gameData.isGetTaskBoxReward())
            return;
        if (MyData.gameData.isRefreshTask())
            return;
        MyData.gameData.setRefreshTask(true);
        // refreshTaskData changes the data only; the record is written right after so the new set
        // survives a restart.
        refreshTaskData();
        GRecord.writeRecord(0, MyData.gameData);
        Task tas[] = new Task[3];
        for (int i = 0; i < 3; i++) {
            tas[i] = new Task(i);
        }
        for (int i = 0; i < 3; i++)
            changeTaskTempAction((Group) taskEx.getChildren().get(i),
                    getTaskTemp(tas[i], i), i);
        // Recounts after the reset, so the bar shows 0/3.
        refreshBoxEx(false);
    }

    public void changeTaskLast() {
        // Countdown replaces the bar when tasks were already refreshed and the new box has also
        // been claimed.
        if (MyData.gameData.isRefreshTask() && MyData.gameData.isGetTaskBoxReward()) {
            boxEx.clearChildren();
            MyImage img0 = new MyImage(549, 660, 668, 4);
            GNumSprite djs = getDJS();
            MyImage img1 = new MyImage(512, 520, 670, 4);
            djs.setPosition(640, 626);
            boxEx.addActor(img0);
            boxEx.addActor(djs);
            boxEx.addActor(img1);
        }
        // The label keeps a reference so the ad callback can update the count in place.
        final GNumSprite num = new GNumSprite(524, MyData.adRecord.getAdTaskRefresh() + "/5", "/", 0, 4);
        num.setPosition(356, 677);
        MyImgButton btnRefreshT = new MyImgButton(550, 334, 655, "refreshT", 4);
        btnRefreshT.addListener(new MyInputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(63);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // At most 5 ad refreshes are allowed; the count is saved in adRecord, and
                // resetting it is not handled here.
                if (MyData.adRecord.getAdTaskRefresh() < 5)
                    MyADTools.showViodelAd(new ShowAdCallBack() {
                        @Override
                        public void success() {
                            MyData.adRecord.setAdTaskRefresh(MyData.adRecord.getAdTaskRefresh() + 1);
                            GRecord.writeRecord(4, MyData.adRecord);//adRecord
                            num.setNum(MyData.adRecord.getAdTaskRefresh() + "/5");
                            // Rebuilding before changing the data gives taskEx exactly three
                            // current children, so the swap below targets the right cards rather
                            // than leftovers from an earlier animation.
                            refreshTaskEx();
                            // The box flag and claim flags are reset here too, so an ad refresh
                            // also restarts the bar at 0/3.
                            refreshTaskData();
                            GRecord.writeRecord(0, MyData.gameData);
                            Task tas[] = new Task[3];
                            for (int i = 0; i < 3; i++) {
                                tas[i] = new Task(i);
                            }
                            for (int i = 0; i < 3; i++)
                                changeTaskTempAction((Group) taskEx.getChildren().get(i), getTaskTemp(tas[i], i), i);
                            refreshBoxEx(false);
                        }

                        @Override
                        public void fail() {

                        }

                        @Override
                        public void cancel() {

                        }
                    }, 0);
                else {
                    MyHit.hint("今日次数已用完，明日再来!", Color.WHITE, 75);
                }
            }
        });
        // Both the button and its counter are added only when MyADTools.isNoAandBestirAd() is
        // true; otherwise they are created but never shown.
        if (MyADTools.isNoAandBestirAd()) {
            this.addActor(btnRefreshT);
            this.addActor(num);
        }
    }

    /**
     * Animates oldTemp out and then adds newTemp. oldTemp is faded and shrunk but not removed,
     * which is why the next full refreshTaskEx clears the group.
     */
    public void changeTaskTempAction(final Group oldTemp, final Group newTemp, final int index) {
        newTemp.setScale(0.4f);
        newTemp.getColor().a = 0f;
        // The origin x is the card's centre column: 320, 660 and 1000 for indexes 0, 1 and 2, so
        // each card scales around itself.
        newTemp.setOrigin(640 - 320 + 340 * index, 360);
        oldTemp.setOrigin(640 - 320 + 340 * index, 360);
        // When called three times in a row, each call builds a tutorial group; the field keeps the
        // last one, created for card 2, whose finger is placed at x 1000 over that card.
        if (isTeachSj) {
            teachFinger = new GGroupEx();
            SpineActor sp = new SpineActor(22);
            sp.setAnimation(0, State.animation.toString(), true);
            sp.setPosition(1000, 450);
            teachFinger.addActor(sp);
            addActor(teachFinger);
            teachFinger.setVisible(false);
        }
        oldTemp.addAction(Actions.sequence(
                Actions.delay(index * 0.15f),
                getActionDis(),
                GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
                    @Override
                    public boolean run(float delta, Actor main) {
                        // newTemp joins taskEx after the existing children, so until the next full
                        // rebuild the current cards sit at indexes 3 and above.
                        taskEx.addActor(newTemp);
                        newTemp.addAction(getActionShow());
                        return true;
                    }
                }),
                Actions.delay(0.8f),
                GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
                    @Override
                    public boolean run(float delta, Actor main) {
                        // Card 0 reaches this step first, so it clears the flag and reveals the
                        // tutorial group about 1.1 s after the swap starts.
                        if (isTeachSj) {
                            isTeachSj = false;
                            teachFinger.setVisible(true);
                        }
                        return true;
                    }
                })
        ));
    }

    public Action getActionDis() {
        return Actions.parallel(Actions.alpha(0f, 0.3f),
                Actions.scaleTo(0.3f, 0.3f, 0.3f, Interpolation.pow2Out));
    }

    public Action getActionShow() {
        // Fades in over 0.3 s while scaling to 1.2 over 0.4 s and back to 1 over 0.2 s, so the pop
        // lasts 0.6 s.
        return Actions.parallel(Actions.alpha(1f, 0.3f),
                Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.4f, Interpolation.sineIn),
                        Actions.scaleTo(1, 1, 0.2f, Interpolation.sineOut)));
    }

    /**
     * Builds one card whose parts are placed in column 320 + 340 * index. The card's buttons
     * depend on three states: reward claimed, progress below target, or target reached.
     */
    public Group getTaskTemp(final Task task, final int index) {
        Group group = new Group();
        int nowNum = task.getNowNum();
        int targetNum = task.getTargetNum();
        MyImage img0 = new MyImage(520, 640 - 320 + 340 * index, 350, 4);
        MyImage img1 = new MyImage(task.getTaskType().getTitleName(), 640 - 320 + 340 * index, 165, 4);
        MyImage img2 = new MyImage(task.getTaskType().getImgName(), 555 - 320 + 340 * index, 236, 4);
        MyImage img3 = new MyImage(521, 666 - 320 + 340 * index, 236, 4);
        MyImage img4 = new MyImage(522, 666 - 320 + 340 * index, 236, 4);
        img4.setClipArea(MyAssetsTools.getRegion(522).getRegionX(), MyAssetsTools.getRegion(522).getRegionY() - img4.getHeight(),
                Math.min(nowNum, targetNum) / (float) targetNum * img4.getWidth(), img4.getHeight());
        GNumSprite num = new GNumSprite(524, Math.min(nowNum, targetNum) + "/" + targetNum, "/", 0, 4);
        num.setPosition(656 - 320 + 340 * index, 260);
        MyImage img5;
        // Any reward type other than Gold gets the 517 icon.
        if (task.getReward().getReTp() != Reward.rewardType.Gold)
            img5 = new MyImage(517, 640 - 320 + 340 * index, 346, 4);  //YUAN BAO
        else
            img5 = new MyImage(516, 640 - 320 + 340 * index, 346, 4);  //JINBI
        GNumSprite num0 = new GNumSprite(523, "" + task.getReward().getNum(), ".", 0, 4);
        num0.setPosition(640 - 320 + 340 * index, 386);
        group.addActor(img0);
        group.addActor(img1);
        group.addActor(img2);
        group.addActor(img3);
        group.addActor(img4);
        group.addActor(num);
        group.addActor(img5);
        group.addActor(num0);
        if (!task.isGetReward()) {
            if (nowNum < targetNum) {
                // The go button passes control to the subclass's go().
                MyImgButton btnGo = new MyImgButton(518, 640 - 320 + 340 * index, 455, "go", 4);
                btnGo.addListener(new MyInputListener() {
                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        GSound.playSound(9);
                        return true;
                    }

                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        go();
                    }
                });
                MyImgButton btnGoAd = new MyImgButton(555, 640 - 320 + 340 * index, 535, "go", 4);
                btnGoAd.setOrigin(btnGoAd.getWidth() / 2, btnGoAd.getHeight() / 2);
                btnGoAd.setScale(0.8f);
                btnGoAd.standOut(0.8f, 0.7f);
                btnGoAd.addListener(new MyInputListener() {
                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        GSound.playSound(9);
                        return true;
                    }

                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        MyADTools.showViodelAd(new ShowAdCallBack() {
                            @Override
                            public void success() {
                                // A completed ad sets progress to 100000, which the clamp shows as
                                // complete; the rebuilt card then offers the claim buttons.
                                MyData.gameData.getTaskProgress()[index] = 100000;
                                GRecord.writeRecord(0, MyData.gameData);
                                refreshTaskEx();
                            }

                            @Override
                            public void fail() {

                            }

                            @Override
                            public void cancel() {

                            }
                        }, 0);
                    }
                });
                group.addActor(btnGo);
                if (MyADTools.isNoAandBestirAd()) {
                    group.addActor(btnGoAd);
                }
            } else {
                AdDoubleSelect adDouble = new AdDoubleSelect(640 - 320 + 340 * index, 555);
                // The double-select widget is added only with ads enabled and payInter.getAB()
                // equal to 3.
                if (MyADTools.isNoAandBestirAd() && GMain.payInter.getAB() == 3) {
                    adDouble.setADdouble(true);
                    group.addActor(adDouble);
                }
                MyImgButton btnGet;
                if (!MyADTools.isNoAandBestirAd()) {
                    btnGet = new MyImgButton(519, 640 - 320 + 340 * index, 455, "get", 4);
                } else {
                    btnGet = new MyImgButton(552, 640 - 320 + 340 * index, 455, "get", 4);
                    // With ads enabled, the plain claim button stays hidden for 1 s and then fades
                    // in over 0.5 s, so the ad button is seen first.
                    btnGet.addAction(Actions.sequence(Actions.alpha(0), Actions.delay(1), Actions.alpha(1, 0.5f)));
                }
                btnGet.addListener(new MyInputListener() {
                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        GSound.playSound(63);
                        return true;
                    }

                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        // The tutorial group is dropped on the first claim, whichever card it is.
                        if (teachFinger != null) {
                            teachFinger.remove();
                            teachFinger.clear();
                        }
                        // The claim flag is set before the rebuild so the new card shows the
                        // claimed image and refreshBoxEx counts this claim.
                        MyData.gameData.getIsGetTaskReward()[index] = true;
                        addReward(task, 1);
                        MyData.teach.removeTeach();
                        refreshTaskEx();
                        // Passing true animates the bar from the old count; reaching 3 opens the
                        // box through addBarAction.
                        refreshBoxEx(true);
                    }
                });
                MyImgButton btnGetAd = new MyImgButton(553, 640 - 320 + 340 * index, 535, "go", 4);
                btnGetAd.standOut(0.9f, 1f);
                btnGetAd.addListener(new MyInputListener() {
                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        GSound.playSound(63);
                        return true;
                    }

                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        // Same claim path as the plain button but with a doubled reward, run only
                        // when the ad succeeds; a failed or cancelled ad leaves the card
                        // unchanged.
                        MyADTools.showViodelAd(new ShowAdCallBack() {
                            @Override
                            public void success() {
                                if (teachFinger != null) {
                                    teachFinger.remove();
                                    teachFinger.clear();
                                }
                                MyData.gameData.getIsGetTaskReward()[index] = true;
                                addReward(task, 2);
                                MyData.teach.removeTeach();
                                refreshTaskEx();
                                refreshBoxEx(true);
                            }

                            @Override
                            public void fail() {
                            }

                            @Override
                            public void cancel() {

                            }
                        }, 0);
                    }
                });
                group.addActor(btnGet);
                if (MyADTools.isNoAandBestirAd()) {
                    group.addActor(btnGetAd);
                }
            }
        } else {
            // A claimed card shows the 515 image and no buttons.
            MyImage img = new MyImage(515, 640 - 320 + 340 * index, 350, 4);
            group.addActor(img);
        }
        return group;
    }

    public abstract void toMain();

    public abstract void go();

    public abstract void toOpenBox();

    public void openBox() {
        // The flag makes the box pay out only once per task set, even though the bar action calls
        // this repeatedly once full.
        if (boxNum >= 3 && !(MyData.gameData.isGetTaskBoxReward())) {
            MyData.gameData.setGetTaskBoxReward(true);
            GRecord.writeRecord(0, MyData.gameData);
            // The reported amount comes from GTools.getRandom(5, 15).
            GMain.tkInterface.onReward("每日任务箱子获得元宝", GTools.getRandom(5, 15));
            toOpenBox();
        }
    }

    // Fills the array with random values, each differing from the one before it
    public void initDifference(int[] values, int max) {
        // values must not be empty. If the random range can give only one value, the loop below
        // never ends for arrays longer than one.
        values[0] = GTools.getRandom(0, max);
        for (int i = 1; i < values.length; i++) {
            // Only neighbours are kept different; an array such as [3, 7, 3] is accepted.
            do {
                values[i] = GTools.getRandom(0, max);
            } while (values[i - 1] == values[i]);
        }
    }

    public void initTaskGroup() {
        taskEx = new GGroupEx();
        this.addActor(taskEx);
    }

    public void refreshTaskData() {
        // Adjacent task IDs differ, so cards 0 and 1, and cards 1 and 2, never get the same ID,
        // although cards 0 and 2 may match.
        initDifference(MyData.gameData.getTaskID(), 11);
        // Each card draws its level from its own band: 0 to 2, 3 to 5 and 6 to 8.
        MyData.gameData.getTasklv()[0] = GTools.getRandom(0, 2);
        MyData.gameData.getTasklv()[1] = GTools.getRandom(3, 5);
        MyData.gameData.getTasklv()[2] = GTools.getRandom(6, 8);
        // Cards 0 and 1 get reward type 0 and card 2 gets type 1.
        MyData.gameData.getRewardType()[0] = 0;
        MyData.gameData.getRewardType()[1] = 0;
        MyData.gameData.getRewardType()[2] = 1;
        for (int i = 0; i < 3; i++) {
            MyData.gameData.getTaskProgress()[i] = 0;
            MyData.gameData.getIsGetTaskReward()[i] = false;
        }
        // Clearing the box flag lets openBox pay again and stops changeTaskLast from showing the
        // countdown. The caller must save the record afterwards, since this method does not.
        MyData.gameData.setGetTaskBoxReward(false);
    }

    public void teachRefresh() {
        // Tutorial progress is fixed at 0, 1 and 0 and saved at once, so the swapped-in cards show
        // these values.
        MyData.gameData.getTaskProgress()[0] = 0;
        MyData.gameData.getTaskProgress()[1] = 1;
        MyData.gameData.getTaskProgress()[2] = 0;
        GRecord.writeRecord(0, MyData.gameData);
        Task tas[] = new Task[3];
        for (int i = 0; i < 3; i++) {
            tas[i] = new Task(i);
        }
        for (int i = 0; i < 3; i++)
            changeTaskTempAction((Group) taskEx.getChildren().get(i), getTaskTemp(tas[i], i), i);
    }
}
