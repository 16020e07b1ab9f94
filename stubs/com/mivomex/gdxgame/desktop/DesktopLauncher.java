package com.mivomex.gdxgame.desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.DefaultLwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Window;
import com.mivomex.gdxgame.GMain;

import javax.swing.JOptionPane;

/**
 * Stand-in for the phone platform's launcher: starts GMain in a 1280×720 desktop window at a phone's
 * 60 frames a second, with the desktop stand-ins for billing, ads and analytics. The phone's text box
 * is a desktop input dialog.
 */
public class DesktopLauncher {
    public static void main(String[] args) {
        GMain.payInter = new DesktopPay();
        GMain.tkInterface = new DesktopAnalytics();
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("gdxgame");
        config.setWindowedMode(1280, 720);
        config.setForegroundFPS(60);
        new Lwjgl3Application(new GMain(), config) {
            @Override
            public Lwjgl3Input createInput(Lwjgl3Window window) {
                return new DefaultLwjgl3Input(window) {
                    @Override
                    public void getTextInput(final TextInputListener listener, final String title, final String text,
                                             final String hint, OnscreenKeyboardType type) {
                        // showInputDialog blocks until the dialog closes and returns null on
                        // cancel, so it runs off the render thread, and the listener is called
                        // back on that thread through postRunnable.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                final Object answer = JOptionPane.showInputDialog(null, hint, title,
                                        JOptionPane.QUESTION_MESSAGE, null, null, text);
                                Gdx.app.postRunnable(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (answer != null) {
                                            listener.input(answer.toString());
                                        } else {
                                            listener.canceled();
                                        }
                                    }
                                });
                            }
                        }).start();
                    }
                };
            }
        };
    }
}
