/*
 * Redeems a typed gift code by dimming the top UI layer and opening the platform text-input
 * dialog. The submitted text is handed to GSecretUtil.checkNum, which turns it into a gift index.
 * A negative index reports a wrong code, and an index already marked as taken reports that the
 * code was already used. Any other index runs the matching switch case, which grants currency,
 * gold, characters, pets or flags to MyData.gameData and reports the grant. The data is then saved
 * to record slot 0 and the index is marked as taken. Every outcome, including cancelling the
 * dialog, detaches the mask and clears it.
 */
package com.mivomex.gdxgame.gameLogic.uiGroup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.mivomex.gdxgame.GMain;
import com.mivomex.gdxgame.core.actor.GGroupEx;
import com.mivomex.gdxgame.core.actor.MyImage;
import com.mivomex.gdxgame.core.tools.GSecretUtil;
import com.mivomex.gdxgame.core.tools.MyHit;
import com.mivomex.gdxgame.core.tools.MyUItools;
import com.mivomex.gdxgame.core.util.GStage;
import com.mivomex.gdxgame.core.util.GUILayer;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.data.record.GRecord;

/**
 * Holds no instance state; the only behaviour is the static initKey entry point.
 */
public class JiHuoMa extends GGroupEx {


    /**
     * The dialog is asynchronous, so this returns at once and the listener runs later, capturing
     * mask so any outcome can tear it down.
     */
    public static void  initKey (){
        MyImage mask = new MyImage(625);
        // Disabled touch lets taps pass through the mask to the actors beneath it.
        mask.setTouchable(Touchable.disabled);
        // Starts fully transparent and then fades up to 70% opacity over 0.3 seconds.
        mask.addAction(Actions.sequence(
                Actions.alpha(0),
                Actions.alpha(0.7f,0.3f)));
        GStage.addToUILayer(GUILayer.top,mask);
        Input.TextInputListener listener = new Input.TextInputListener() {
            @Override
            public void input(String text) {
                // A negative result means the text matched no code; a non-negative result selects
                // the switch case below.
                int num = GSecretUtil.checkNum(text);
                if (num >= 0) {
                    // This guard, backed by the state GSecretUtil keeps, lets each gift index be
                    // redeemed once.
                    if (!GSecretUtil.isGiftGet(num)) {
                        // An index with no matching case (3, for example) grants nothing, yet it
                        // still reaches the save and is marked as taken below.
                        switch (num){
                            case 0:
                                // Currency cases follow the same steps: add to gameData, report
                                // the amount through tkInterface.onReward and MyUItools.Td_zs,
                                // then show a white hint.
                                MyData.gameData.addDiam(20);
                                GMain.tkInterface.onReward("激活码获得20元宝",20);
                                MyUItools.Td_zs("激活码获得20元宝",20);
                                MyHit.hint("恭喜获得20元宝",new Color(1,1,1,1),75);
                                break;
                            case 1:
                                MyData.gameData.addDiam(60);
                                GMain.tkInterface.onReward("激活码获得60元宝",60);
                                MyUItools.Td_zs("激活码获得60元宝",60);
                                MyHit.hint("恭喜获得60元宝",new Color(1,1,1,1),75);
                                break;
                            case 2:
                                MyData.gameData.addDiam(300);
                                GMain.tkInterface.onReward("激活码获得300元宝",300);
                                MyUItools.Td_zs("激活码获得300元宝",300);
                                MyHit.hint("恭喜获得300元宝",new Color(1,1,1,1),75);
                                break;
                            case 4:
                                // Writing true into slot 4 of the purchased-role array unlocks
                                // that role directly, without spending anything.
                                MyData.gameData.getRolePurchased()[4] = true;
                                // Cases that grant gold also report it through Td_getGold with the
                                // same label, while the currency amount goes to onReward and
                                // Td_zs.
                                MyData.gameData.addGold( 20000);
                                MyData.gameData.addDiam(60);
                                GMain.tkInterface.onReward("激活码获得包警长,20000金币,60元宝",60);
                                MyUItools.Td_zs("激活码获得包警长,20000金币,60元宝",60);
                                MyUItools.Td_getGold("激活码获得包警长,20000金币,60元宝",20000);
                                MyHit.hint("恭喜获得包警长,20000金币,60元宝",new Color(1,1,1,1),75);
                                break;
                            case 5:
                                // Cases 5 to 7 only set an unlock or flag and show a hint, with no
                                // onReward or tracking calls.
                                MyData.gameData.getRolePurchased()[9] = true;
                                MyHit.hint("恭喜获得机甲乐迪",new Color(1,1,1,1),75);

                                break;
                            case 6:
                                MyData.gameData.getPetPurchased()[1] = true;
                                MyHit.hint("恭喜获得小狸",new Color(1,1,1,1),75);

                                break;
                            case 7:
                                // This flag is set on gameData and saved like every other change.
                                // What it enables is decided by code that reads it.
                                MyData.gameData.setBirthVIP(true);
                                MyHit.hint("恭喜获得金宝的支援",new Color(1,1,1,1),75);

                                break;
                            case 8:
                                // Sets a flag alongside the gold and currency, so this gift is
                                // tracked on gameData as well as by GSecretUtil.
                                MyData.gameData.setGetMrxg(true);
                                MyData.gameData.addGold( 20000);
                                MyData.gameData.addDiam(18);
                                GMain.tkInterface.onReward("激活码获得18元宝,20000金币",18);
                                MyUItools.Td_zs("激活码获得18元宝,20000金币",18);
                                MyUItools.Td_getGold("激活码获得18元宝,20000金币",20000);
                                MyHit.hint("恭喜获得18元宝,20000金币",new Color(1,1,1,1),75);
                                break;
                            case 9:
                                // Combines the role 9 unlock from case 5 and the pet 1 unlock from
                                // case 6 with gold, currency and its own flag.
                                MyData.gameData.getRolePurchased()[9]=true;
                                MyData.gameData.getPetPurchased()[1]=true;
                                MyData.gameData.addGold(20000);
                                MyData.gameData.addDiam(18);
                                // The amounts passed to onReward and Td_zs are 18, the value
                                // actually added just above.
                                MyData.gameData.setGetXSLB(true);
                                GMain.tkInterface.onReward("激活码获得小狸,机甲乐迪,20000金币,100元宝",18);
                                MyUItools.Td_zs("激活码获得小狸,机甲乐迪,20000金币,100元宝",18);
                                MyUItools.Td_getGold("激活码获得小狸,机甲乐迪,20000金币,100元宝",20000);
                                MyHit.hint("恭喜获得小狸,机甲乐迪,20000金币,100元宝",new Color(1,1,1,1),75);
                                break;
                            case 10:
                                MyData.gameData.addGold(20000);
                                MyData.gameData.addDiam(400);
                                GMain.tkInterface.onReward("激活码获得20000金币,400元宝",400);
                                MyUItools.Td_zs("激活码获得20000金币,400元宝",400);
                                MyUItools.Td_getGold("激活码获得20000金币,400元宝",20000);
                                MyHit.hint("恭喜获得20000金币,400元宝",new Color(1,1,1,1),75);
                                break;
                            case 11:
                                MyData.gameData.addGold(40000);
                                MyData.gameData.addDiam(1000);
                                GMain.tkInterface.onReward("激活码获得40000金币,1000元宝",1000);
                                MyUItools.Td_zs("激活码获得40000金币,1000元宝",1000);
                                MyUItools.Td_getGold("激活码获得40000金币,1000元宝",40000);
                                MyHit.hint("恭喜获得40000金币,1000元宝",new Color(1,1,1,1),75);
                                break;
                            case 12:
                                MyData.gameData.addGold( 20000);
                                MyHit.hint("恭喜获得20000金币",new Color(1,1,1,1),75);
                                MyUItools.Td_getGold("激活码获得20000金币",20000);
                                break;
                            case 13:
                                // Adds currency only, with no gold, reported through onReward and
                                // Td_zs like the smaller currency cases.
                                MyData.gameData.addDiam(20000);
                                GMain.tkInterface.onReward("激活码获得20000元宝",20000);
                                MyUItools.Td_zs("激活码获得20000元宝",20000);
                                MyHit.hint("恭喜获得20000元宝",new Color(1,1,1,1),75);
                                break;
                            case 14:
                                MyData.gameData.addDiam(100);
                                GMain.tkInterface.onReward("激活码获得100元宝",100);
                                MyUItools.Td_zs("激活码获得100元宝",100);
                                MyHit.hint("恭喜获得100元宝",new Color(1,1,1,1),75);
                                break;
                            case 15:
                                MyData.gameData.addDiam(200);
                                GMain.tkInterface.onReward("激活码获得200元宝",200);
                                MyUItools.Td_zs("激活码获得200元宝",200);
                                MyHit.hint("恭喜获得200元宝",new Color(1,1,1,1),75);
                                break;
                            case 16:
                                MyData.gameData.addDiam(100);
                                MyData.gameData.addGold(5000);
                                GMain.tkInterface.onReward("激活码获得100元宝，5000金币",100);
                                MyUItools.Td_zs("激活码获得100元宝，5000金币",100);
                                MyUItools.Td_getGold("激活码获得100元宝，5000金币",5000);
                                MyHit.hint("恭喜获得100元宝，5000金币",new Color(1,1,1,1),75);

                                break;
                            case 17:
                                MyData.gameData.addDiam(50);
                                MyData.gameData.addGold( 2000);
                                GMain.tkInterface.onReward("激活码获得50元宝，2000金币",50);
                                MyUItools.Td_zs("激活码获得50元宝，2000金币",50);
                                MyUItools.Td_getGold("激活码获得50元宝，2000金币",2000);
                                MyHit.hint("恭喜获得50元宝，2000金币",new Color(1,1,1,1),75);
                                break;
                                case 18:
                                    MyData.gameData.addDiam(66);
                                    GMain.tkInterface.onReward("激活码获得66元宝",66);
                                    MyUItools.Td_zs("激活码获得66元宝",66);
                                    MyHit.hint("恭喜获得66元宝",new Color(1,1,1,1),75);
                                    break;
                            case 19:
                                MyData.gameData.addDiam(88);
                                GMain.tkInterface.onReward("激活码获得88元宝",88);
                                MyUItools.Td_zs("激活码获得88元宝",88);
                                MyHit.hint("恭喜获得88元宝",new Color(1,1,1,1),75);
                                break;
                            case 20:
                                MyData.gameData.addDiam(150);
                                GMain.tkInterface.onReward("激活码获得150元宝",150);
                                MyUItools.Td_zs("激活码获得150元宝",150);
                                MyHit.hint("恭喜获得150元宝",new Color(1,1,1,1),75);
                                break;
                            case 21:
                                MyData.gameData.addDiam(188);
                                GMain.tkInterface.onReward("激活码获得188元宝",188);
                                MyUItools.Td_zs("激活码获得188元宝",188);
                                MyHit.hint("恭喜获得188元宝",new Color(1,1,1,1),75);
                                break;
                            case 22:
                                // For roles 0 to 9, stores the maximum level minus the base level
                                // and unlocks the role. For example, a max of 30 with a base of 1
                                // stores 29. All three arrays need at least 10 entries.
                                for (int i=0;i<10;i++) {
                                    MyData.gameData.getRoleLev()[i] = MyUItools.roleLevMax[i] - MyUItools.roleLevBase[i];
                                    MyData.gameData.getRolePurchased()[i] = true;
                                }
                                // Unlike the other cases, this one shows no hint and makes no
                                // reporting call; only gameData changes, and they are then saved.
                                MyData.gameData.setRankOpen(11);
                                MyData.gameData.addDiam(999999);
                                MyData.gameData.addGold(999999);
                                MyData.gameData.setBoxTimes((byte) -110);
                                break;
                            case 23:
                                MyData.gameData.addDiam(66);
                                MyData.gameData.addGold( 6666);
                                GMain.tkInterface.onReward("激活码获得66元宝，6666金币",66);
                                MyUItools.Td_zs("激活码获得66元宝，6666金币",66);
                                MyUItools.Td_getGold("激活码获得66元宝，6666金币",6666);
                                MyHit.hint("恭喜获得66元宝，6666金币",new Color(1,1,1,1),75);
                                break;

                        }
                        // Runs after whichever case applied. The index is marked as taken only
                        // once the save returns, so an exception in a case or in the save leaves
                        // the code redeemable.
                        GRecord.writeRecord(0,MyData.gameData);
                        // remove() detaches the mask from the UI layer, and clear() drops its fade
                        // action if it is still running.
                        mask.remove();
                        mask.clear();
                        // Recording the index here is what makes the isGiftGet check above reject
                        // the same code next time.
                        GSecretUtil.setGiftGet(num);
                    }else{
                        // A known code that was already redeemed changes nothing and only shows a
                        // hint.
                        MyHit.hint("激活码已兑换",new Color(1,1,1,1),75);
                        mask.remove();
                        mask.clear();
                    }
                }else{
                    // Unrecognised text changes no data; only a hint is shown and the mask is
                    // removed.
                    MyHit.hint("激活码不正确",new Color(1,1,1,1),75);
                    mask.remove();
                    mask.clear();
                }

            }

            @Override
            public void canceled() {
                mask.remove();
                mask.clear();
            }
        };
        // The arguments are the listener, the dialog title, an empty initial text and the
        // placeholder hint.
        Gdx.input.getTextInput(listener,"激活码兑换","","请输入激活码");

    }
}
