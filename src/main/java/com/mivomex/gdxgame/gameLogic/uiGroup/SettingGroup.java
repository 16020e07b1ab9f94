/*
 * Builds the settings dialog from a dim layer, touch-catching background areas, and a group that
 * pops in from scale 0. The group holds music and sound toggles, an activation code button with a
 * hint label, and a close button. Toggle state starts from the saved game data. Each tap flips the
 * field, updates its check mark and writes the value back, and a music change also starts or
 * pauses playback. The close button fades and shrinks the dialog before removing the group.
 */
package com.mivomex.gdxgame.gameLogic.uiGroup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.mivomex.gdxgame.core.action.exAction.GSimpleAction;
import com.mivomex.gdxgame.core.actor.MyImage;
import com.mivomex.gdxgame.core.actor.MyImgButton;
import com.mivomex.gdxgame.core.actor.MyInputListener;
import com.mivomex.gdxgame.core.assets.MyAssets;
import com.mivomex.gdxgame.core.tools.MyADTools;
import com.mivomex.gdxgame.core.util.GSound;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;

/**
 * SettingGroup：游戏的设置界面，可切换音乐、音效并输入激活码。
 */
public class SettingGroup extends Group {
    public boolean isMusic; // 当前音乐状态
    public boolean isSound; // 当前音效状态

    public SettingGroup() {
        // Read before init so the check marks built there show the saved state.
        isMusic = MyData.gameData.isMusic();
        isSound = MyData.gameData.isSound();
        init(); // 初始化设置界面
    }

    public void init() {
        // An interstitial ad is requested only when isNoAandAD returns true, with null passed as
        // its argument.
        if (MyADTools.isNoAandAD())
            MyADTools.showInterstitialAd_Dbao(null);
        // 创建背景遮罩
        final MyImage mengban = new MyImage(625);
        // The dim layer takes no touches; the two areas below do the catching instead.
        mengban.setTouchable(Touchable.disabled);
        mengban.addAction(Actions.sequence(Actions.alpha(0), Actions.alpha(0.7f, 0.3f)));

        // 定义一个区域用于处理输入
        Actor backArea1 = new Actor();
        Actor backArea2 = new Actor();
        // Together the areas cover the screen except a 330x140 region at the top right, from x 950
        // to 1280 and y 580 to 720. Touches there are not caught by this group.
        backArea1.setBounds(0, 0, 1280, 580);
        backArea2.setBounds(0, 580, 950, 140);
        backArea1.setTouchable(Touchable.enabled);
        backArea2.setTouchable(Touchable.enabled);

        // 初始化设置界面
        Group setting = new Group();
        // A centre origin makes the pop-in grow from (640, 360).
        setting.setOrigin(640, 360);
        setting.setScale(0);
        setting.addAction(Actions.scaleTo(1, 1, 0.3f, Interpolation.swingOut));

        final MyImage mainbg = new MyImage(611, 640, 360, 4); // 主背景
        // Touchable, so taps on the panel between buttons hit the panel rather than the areas
        // behind it.
        mainbg.setTouchable(Touchable.enabled);
        MyImage zhutishu = new MyImage(556, 640, 150, 4);
        final MyImgButton b_x = new MyImgButton(607, 900, 165, "x", 4);

        final MyImage gouMusic = new MyImage(557, 485, 290, 4);
        final MyImage gouSound = new MyImage(557, 740, 290, 4);
        final MyImgButton b_music = new MyImgButton(558, 510, 305, "music", 4);
        final MyImgButton b_sound = new MyImgButton(559, 770, 305, "sound", 4);

        b_sound.addListener(new MyInputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(4);
                return true; // 处理点击事件
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // The sound flag only changes the stored value and its check mark here; nothing is
                // played or stopped.
                isSound = !isSound; // 切换音效状态
                gouSound.setVisible(isSound); // 更新勾选状态
                MyData.gameData.setSound(isSound); // 保存设置
            }
        });

        b_music.addListener(new MyInputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(4);
                return true; // 处理点击事件
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                isMusic = !isMusic; // 切换音乐状态
                gouMusic.setVisible(isMusic); // 更新勾选状态
                // Music is started or paused immediately, before the new value is saved.
                if (isMusic) {
                    GSound.playMusic(true); // 播放音乐
                } else {
                    GSound.pauseMusic(); // 暂停音乐
                }
                MyData.gameData.setMusic(isMusic); // 保存设置
            }
        });

        // 激活码按钮
        MyImgButton b_ch = new MyImgButton(298, 640, 430, "jihuoma", 4);
        b_ch.addListener(new MyInputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(4);
                return true; // 处理点击事件
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Opening the code input is handed to JiHuoMa, and this dialog stays open.
                JiHuoMa.initKey(); // 打开激活码输入
            }
        });
        // 显示激活码提示
        Label label = new Label("点击输入激活码", new Label.LabelStyle(MyAssets.font, new Color(1581024736)));
        label.setFontScale(0.6f);
        // Centres the label on x 640, then shifts it 48 to the right; e.g. a width of 200 gives x
        // 588.
        label.setPosition(640 - label.getWidth() / 2 + 48, 470);

        // Sets the initial check marks from the values read in the constructor.
        gouMusic.setVisible(isMusic); // 更新音乐勾选状态
        gouSound.setVisible(isSound); // 更新音效勾选状态

        // 添加到主界面
        addActor(mengban);
        setting.addActor(backArea1);
        setting.addActor(backArea2);
        setting.addActor(mainbg);
        setting.addActor(zhutishu);
        setting.addActor(b_x);
        setting.addActor(b_music);
        setting.addActor(b_sound);
        setting.addActor(gouMusic);
        setting.addActor(gouSound);
        setting.addActor(b_ch);
        setting.addActor(label);
        addActor(setting);

        b_x.addListener(new MyInputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(64);
                return true; // 处理点击事件
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // The dim layer fades over the same 0.3 s in which the dialog shrinks.
                mengban.addAction(Actions.alpha(0, 0.3f)); // 隐藏背景
                // Runs after the 0.3 s shrink ends; it hides the dialog, then detaches and empties
                // this group.
                Action action = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
                    @Override
                    public boolean run(float dt, Actor actor) {
                        setting.setVisible(false); // 隐藏设置界面
                        SettingGroup.this.remove();
                        SettingGroup.this.clear();
                        return true;
                    }
                });
                // 设置缩放效果
                ScaleToAction scaleTo = Actions.scaleTo(0.1f, 0.1f, 0.3f, Interpolation.swingOut);
                AlphaAction alphaToAction = Actions.alpha(0, 0.3f);
                // The fade and the shrink run in parallel, and only the shrink is followed by the
                // removal.
                setting.addAction(Actions.parallel(alphaToAction, Actions.sequence(scaleTo, action)));
            }
        });
    }
}
