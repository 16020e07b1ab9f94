/*
 * Builds the interactive overlay for the JiaYuan screen: a JiaYuan actor on the bottom UI layer, a
 * set of hulu slots whose cooldowns live in the static huluCD, a watering spot driven by the
 * static waterTime, and an upgrade panel that spends stones from MyData.jiaYuanRecord to raise the
 * level. The level decides how many slots are drawn, where the water spot sits and how huluArea is
 * zoomed. The constructor runs init, which must create the background, huluArea and waterEx before
 * anything refreshes them. Touches then change record data or the static timers, and
 * refreshHuluarea and refreshWater rebuild the children from that state. Subclasses supply
 * navigation through the three abstract to* hooks, and the JiaYuan actor calls back through
 * toRefreshArea and toTeachWater.
 */
package com.mivomex.gdxgame.gameLogic.hlwUiGroup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.mivomex.gdxgame.core.action.exAction.GSimpleAction;
import com.mivomex.gdxgame.core.action.exAction.GSimpleAction.GActInterface;
import com.mivomex.gdxgame.core.actor.GGroupEx;
import com.mivomex.gdxgame.core.actor.GNumSprite;
import com.mivomex.gdxgame.core.actor.GShapeSprite;
import com.mivomex.gdxgame.core.actor.MyImage;
import com.mivomex.gdxgame.core.actor.MyImgButton;
import com.mivomex.gdxgame.core.actor.MyInputListener;
import com.mivomex.gdxgame.core.assets.MyAssets;
import com.mivomex.gdxgame.core.assets.MyAssetsTools;
import com.mivomex.gdxgame.core.assets.MyParticleTools;
import com.mivomex.gdxgame.core.charging.ShowAdCallBack;
import com.mivomex.gdxgame.core.spine.SpineActor;
import com.mivomex.gdxgame.core.spine.State;
import com.mivomex.gdxgame.core.tools.MyADTools;
import com.mivomex.gdxgame.core.tools.MyHit;
import com.mivomex.gdxgame.core.tools.MyUItools;
import com.mivomex.gdxgame.core.util.GSound;
import com.mivomex.gdxgame.core.util.GStage;
import com.mivomex.gdxgame.core.util.GUILayer;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.hlwUiScreen.JiaYuan;

/**
 * The constructor calls init, so all of init runs before any subclass field initializer or
 * constructor body.
 */
public abstract class JiaYuanEx extends GGroupEx {
	/**
	 * This is the background screen actor. Its anonymous subclass routes toRefreshArea and
	 * toTeachWater back into this group.
	 */
	private JiaYuan jiaYuan;
	/**
	 * Holds the seconds left for each hulu slot, one entry per slot for levels 0 through 6. The
	 * array is static, so it outlives this group. A value at or below zero draws the slot as
	 * ready, and -1 is the starting ready state.
	 */
	public static double[] huluCD = { -1, -1, -1, -1, -1, -1, -1 };
	/**
	 * Holds the seconds left before watering is allowed again. Above zero the spot shows a
	 * countdown; otherwise it is tappable. It is static and shared, like huluCD.
	 */
	public static double waterTime = -1;
	/**
	 * Holds the slot widgets. refreshHuluarea clears and refills it, and addCanGetHulu moves and
	 * scales it per level.
	 */
	public Group huluArea;
	/**
	 * Holds the hand-pointer hints. Watering clears its children, and picking a hulu detaches the
	 * whole group.
	 */
	public GGroupEx handEx;
	/**
	 * Holds the water widgets, which refreshWater rebuilds.
	 */
	GGroupEx waterEx;
	private float scale = 1;

	public JiaYuanEx() {
		init();
	}

	/**
	 * Called when the player lacks stones and no rewarded ad is offered.
	 */
	public abstract void toChuangGuan();

	/**
	 * Called with 1 after a ready hulu is picked.
	 */
	public abstract void toOpenBox(int index);

	/**
	 * Called by the back button added in addCancle.
	 */
	public abstract void toMain();

	public void init() {
		// This must run first, because it creates jiaYuan, huluArea and waterEx, which the upgrade
		// panel's listeners and later refreshes depend on.
		addMainBG();
		// The upgrade button only exists below level 6, because stoneCost has no entry for level 6.
		if (MyData.jiaYuanRecord.getLev() < 6 && MyData.jiaYuanRecord.isGetHulu()) {
			addbuttonOrShow(true);
		}
		// Unlike the upgrade button, the back button is still added at level 6.
		if (MyData.jiaYuanRecord.getLev() <= 6 && MyData.jiaYuanRecord.isGetHulu()) {
			addCancle();
		}
		// handEx is assigned after addMainBG has built the slot and water listeners. This works
		// because those listeners only read the field when they are touched.
		handEx = new GGroupEx();
		addActor(handEx);
		if (MyData.jiaYuanRecord.isGetHulu()) {
			// The intro runs only once, because addTitle sets the title flag right away.
			if (MyData.jiaYuanRecord.isGetHulu() && !MyData.jiaYuanRecord.isTitle()) {
				addTitle();
			}
		} else {
			// Before the first hulu is picked, a hand hint points at slot 0 instead of showing the
			// intro.
			addHandTeach();
		}

	}

	public void addMainBG() {
		jiaYuan = new JiaYuan() {

			@Override
			public void toRefreshArea() {
				refreshHuluarea();
				refreshWater();
			}

			@Override
			public void toTeachWater() {
				addTeachWater();
			}
		};
		// The JiaYuan actor goes to the bottom UI layer rather than into this group.
		GStage.addToUILayer(GUILayer.bottom, jiaYuan);
		huluArea = new Group();
		this.addActor(huluArea);
		// refreshHuluarea needs huluArea to exist. initWater must come before refreshWater because
		// refreshWater writes into waterEx.
		refreshHuluarea();
		initWater();
		refreshWater();
	}

	/**
	 * Stones needed to leave each level, indexed by the current level. For example, going from
	 * level 0 to 1 costs 100, and from level 5 to 6 costs 2000.
	 */
	private int[] stoneCost = { 100, 300, 600, 1000, 1500, 2000 };

	/**
	 * With normalDraw false, the button is created hidden and the panel opens at once. With true,
	 * only the button shows, and a tap opens the panel.
	 */
	public void addbuttonOrShow(boolean normalDraw) {
		MyImgButton upJy = new MyImgButton(251, 640, 650, "upJy", 4);
		upJy.addListener(new MyInputListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				GSound.playSound(63);

				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				showUp(upJy);
			}
		});
		this.addActor(upJy);
		if (!normalDraw) {
			upJy.setVisible(false);
			showUp(upJy);
		} else {
			upJy.setVisible(true);
		}
	}

	/**
	 * Precondition: level is below 6. Both stoneCost lookups below would throw at level 6.
	 */
	public void showUp(MyImgButton upJy) {
		if(MyADTools.isNoAandAD()) {
			MyADTools.showInterstitialAd_Dbao(null);
		}
		// This is called before the stone count is read below. On the first opening it adds 100
		// stones, so at level 0 with 0 stones the player reaches the cost of 100 and gets the
		// affordable button.
		addTeachUp();
		// Clears the hint that addTitle pointed at the upgrade button.
		MyData.teach.removeTeach();
		upJy.setVisible(false);
		final Group group = new Group();
		// The panel grows from scale 0 around (640,650) with a swing-out ease over 0.3 s.
		group.setOrigin(640, 650);
		group.setScale(0);
		group.addAction(Actions.scaleTo(1, 1, 0.3f, Interpolation.swingOut));
		MyImage bg = new MyImage(245, 640, 400, 4);
		bg.setTouchable(Touchable.enabled);
		MyImage proBg = new MyImage(246, 653, 425, 4);
		// The fill width is lev/6 of the bar. For example, level 2 fills a third.
		proBg.setClipArea(MyAssetsTools.getRegion(246).getRegionX(),
				MyAssetsTools.getRegion(246).getRegionY() - proBg.getHeight(),
				MyData.jiaYuanRecord.getLev() / 6f * proBg.getWidth(), proBg.getHeight());
		// Shows text such as 150/300 at level 1: the current stones against the cost of leaving
		// that level.
		GNumSprite num = new GNumSprite(601,
				MyData.jiaYuanRecord.getStoneNum() + "/" + stoneCost[MyData.jiaYuanRecord.getLev()], "/", -3,
				4);
		num.setPosition(666, 377);
		// Levels are shown one-based, so level 0 displays 1 and 2.
		GNumSprite lv = new GNumSprite(248, MyData.jiaYuanRecord.getLev() + 1 + "", "", 0, 4);
		lv.setPosition(566, 305);
		GNumSprite nextlv = new GNumSprite(248, MyData.jiaYuanRecord.getLev() + 2 + "", "", 0, 4);
		nextlv.setPosition(708, 305);
		MyImgButton up;
		// The button image is 249 when the player can afford the upgrade. Otherwise it is 250 if a
		// rewarded ad can be offered, or 254 if not. The touch handler checks the same conditions,
		// so the image always matches the action.
		if (MyData.jiaYuanRecord.getStoneNum() < stoneCost[MyData.jiaYuanRecord.getLev()]) {
			if (!MyADTools.isNoAandBestirAd()) {
				up = new MyImgButton(254, 654, 488, "x", 4);
			} else {
				up = new MyImgButton(250, 654, 488, "x", 4);
			}
		} else {
			up = new MyImgButton(249, 654, 488, "x", 4);
		}
		MyImgButton cansel = new MyImgButton(252, 850, 304, "x", 4);
		cansel.addListener(new MyInputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				GSound.playSound(64);
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// The panel shrinks to 0.1 and fades out together over 0.3 s. Only after the scale
				// finishes does the action hide the panel and restore the upgrade button. The
				// panel is hidden, not removed.
				Action action = GSimpleAction.simpleAction(new GActInterface() {

					@Override
					public boolean run(float delta, Actor actor) {
						upJy.setVisible(true);
						group.setVisible(false);
						return true;
					}
				});
				ScaleToAction scale = Actions.scaleTo(0.1f, 0.1f, 0.3f, Interpolation.swingOut);
				AlphaAction alpha = Actions.alpha(0, 0.3f);
				group.addAction(Actions.parallel(alpha, Actions.sequence(scale, action)));
			}
		});
		up.addListener(new MyInputListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				GSound.playSound(63);
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				MyData.teach.removeTeach();
				if (MyData.jiaYuanRecord.getStoneNum() < stoneCost[MyData.jiaYuanRecord.getLev()]) {
					if (!MyADTools.isNoAandBestirAd()) {
						toChuangGuan();
					} else {
						MyADTools.showViodelAd(new ShowAdCallBack() {

							@Override
							public void success() {
								// Each completed ad adds 100 stones and updates the text and
								// button image in place. Several ads can therefore be stacked
								// until the cost is met.
								MyData.jiaYuanRecord.setStoneNum(MyData.jiaYuanRecord.getStoneNum() + 100);
								num.setNum(MyData.jiaYuanRecord.getStoneNum() + "/"
										+ stoneCost[MyData.jiaYuanRecord.getLev()]);
								if (MyData.jiaYuanRecord.getStoneNum() < stoneCost[MyData.jiaYuanRecord.getLev()]) {
									up.setPressedImage(MyAssetsTools.getRegion(250));
									up.setNormalImage(MyAssetsTools.getRegion(250));
								} else {
									up.setPressedImage(MyAssetsTools.getRegion(249));
									up.setNormalImage(MyAssetsTools.getRegion(249));
								}
							}

							@Override
							public void fail() {

							}

							@Override
							public void cancel() {

							}
						}, 0);
					}
				} else {
					// Deducts the cost of the current level before raising it. For example, level
					// 1 with 350 stones leaves 50 stones at level 2.
					MyData.jiaYuanRecord
							.setStoneNum(MyData.jiaYuanRecord.getStoneNum() - stoneCost[MyData.jiaYuanRecord.getLev()]);
					MyData.jiaYuanRecord.setLev(MyData.jiaYuanRecord.getLev() + 1);
					Action action = GSimpleAction.simpleAction(new GActInterface() {

						@Override
						public boolean run(float delta, Actor actor) {
							// At level 6 the button stays hidden, since stoneCost has no level-6
							// entry.
							if (MyData.jiaYuanRecord.getLev() < 6) {
								upJy.setVisible(true);
							}
							group.setVisible(false);
							// jiaYuan receives the new level. The slot and water children are only
							// cleared here, not rebuilt.
							jiaYuan.toUp(MyData.jiaYuanRecord.getLev());
							huluArea.clearChildren();
							waterEx.clearChildren();
							return true;
						}
					});
					ScaleToAction scale = Actions.scaleTo(0.1f, 0.1f, 0.3f, Interpolation.swingOut);
					AlphaAction alpha = Actions.alpha(0, 0.3f);
					group.addAction(Actions.parallel(alpha, Actions.sequence(scale, action)));
				}
			}
		});
		group.addActor(bg);
		group.addActor(proBg);
		group.addActor(num);
		group.addActor(cansel);
		group.addActor(up);
		group.addActor(lv);
		group.addActor(nextlv);
		this.addActor(group);
	}

	public void initWater() {
		waterEx = new GGroupEx();
		this.addActor(waterEx);
	}

	public void refreshHuluarea() {
		// Rebuilds from scratch with one slot per level plus one. Level 0 shows slot 0, and level
		// 6 shows all seven slots.
		huluArea.clearChildren();
		for (int i = 0; i < MyData.jiaYuanRecord.getLev() + 1; i++) {
			addCanGetHulu(i);
		}

	}

	public void refreshWater() {
		// Nothing is drawn until the intro has shown and the level is at least 1. Otherwise
		// waterEx is left as it is.
		if (MyData.jiaYuanRecord.isTitle()) {
			if (MyData.jiaYuanRecord.getLev() >= 1) {
				waterEx.clearChildren();
				float[][] xy = { { 1080, 500 }, { 1080, 500 }, { 924, 480 }, { 900, 490 }, { 900, 490 }, { 900, 490 },
						{ 900, 490 } };
				if (waterTime > 0) {
					// This is the cooldown view: a bar and a timer above the anchor. For example,
					// a waterTime of 21600 fills (86400-21600)/86400, or 75%, of the bar.
					MyImage diBg = new MyImage(238, xy[MyData.jiaYuanRecord.getLev()][0],
							xy[MyData.jiaYuanRecord.getLev()][1] + 10, 4);
					MyImage proBg = new MyImage(239, xy[MyData.jiaYuanRecord.getLev()][0],
							xy[MyData.jiaYuanRecord.getLev()][1] + 10, 4);
					// progress bar shows the elapsed part of the 24h cooldown
					proBg.setClipArea(MyAssetsTools.getRegion(239).getRegionX(),
							MyAssetsTools.getRegion(239).getRegionY() - proBg.getHeight(),
							(float) (86400 - waterTime) / 86400l * proBg.getWidth(), proBg.getHeight());
					waterEx.addActor(diBg);
					waterEx.addActor(proBg);
					// Re-reads the static waterTime every frame, so the countdown follows any
					// change to it without a rebuild.
					GNumSprite time = new GNumSprite(313, "0", ":", -2, 4) {
						@Override
						public void act(float delta) {
							super.act(delta);
							setNum(MyUItools.secondToTime((long) waterTime));
						}
					};
					time.setPosition(xy[MyData.jiaYuanRecord.getLev()][0],
							xy[MyData.jiaYuanRecord.getLev()][1] + 25);
					waterEx.addActor(time);
					Actor clickSp = new Actor();
					// The tap area is 80x80, centred horizontally on the anchor and reaching 80
					// below it.
					clickSp.setBounds(xy[MyData.jiaYuanRecord.getLev()][0] - 40,
							xy[MyData.jiaYuanRecord.getLev()][1] - 80, 80, 80);
					clickSp.addListener(new InputListener() {

						@Override
						public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
							GSound.playSound(63);
							return true;
						}

						@Override
						public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
							// Without a rewarded ad, only a hint shows. A completed ad ends the
							// cooldown and redraws the spot.
							if (!MyADTools.isNoAandBestirAd()) {
								MyHit.hint("\u8fc7\u6bb5\u65f6\u95f4\u518d\u6765\u5427\uff0c\u51b7\u5374\u65f6\u95f4\u8fd8\u6ca1\u597d~", Color.WHITE, 75);
							} else {
								MyADTools.showViodelAd(new ShowAdCallBack() {

									@Override
									public void success() {
										waterTime = -1;
										refreshWater();
										jiaYuan.refreshWaterState();
									}

									@Override
									public void fail() {

									}

									@Override
									public void cancel() {

									}
								}, 0);
							}
						}

					});
					waterEx.addActor(clickSp);
				} else {
					GShapeSprite gShapeSprite = new GShapeSprite();
					gShapeSprite.setColor(Color.GRAY);
					gShapeSprite.createRectangle(true, xy[MyData.jiaYuanRecord.getLev()][0] - 50,
							xy[MyData.jiaYuanRecord.getLev()][1] - 100, 100, 100);
					Actor clickSp = new Actor();
					// This is the ready view: a 100x100 tap area below the anchor.
					clickSp.setBounds(xy[MyData.jiaYuanRecord.getLev()][0] - 50,
							xy[MyData.jiaYuanRecord.getLev()][1] - 100, 100, 100);
					clickSp.addListener(new InputListener() {

						@Override
						public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
							GSound.playSound(63);
							return true;
						}

						@Override
						public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
							// Drops the watering hand hint.
							handEx.clearChildren();
							// Starts a one-day water cooldown, then lowers every slot, including
							// those beyond the current level. For example, a slot at 50000 drops
							// to -36400 and draws as ready.
							waterTime = 86400;
							// watering shortens every gourd cooldown by a full day
							for (int i = 0; i < huluCD.length; i++) {
								huluCD[i] -= 86400;
							}
							jiaYuan.refreshWaterState();
							MyParticleTools.getUIp(21).create(xy[MyData.jiaYuanRecord.getLev()][0],
									xy[MyData.jiaYuanRecord.getLev()][1] - 80, JiaYuanEx.this);
							// The rebuild runs one second later through an action on waterEx.
							// Clearing waterEx's children does not cancel it, because the action
							// belongs to waterEx itself.
							DelayAction del = Actions.delay(1);
							Action action = GSimpleAction.simpleAction(new GActInterface() {

								@Override
								public boolean run(float delta, Actor actor) {
									refreshHuluarea();
									refreshWater();
									jiaYuan.addHulu();
									return true;
								}
							});
							waterEx.addAction(Actions.sequence(del, action));

						}

					});
					waterEx.addActor(clickSp);
				}
			}
		}

	}

	public void addCanGetHulu(int i) {
		// Slot anchors in huluArea's local space, indexed by slot number.
		int[][] xy = { { 614, 340 }, { 736, 360 }, { 706, 323 }, { 670, 356 }, { 765, 316 }, { 798, 313 },
				{ 825, 340 } };
		double cd = huluCD[i];
		// Levels 0 to 2 move and scale huluArea so the few slots fill the view, while higher
		// levels use no transform. This runs once per slot and sets the same values each time. At
		// level 0, slot 0 at (614,340) lands near (394,354), which is (-736+614*1.84,
		// -272+340*1.84), close to addHandTeach's hand.
		switch (MyData.jiaYuanRecord.getLev()) {
		case 0:
			huluArea.setPosition(-736, -272);
			huluArea.setScale(1.84f);
			scale = 1.5f;
			break;
		case 1:
			huluArea.setPosition(-120, -157);
			huluArea.setScale(1.34f);
			scale = 1.34f;
			break;
		case 2:
			huluArea.setPosition(-110, -88);
			huluArea.setScale(1.15f);
			scale = 1.15f;
			break;
		default:
			huluArea.setPosition(0, 0);
			huluArea.setScale(1);
			break;
		}
		// Zero or less counts as ready, including the negative values left by watering.
		if (cd <= 0) {
			GShapeSprite gShapeSprite = new GShapeSprite();
			gShapeSprite.setColor(Color.GRAY);
			gShapeSprite.createRectangle(true, xy[i][0] - 13, xy[i][1] - 27, 26, 45);
			Actor clickSp = new Actor();
			// The hit box is 26x45, spanning 13 left and right of the anchor, and from 27 below to
			// 18 above it.
			clickSp.setBounds(xy[i][0] - 13, xy[i][1] - 27, 26, 45);
			clickSp.addListener(new InputListener() {

				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					GSound.playSound(63);
					return true;
				}

				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					MyData.teach.removeTeach();
					// Detaches handEx itself, not only its children.
					handEx.remove();
					MyData.jiaYuanRecord.setGetHulu(true);
					// Restarts this slot's cooldown at one day. The slot's widgets are not redrawn
					// here.
					huluCD[i] = 86400;
					toOpenBox(1);
				}

			});

			huluArea.addActor(clickSp);
		} else {
			// This is a cooling slot: a bar 20 above the anchor, filled by elapsed time. For
			// example, a cd of 43200 fills half the bar.
			MyImage diBg = new MyImage(238, xy[i][0], xy[i][1] + 20, 4);
			MyImage proBg = new MyImage(239, xy[i][0], xy[i][1] + 20, 4);
			proBg.setClipArea(MyAssetsTools.getRegion(239).getRegionX(),
					MyAssetsTools.getRegion(239).getRegionY() - proBg.getHeight(),
					(float) (86400 - cd) / 86400l * proBg.getWidth(), proBg.getHeight());
			huluArea.addActor(diBg);
			huluArea.addActor(proBg);
			Actor clickSp = new Actor();
			clickSp.setBounds(xy[i][0] - 13, xy[i][1] - 27, 26, 45);
			clickSp.addListener(new InputListener() {

				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					GSound.playSound(63);
					return true;
				}

				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					MyHit.hint("\u8fc7\u6bb5\u65f6\u95f4\u518d\u6765\u5427\uff0c\u51b7\u5374\u65f6\u95f4\u8fd8\u6ca1\u597d~", Color.WHITE, 75);
				}

			});
			huluArea.addActor(clickSp);

		}
	}

	public void addTitle() {
		// The flag is set when the intro is created, so leaving before dismissing it still
		// prevents a repeat.
		MyData.jiaYuanRecord.setTitle(true);
		final GGroupEx teachAll = new GGroupEx();
		MyImage bg = new MyImage(625);
		bg.setTouchable(Touchable.disabled);
		// The dim layer fades from 0 to 0.7 alpha over 0.3 s. It ignores touches, leaving them to
		// the full-screen clickSp added above it.
		bg.addAction(Actions.sequence(Actions.alpha(0), Actions.alpha(0.7f, 0.3f)));
		Actor clickSp = new Actor();
		// Covers the whole 1280x720 view, so any tap dismisses the intro.
		clickSp.setBounds(0, 0, 1280, 720);
		MyImage di = new MyImage(171, 640, 520, 4);
		MyImage hu = new MyImage(225, 1008, 260, 4);

		Label nameLabel = new Label("\u5c0f\u8774\u8776:", new LabelStyle(MyAssets.font, new Color(0x507229ff)));
		nameLabel.setPosition(282, 460);
		Label textLabel = new Label("\u6bcf\u969424\u5c0f\u65f6\u53ef\u4ee5\u91c7\u6458\u4e03\u5f69\u846b\u82a6\uff0c\u83b7\u5f97\u968f\u673a\u5b9d\u7bb1\u54e6~" + "\n\u5347\u7ea7\u5bb6\u56ed\u53ef\u4ee5\u5f00\u542f\u66f4\u591a\u4e03\u5f69\u846b\u82a6,\u5feb\u53bb\u6536\u96c6\u4e03\u5f69\u77f3\u5f00\u542f\u5427",
				new LabelStyle(MyAssets.font, new Color(0x42120cff)));
		MyImage arrow = new MyImage(460, 1260, 700, 3);
		// Bobs 5 units up and back down, one second each way, forever.
		arrow.addAction(Actions.repeat(RepeatAction.FOREVER,
				Actions.sequence(Actions.moveBy(0, 5, 1), Actions.moveBy(0, -5, 1))));
		textLabel.setPosition(380, 457);
		nameLabel.setFontScale(0.8f);
		textLabel.setFontScale(0.8f);
		teachAll.addActor(bg);
		teachAll.addActor(di);
		teachAll.addActor(hu);
		teachAll.addActor(nameLabel);
		teachAll.addActor(textLabel);
		teachAll.addActor(clickSp);
		teachAll.addActor(arrow);
		clickSp.addListener(new InputListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				GSound.playSound(10);
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// Points the next hint at the upgrade button, using the same image id and position
				// as addbuttonOrShow.
				MyData.teach.teach(251, 640, 650, 0);
				teachAll.remove();
				teachAll.clear();

			}

		});
		// This intro is added to this group, unlike the other two, which go to the top UI layer.
		this.addActor(teachAll);
	}

	public void addTeachUp() {
		// Runs only once, guarded by the up flag, which is set immediately. It also grants 100
		// stones.
		if (!MyData.jiaYuanRecord.isUp()) {
			MyData.jiaYuanRecord.setUp(true);
			MyData.jiaYuanRecord.setStoneNum(MyData.jiaYuanRecord.getStoneNum() + 100);
			final GGroupEx teachAll = new GGroupEx();
			MyImage bg = new MyImage(625);
			bg.setTouchable(Touchable.disabled);
			bg.addAction(Actions.sequence(Actions.alpha(0), Actions.alpha(0.7f, 0.3f)));
			Actor clickSp = new Actor();
			clickSp.setBounds(0, 0, 1280, 720);
			MyImage di = new MyImage(171, 640, 520, 4);
			MyImage hu = new MyImage(225, 1008, 260, 4);

			Label nameLabel = new Label("\u5c0f\u8774\u8776:", new LabelStyle(MyAssets.font, new Color(0x507229ff)));
			nameLabel.setPosition(282, 460);
			Label textLabel = new Label("\u9001\u4f60100\u4e2a\u4e03\u5f69\u77f3\uff0c\u5feb\u53bb\u5347\u7ea7\u5bb6\u56ed\u5427\uff01", new LabelStyle(MyAssets.font, new Color(0x42120cff)));
			MyImage arrow = new MyImage(460, 1260, 700, 3);
			arrow.addAction(Actions.repeat(RepeatAction.FOREVER,
					Actions.sequence(Actions.moveBy(0, 5, 1), Actions.moveBy(0, -5, 1))));
			textLabel.setPosition(380, 457);
			nameLabel.setFontScale(0.8f);
			textLabel.setFontScale(0.8f);
			teachAll.addActor(bg);
			teachAll.addActor(di);
			teachAll.addActor(hu);
			teachAll.addActor(nameLabel);
			teachAll.addActor(textLabel);
			teachAll.addActor(clickSp);
			teachAll.addActor(arrow);
			clickSp.addListener(new InputListener() {

				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					GSound.playSound(10);
					return true;
				}

				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					// Points at the affordable upgrade button, which is image 249 at (654,488) in
					// showUp.
					MyData.teach.teach(249, 654, 488, 4);
					teachAll.remove();
					teachAll.clear();
					if (MyADTools.isNoAandAD()) {
						MyADTools.showInterstitialAd_Dbao(null);
					}
				}

			});
			GStage.addToUILayer(GUILayer.top, teachAll);
		}
	}

	/**
	 * Triggered through the jiaYuan callback toTeachWater.
	 */
	public void addTeachWater() {
		final GGroupEx teachAll = new GGroupEx();
		MyImage bg = new MyImage(625);
		bg.setTouchable(Touchable.disabled);
		bg.addAction(Actions.sequence(Actions.alpha(0), Actions.alpha(0.7f, 0.3f)));
		Actor clickSp = new Actor();
		clickSp.setBounds(0, 0, 1280, 720);
		MyImage di = new MyImage(171, 640, 520, 4);
		MyImage hu = new MyImage(225, 1008, 260, 4);

		Label nameLabel = new Label("\u5c0f\u8774\u8776:", new LabelStyle(MyAssets.font, new Color(0x507229ff)));
		nameLabel.setPosition(282, 460);
		Label textLabel = new Label("\u6d47\u6c34\u53ef\u4ee5\u4f7f\u4e03\u5f69\u846b\u82a6\u52a0\u5feb\u751f\u957f\uff0c\u5feb\u6765\u8bd5\u8bd5\u5427~~", new LabelStyle(MyAssets.font, new Color(0x42120cff)));
		MyImage arrow = new MyImage(460, 1260, 700, 3);
		arrow.addAction(Actions.repeat(RepeatAction.FOREVER,
				Actions.sequence(Actions.moveBy(0, 5, 1), Actions.moveBy(0, -5, 1))));
		textLabel.setPosition(380, 457);
		nameLabel.setFontScale(0.8f);
		textLabel.setFontScale(0.8f);
		teachAll.addActor(bg);
		teachAll.addActor(di);
		teachAll.addActor(hu);
		teachAll.addActor(nameLabel);
		teachAll.addActor(textLabel);
		teachAll.addActor(clickSp);
		teachAll.addActor(arrow);
		clickSp.addListener(new InputListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				GSound.playSound(10);
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// On dismiss, a mirrored looping hand is placed at (1080,450), just under the
				// level-1 water anchor at (1080,500).
				SpineActor handSp = new SpineActor(22);
				handSp.setAnimation(0, State.animation.toString(), true);
				handSp.setFlipX(true);
				handSp.setPosition(1080, 450);
				handEx.addActor(handSp);
				teachAll.remove();
				teachAll.clear();
			}

		});
		GStage.addToUILayer(GUILayer.top, teachAll);
	}

	public void addCancle() {
		MyImgButton back = new MyImgButton(69, 1225, 60, "x", 4);
		back.addListener(new MyInputListener() {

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
		this.addActor(back);
	}

	public void addHandTeach() {
		// Repeats init's check, so a direct call adds no hand once a hulu has been picked.
		if (!MyData.jiaYuanRecord.isGetHulu()) {
			SpineActor handSp = new SpineActor(22);
			handSp.setAnimation(0, State.animation.toString(), true);
			handSp.setPosition(398, 360);
			handEx.addActor(handSp);
		}
	}
}
