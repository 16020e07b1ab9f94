/*
 * Animation-script parser that reads an "area" entry and applies it as the hit area of a
 * MyPoolSprite.
 */
package com.mivomex.gdxgame.core.animation;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.mivomex.gdxgame.core.actor.MyPoolSprite;
import com.mivomex.gdxgame.core.tools.GTools;

public class MyAnimationInitParser implements GAnimationManager.GAnimationScriptParser{
	
		/**
		 * 	
		 * 解析动画脚本中的初始化信息
		 * area 范围（4个整数，以逗号分隔），设置到 MyPoolSprite 上
		 * 
		 */
		@Override
		public void parse(Actor actor, String[][] anim) {
			String [] value = null;
			// Each row holds a key in data[0] and a value in data[1]; null rows are skipped.
			for(int i=0;i<anim.length;i++){
				String [] data = anim[i];
				if(data != null){
					if(data[0].equals("area")){
						value = GTools.splitString(data[1], ",");
						// Only exactly four comma-separated integers are used, e.g. "0,4,32,28"
						// gives offset 0,4 and size 32x28; any other count is ignored.
						if(value.length == 4){
							float [] values = new float[value.length];
							for(int j=0;j<value.length;j++){
								values[j] = Integer.parseInt(value[j]);								
							}
							// Exact class match, so subclasses of MyPoolSprite are not updated.
							if(actor.getClass() == MyPoolSprite.class){
								((MyPoolSprite)actor).setArea(values);
							} 
						}
					}
				}
			}
		}
	}
