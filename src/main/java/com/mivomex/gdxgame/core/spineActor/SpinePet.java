/*
 * A companion that follows `Rank.role` and runs one of four skills, chosen by pet index. An
 * endless action waits `SKILLTIME` + `SKILLTIMEOFF` (17 s), then sets `skillTimeNow` to 4 s and
 * plays "skill". Each frame, `act` places the pet, lets `runSkill` spend the skill time for the
 * current type, and `autoChangeAnimation` returns to "move" when the skill animation finishes or
 * the time runs out. An effect group added beside it follows the pet's bone "x", and the shield
 * skill writes `GameItem.isShiled`.
 */
package com.mivomex.gdxgame.core.spineActor;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;
import static com.mivomex.gdxgame.core.action.exAction.GSimpleAction.simpleAction;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.utils.SnapshotArray;
import com.esotericsoftware.spine.AnimationState;
import com.mivomex.gdxgame.core.action.exAction.GSimpleAction.GActInterface;
import com.mivomex.gdxgame.core.action.exAction.MyTrackAction;
import com.mivomex.gdxgame.core.actor.GEffectGroup;
import com.mivomex.gdxgame.core.actor.MyPoolImage;
import com.mivomex.gdxgame.core.actor.MyPoolSprite;
import com.mivomex.gdxgame.core.assets.MyAssetsTools;
import com.mivomex.gdxgame.core.assets.MyParticleTools;
import com.mivomex.gdxgame.core.exSprite.particle.GParticleSprite;
import com.mivomex.gdxgame.core.spine.SpineActor;
import com.mivomex.gdxgame.core.tools.GTools;
import com.mivomex.gdxgame.core.tools.MyUItools;
import com.mivomex.gdxgame.core.util.GGameLayer;
import com.mivomex.gdxgame.core.util.GSound;
import com.mivomex.gdxgame.core.util.GStage;
import com.mivomex.gdxgame.gameLogic.data.game.PlayData;
import com.mivomex.gdxgame.gameLogic.data.game.Task;
import com.mivomex.gdxgame.gameLogic.map.MyMap;
import com.mivomex.gdxgame.gameLogic.map.MyRankMap;
import com.mivomex.gdxgame.gameLogic.playScene.GameItem;
import com.mivomex.gdxgame.gameLogic.playScene.Rank;

public class SpinePet extends SpineActor {
	
	public static final String SKILL = "skill";
	public static final String SKILL2 = "skill2";
	public static final String MOVE = "move";

	private String animationName;
	
	private boolean animationComplete;
	/**
	 * Set by the random-item skill after one spawn, so each cycle gives a single item; reset when
	 * a cycle starts.
	 */
	private boolean isSkilOver;
	
	/**
	 * Seconds of skill left; 0 means idle, and `runSkill` does nothing until the repeating action
	 * refills it.
	 */
	private float skillTimeNow;
	private final float SKILLTIME = 4;
	private final float SKILLTIMEOFF= 13;
	
	public GEffectGroup gEffectGroup;
	
	private enum skill {
		RANDOMITEM,CLEAR,SHILED,REBIRTH
	}

	private skill skillType;

	AnimationState.AnimationStateAdapter el = new AnimationState.AnimationStateAdapter() {

		@Override
		public void start(AnimationState.TrackEntry entry) {
			setAnimationComplete(false);
		}

		@Override
		public void end(AnimationState.TrackEntry entry) {
			setAnimationComplete(true);
		}

		@Override
		public void complete(AnimationState.TrackEntry entry) {
			setAnimationComplete(true);
		}

	};
	
	public SpinePet(int petIndex) {
		// `petIndex` must be 0..3: it indexes the spine table, and `initSkill` leaves `skillType`
		// null for anything else.
		super(MyUItools.petSpine[petIndex]);
		setDefaultMix(0);
		changeAnimation(MOVE, true);
		initSkill(petIndex);
		addSkillAction();
		addStateListener(el);
		
		
		
		// Placed each frame at the bone "x" position plus the pet's own position, so effects added
		// to it move with the pet.
		gEffectGroup = new GEffectGroup(){
			@Override
			public void act(float delta) {
				super.act(delta);
				float x = getSkeleton().findBone("x").getWorldX();
				float y  = getSkeleton().findBone("x").getWorldY();
				
				this.setPosition(x+SpinePet.this.getX(), y+SpinePet.this.getY());
			}
		};
		
		GStage.addToGameLayer(GGameLayer.ui, this);
		GStage.addToGameLayer(GGameLayer.ui, gEffectGroup);
	}

	private void autoChangeAnimation() {
		// Ends "skill" either on completion, through the listener, or when the shield or clear
		// time reaches 0, whichever comes first.
		if ((getAnimationName().equals(SKILL) && getAnimationComplete())||
				(getAnimationName().equals(SKILL) && skillTimeNow<=0)){
			changeAnimation(MOVE, true);
		}
	}

	private void runSkill(float delta) {
		if (skillTimeNow<=0 || isSkilOver)
			return;
		switch (skillType) {
		case RANDOMITEM:
			// Only one frame of time is spent here (4 s becomes about 3.98), so "skill" ends on
			// animation completion rather than on the timer.
			isSkilOver = true;
			skillTimeNow = Math.max(0, skillTimeNow - delta);
			randomItem();
			break;
		case CLEAR:
			// Runs `clearItem` on every frame of the 4 s; `runPosition` also moves the pet ahead
			// of the role while this time lasts.
			skillTimeNow = Math.max(0, skillTimeNow - delta);
			clearItem();
			break;
		case SHILED:
			// While the super item is active the shield waits: time is not spent and "move" is
			// forced. Once it ends, the remaining time runs with "skill" shown.
			if(GameItem.itemTime_super>0){
				if(!getAnimationName().equals(MOVE))
					changeAnimation(MOVE, true);
				break;
			}
			skillTimeNow = Math.max(0, skillTimeNow - delta);
			if(!getAnimationName().equals(SKILL))
			changeAnimation(SKILL, false);
			
			break;
		default:
			break;
		}
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// Matches the role's vertical scale, which also widens the clear area in `clearItem`.
		setScale(Rank.role.getScaleY());
		runPosition();
		runSkill(delta);
		autoChangeAnimation();
	}

	public void addMoveAction(float x, float y) {
		// The endless skill action is the only other action, so a new move is queued only when the
		// previous one has finished; this stops moves from piling up.
		if(getActions().size==1){
			addAction(moveTo(x, y, 0.4f, Interpolation.sineOut));
		}
	}

	public void addSkillAction() {
		addAction(Actions.repeat(RepeatAction.FOREVER,
				sequence(delay(SKILLTIME + SKILLTIMEOFF),
						simpleAction(new GActInterface() {
							@Override
							public boolean run(float delta, Actor actor) {
								// With the super item active a shield cycle only refills the time;
								// `runSkill` then starts "skill" once the super item ends.
								if(GameItem.itemTime_super>0 && skillType ==skill.SHILED){
									SpinePet.this.skillTimeNow = SKILLTIME;
									return true;
								}
								SpinePet.this.skillTimeNow = SKILLTIME;
								SpinePet.this.isSkilOver = false;
								
								changeAnimation(SKILL, false);
								return true;
							}
						}))));
	}

	public void changeAnimation(String name, boolean loop) {
		setAnimation(0, name, loop);
		setAnimationName(name);
	}

	public void changeObstacle(Actor img) {
		
		
		// Effect starts at the pet's screen position shifted by `runOverX` into map coordinates.
		GParticleSprite sprite = MyParticleTools
				.getGAp(28)
				.create(Rank.pet.getX()+MyMap.runOverX, 
						Rank.pet.getY(),
						MyRankMap.group_effect_move);
		MyTrackAction track = MyTrackAction.absorb(img, 1400);
		// Detached while it travels toward the obstacle and reattached once the obstacle is freed.
		sprite.setAttached(false);
		Action freeObstacle = simpleAction(new GActInterface() {
			@Override
			public boolean run(float delta, Actor actor) {
				// Burst at the obstacle's horizontal centre and a random height within it, played
				// before the obstacle is returned to its pool.
				MyParticleTools
						.getGAp(29)
						.create(img.getX() + img.getWidth() / 2, 
								(float) (img.getY() + img.getHeight()*Math.random()),
								MyRankMap.group_effect_move);
				if (img instanceof MyPoolImage) {
					((MyPoolImage) img).free();
				}
				if (img instanceof MyPoolSprite) {
					((MyPoolSprite) img).free();
				}
				
				Task.save(Task.task.obstacle, 1);
				sprite.setAttached(true);
				return true;
			}
		});
		
		sprite.addAction(sequence(track,delay(0.1f),freeObstacle));
	}

	public void clearItem() {
		float charSelfX = 0;
		float charSelfY = 0;
		// Screen-space box at the pet: 230 wide at scale 1 (115 at 0.5) and 720 high, taller than
		// the 720 play height.
		float charSelfWidth = 230*getScaleY();
		float charSelfHeight = 720;
		float[] charSelfCheck = new float[] { charSelfX, charSelfY, charSelfWidth, charSelfHeight };

		SnapshotArray<Actor> images = Rank.rankMap.getMap().getMapImgEx()
				.getChildren();
		for (int i = 0; i < images.size; i++) {
			// Exact class match, so subclasses of `MyPoolImage` are skipped.
			if (images.get(i).getClass() == MyPoolImage.class) {
				MyPoolImage poolImage = (MyPoolImage) images
						.get(i);
				switch (poolImage.getFlag()) {
				case MyMap.D_OBSTACLE:
					float[] area = poolImage.getArea();
					// Obstacles sit in map coordinates; subtracting `runOverX` puts them in the
					// same screen space as the pet's box.
					float x = poolImage.getX()+area[0]-MyMap.runOverX;
					float y = poolImage.getY()+area[1];
					float w = area[2];
					float h = area[3];
					if (GTools.hit(charSelfCheck[0]+getX(), 
							charSelfCheck[1]+getY(),
							charSelfCheck[2], 
							charSelfCheck[3],
							x, y, w, h)){
						// The mark means each obstacle is absorbed once, both across frames of the
						// 4 s skill and when `i--` makes the loop visit the same index again.
						if(!poolImage.isAddhuDie()){
							changeObstacle(poolImage);
							poolImage.setAddhuDie(true);
							i--;
							GSound.playSound(32);
						}
					}
					break;
				default:
					break;
				}
			}
		}
		
		// Same pass over pooled sprites, with the same rules as the images above.
		SnapshotArray<Actor> sprites = Rank.rankMap.getMap().getMapSpritEx()
				.getChildren();
		for (int i = 0; i < sprites.size; i++) {
			if (sprites.get(i).getClass() == MyPoolSprite.class) {
				MyPoolSprite poolSprite = (MyPoolSprite) sprites
						.get(i);
				switch (poolSprite.getFlag()) {
				case MyMap.D_OBSTACLE:
					float[] area = poolSprite.getArea();
					float x = poolSprite.getX()+area[0]-MyMap.runOverX;
					float y = poolSprite.getY()+area[1];
					float w = area[2];
					float h = area[3];
					if (GTools.hit(charSelfCheck[0]+getX(), 
							charSelfCheck[1]+getY(),
							charSelfCheck[2], 
							charSelfCheck[3],
							x, y, w, h)){
						if(!poolSprite.isAddhuDie()){
							changeObstacle(poolSprite);
							poolSprite.setAddhuDie(true);
							i--;
							GSound.playSound(32);
						}
					}
					break;
				default:
					break;
				}
			}
		}
	}

	public void initSkill(int petIndex) {
		switch (petIndex) {
		case 0:
			skillType = skill.RANDOMITEM;
			break;
		case 1:
			skillType = skill.CLEAR;
			break;
		case 2:
			skillType = skill.REBIRTH;
			// The rebirth pet has no per-frame skill work; it grants one free rebirth up front,
			// and its cycles only play the animation.
			GameItem.itemFreeBirth = 1;
			break;
		case 3:
			skillType = skill.SHILED;
			break;
		default:
			break;
		}
	}

	public void randomItem() {
		// No item is made while `PlayData.isSky` is set.
		if (PlayData.isSky) {
			return;
		}
		int id = 49;
		int srcId = 385;
		// Results 0..3 pick one of four id/image pairs; any other result keeps the default 49/385.
		int petItemId = GTools.getRandom(0, 4);
		switch (petItemId) {
		case 0:
			id = 40;
			srcId = 376;
			break;
		case 1:
			id = 41;
			srcId = 377;
			break;
		case 2:
			id = 47;
			srcId = 383;
			break;
		case 3:
			id = 48;
			srcId = 384;
			break;

		default:
			break;
		}

		SpineItem item = new SpineItem(id, MyMap.D_ITEM);
		String img = MyAssetsTools.getImageName(srcId);
		// The item is named after its image file name with the last four characters removed.
		item.setName(img.substring(0, img.length() - 4));
		item.setPosition(MyMap.runOverX + 900,
				GTools.getRandom(425, 525));
		item.setAnimation(0, "animation", true);
		item.setScale(0.3f);
		// Pops in from 0.3 to full size over 0.3 s, 900 beyond the scroll offset at a height of
		// 425..525.
		item.addAction(Actions.scaleTo(1, 1, 0.3f));
		
		MyParticleTools
		.getGAp(30)
		.create(item.getX(),
				item.getY(),
				MyRankMap.group_effect_move);
		Rank.rankMap.getMap().getMapSpineEx().addActor(item);
	}

	public void runPosition() {
		// Leads the role while the magnet is active or the clear skill runs: role x + 180, y −
		// 170. Otherwise it trails: at role scale 1, x − 120 and y − 190.
		boolean ahead = (GameItem.itemTime_magnet >0)||
				(skillType == skill.CLEAR && skillTimeNow>0);

		float rx = ahead ? Rank.role.getX() + 180 : Rank.role.getX()
				- ((Rank.role.getScaleX() + 1) * 120) / 2;
		float ry = ahead ? Rank.role.getY() - 170 : Rank.role.getY()
				- ((Rank.role.getScaleX() + 1) * 190) / 2;
		switch (skillType) {

		case SHILED:
			if (!getAnimationName().equals(SKILL)) {
				addMoveAction(rx, ry);
				GameItem.isShiled = false;
			} else {
				// While shielding, the pet snaps each frame to the role's bone "x" instead of
				// easing there, and reports the shield as up.
				float x = Rank.role.getSkeleton().findBone("x").getWorldX();
				float y = Rank.role.getSkeleton().findBone("x").getWorldY();
				setPosition(Rank.role.getX() + x, Rank.role.getY() + y);
				GameItem.isShiled = true;
			}
			break;
		case RANDOMITEM:
		case CLEAR:
		case REBIRTH:
		default:
			
			addMoveAction(rx, ry);
			break;
		}
	}

	public String getAnimationName() {
		return animationName;
	}

	public void setAnimationName(String animationName) {
		this.animationName = animationName;
	}

	public boolean getAnimationComplete() {
		return animationComplete;
	}

	public void setAnimationComplete(boolean animationComplete) {
		this.animationComplete = animationComplete;
	}


	public GEffectGroup getgEffectGroup() {
		return gEffectGroup;
	}



}
