package com.mivomex.gdxgame;

import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.mivomex.gdxgame.core.charging.ShowAdCallBack;
import com.mivomex.gdxgame.core.util.GScreen;
import com.mivomex.gdxgame.core.util.GStage;
import com.mivomex.gdxgame.core.util.GUILayer;
import com.mivomex.gdxgame.desktop.DesktopAnalytics;
import com.mivomex.gdxgame.desktop.DesktopPay;
import com.mivomex.gdxgame.gameLogic.data.record.GRecord;
import com.mivomex.gdxgame.gameLogic.data.record.MyGameData;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.hlwUiGroup.AdShiYong;
import com.mivomex.gdxgame.gameLogic.hlwUiScreen.ChuangGuan;
import com.mivomex.gdxgame.gameLogic.hlwUiScreen.HlwMain;
import com.mivomex.gdxgame.gameLogic.uiScreen.LoadingToRank;
import org.junit.jupiter.api.BeforeEach;

import java.nio.IntBuffer;
import java.util.HashMap;
import java.util.Map;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

/**
 * Launches GMain as the desktop launcher does, on the headless backend with a GL that reports its
 * shaders compiled, and steps frames of 1/30 s on the test thread. Every test starts as a fresh
 * install: no saves, billing unpaid and ads failing, as the desktop stand-in answers.
 */
public abstract class GameTest {
    private static HeadlessApplication app;
    protected static GMain game;
    protected static TestPay pay = new TestPay();
    protected static final Map<String, Sound> sounds = new HashMap<String, Sound>();

    /**
     * The stand-in billing and ads, which a test may turn to paid or to a finished ad.
     */
    public static class TestPay extends DesktopPay {
        public boolean paid;
        public boolean adWatched;
        public int sent = -1;

        @Override
        public void send(int type) {
            sent = type;
            if (paid) {
                com.mivomex.gdxgame.core.charging.GMessage.sendSuccess(type);
            } else {
                super.send(type);
            }
        }

        @Override
        public void showViodelAd(ShowAdCallBack showAdCallBack, int port) {
            if (adWatched) {
                showAdCallBack.success();
            } else {
                super.showViodelAd(showAdCallBack, port);
            }
        }
    }

    @BeforeEach
    void launch() {
        if (app == null) {
            game = new GMain();
            app = new HeadlessApplication(game) {
                @Override
                protected void mainLoop() {
                }
            };
            Gdx.graphics = new MockGraphics() {
                @Override
                public int getWidth() {
                    return 1280;
                }

                @Override
                public int getHeight() {
                    return 720;
                }

                @Override
                public int getBackBufferWidth() {
                    return 1280;
                }

                @Override
                public int getBackBufferHeight() {
                    return 720;
                }

                @Override
                public float getDeltaTime() {
                    return 1 / 30f;
                }
            };
            Gdx.gl = Gdx.gl20 = gl();
            Gdx.audio = audio();
        }
        for (int i = 0; i < 5; i++) {
            Gdx.files.local("record" + i + ".dat").delete();
        }
        pay.paid = false;
        pay.adWatched = false;
        pay.sent = -1;
        GMain.payInter = pay;
        GMain.tkInterface = new DesktopAnalytics();
        game.create();
    }

    private static GL20 gl() {
        GL20 gl = mock(GL20.class);
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        doAnswer(invocation -> {
            ((IntBuffer) invocation.getArgument(2)).put(0, 1);
            return null;
        }).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any(IntBuffer.class));
        doAnswer(invocation -> {
            ((IntBuffer) invocation.getArgument(2)).put(0, 1);
            return null;
        }).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any(IntBuffer.class));
        return gl;
    }

    private static Audio audio() {
        Audio audio = mock(Audio.class);
        when(audio.newSound(any(FileHandle.class))).thenAnswer(invocation -> {
            Sound sound = mock(Sound.class);
            sounds.put(((FileHandle) invocation.getArgument(0)).name(), sound);
            return sound;
        });
        when(audio.newMusic(any(FileHandle.class))).thenAnswer(invocation -> mock(Music.class));
        return audio;
    }

    protected static void frames(int n) {
        for (int i = 0; i < n; i++) {
            app.executeRunnables();
            game.render();
        }
    }

    /**
     * Steps frames until the current screen is of that class; fails after max frames.
     */
    protected static <T extends GScreen> T waitFor(Class<T> type, int max) {
        for (int i = 0; i < max && !type.isInstance(game.getScreen()); i++) {
            frames(1);
        }
        if (!type.isInstance(game.getScreen())) {
            throw new AssertionError("expected " + type.getSimpleName() + ", on " + game.getScreen().getClass().getSimpleName());
        }
        return type.cast(game.getScreen());
    }

    /**
     * The splash's hidden long press that marks the tutorial done, then on to the hub.
     */
    protected static HlwMain toHub() {
        screen().gLongPress(640, 360);
        return waitFor(HlwMain.class, 2000);
    }

    /**
     * The hidden skip for a player who has already seen the garden and taken today's sign-in and
     * gift, so that no pointer or popup covers the hub.
     */
    protected static HlwMain quietHub() {
        screen().gLongPress(640, 360);
        MyData.jiaYuanRecord.setJiayuanOpen(true);
        MyData.gameData.setTakeSignInReward(true);
        MyData.gameData.setGetXinChunGift(true);
        HlwMain main = waitFor(HlwMain.class, 2000);
        frames(30);
        return main;
    }

    /**
     * The hidden skip for a player who has already seen the garden, in a process where no sign-in
     * panel has popped yet, so that the day's first popup shows on the hub.
     */
    protected static HlwMain popupHub() {
        HlwMain.isSigIn = false;
        MyData.jiaYuanRecord.setJiayuanOpen(true);
        HlwMain main = toHub();
        frames(15);
        return main;
    }

    /**
     * From the hub through the level map's start button, declining the trial offer if it shows.
     */
    protected static void startRun() {
        tap(1180, 640);
        waitFor(ChuangGuan.class, 60);
        frames(30);
        tap(1010, 656);
        frames(15);
        for (Actor a : GStage.getUILayer(GUILayer.ui).getChildren()) {
            if (a instanceof AdShiYong) {
                tap(388, 174);
            }
        }
        waitFor(LoadingToRank.class, 30);
    }

    /**
     * Save slot 0 as the next start would read it.
     */
    protected static MyGameData saved() {
        MyGameData data = new MyGameData();
        GRecord.readRecord(0, data);
        return data;
    }

    protected static GScreen screen() {
        return (GScreen) game.getScreen();
    }

    /**
     * A press and release at x, y of the 1280×720 layout, then the frames that a finger takes.
     */
    protected static void tap(float x, float y) {
        Stage stage = GStage.getStageUI();
        stage.touchDown((int) x, (int) y, 0, 0);
        frames(2);
        stage.touchUp((int) x, (int) y, 0, 0);
        frames(2);
    }

    protected static void key(int keycode) {
        GStage.getStageUI().keyDown(keycode);
        frames(1);
        GStage.getStageUI().keyUp(keycode);
        frames(1);
    }

    /**
     * Whether a label with that text stands in the group or in one of its groups.
     */
    protected static boolean hinted(Group group, String text) {
        for (Actor a : group.getChildren()) {
            if (a instanceof Label && ((Label) a).getText().toString().equals(text)
                    || a instanceof Group && hinted((Group) a, text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The actor of that name on a UI layer, searched through its groups.
     */
    protected static Actor find(GUILayer layer, String name) {
        return GStage.getUILayer(layer).findActor(name);
    }
}
