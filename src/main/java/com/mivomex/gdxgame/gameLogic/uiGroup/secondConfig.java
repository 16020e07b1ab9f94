/*
 * An abstract modal confirm dialog. The constructor builds a dim overlay and a pop-up holding a
 * hint label and yes/no buttons. A subclass supplies yes() and may override no(). The yes path
 * calls yes() and removes the dialog at once. The no path calls no() and removes the dialog only
 * after a closing animation.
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
import com.mivomex.gdxgame.core.actor.GGroupEx;
import com.mivomex.gdxgame.core.actor.MyImage;
import com.mivomex.gdxgame.core.actor.MyImgButton;
import com.mivomex.gdxgame.core.actor.MyInputListener;
import com.mivomex.gdxgame.core.assets.MyAssets;
import com.mivomex.gdxgame.core.util.GSound;

public abstract class secondConfig extends GGroupEx {
    /**
     * init runs inside the constructor, so an overriding init in a subclass executes before that
     * subclass's field initializers.
     */
    public  secondConfig(String hint){
        init(hint);
    }

  public  void init(String hint){
      final MyImage mengban = new MyImage(625);
      // The overlay takes touches that land on it, keeping them from actors beneath, and fades
      // from transparent to 0.7 alpha over 0.3 seconds.
      mengban.setTouchable(Touchable.enabled);
      mengban.addAction(Actions.sequence(Actions.alpha(0),Actions.alpha(0.7f,0.3f)));


      final Group group = new Group();

      MyImage bg = new MyImage(611, 640, 360, 4);
      MyImgButton yes = new MyImgButton(609, 760, 450, "yes", 4);
      MyImgButton no = new MyImgButton(608, 520, 450, "no", 4);
      Label hintLabel = new Label(hint, new Label.LabelStyle(MyAssets.font, new Color(0x2f261fff)));
      // Centres the label horizontally on x = 640; a label 200 wide lands at x = 540.
      hintLabel.setPosition(640 - hintLabel.getWidth()/2 , 285);
      yes.addListener(new MyInputListener() {
          @Override
          public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
              GSound.playSound(63);
              return true;
          }

          @Override
          public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
              // yes() runs while the dialog is still attached; afterwards the dialog is removed
              // and cleared with no closing animation.
              yes();
              secondConfig.this.remove();
              secondConfig.this.clear();
          }
      });
      no.addListener(new MyInputListener() {
          @Override
          public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
              GSound.playSound(64);
              return true;
          }

          @Override
          public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
              // The overlay fade and the group's shrink-and-fade all last 0.3 seconds. The removal
              // action runs only after the scale step finishes, and returning true ends it after
              // one call.
              mengban.addAction(Actions.alpha(0,0.3f));
              no();
                Action action = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
                    @Override
                    public boolean run(float delta, Actor actor) {
                        group.setVisible(false);
                        secondConfig.this.remove();
                        secondConfig.this.clear();
                        return true;
                    }
                });
                ScaleToAction scale = Actions.scaleTo(0.1f, 0.1f, 0.3f, Interpolation.swingOut);
                AlphaAction alpha = Actions.alpha(0,0.3f);
                group.addAction(Actions.parallel(alpha,Actions.sequence(scale,action)));
          }
      });
      group.addActor(bg);
      group.addActor(hintLabel);
      group.addActor(yes);
      group.addActor(no);
      // The group pops in from zero scale around the pivot (640, 360).
      group.setOrigin(640,360);
      group.setScale(0);
      group.addAction(Actions.scaleTo(1f,1f,0.3f,Interpolation.swingOut));
      this.addActor(mengban);
      this.addActor(group);
  }

  public  abstract  void yes();

  /**
   * No-op by default; the dialog closes either way.
   */
  public void no(){}

}
