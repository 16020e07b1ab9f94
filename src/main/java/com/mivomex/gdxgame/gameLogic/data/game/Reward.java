/*
 * Defines the reward kinds and grants them to the saved game data. Role ids 10 to 19 and pet ids
 * 100 to 103 become array indices by subtracting 10 or 100. The (type, num) constructor grants at
 * once, while the (num, type) constructor only holds the values. Static helpers pick random or
 * next rewards, and several return null when the reward is already owned.
 */
package com.mivomex.gdxgame.gameLogic.data.game;

import com.mivomex.gdxgame.core.charging.GameSpecial;
import com.mivomex.gdxgame.core.tools.GTools;

public class Reward {

	public enum rewardType {
		Gold("金币",0,"tongji002",0),
		Diamond("元宝",1,"tongji003",0),
		star("葫芦",2,"major022",0),
		role1("大娃",10,"",0),
		role2("四娃",11,"",0),
		role3("三娃",12,"",0),
		role4("二娃",13,"",1),
		role5("六娃",14,"",1),
		role6("五娃",15,"",1),
		role7("七娃",16,"",1),
		role8("铠甲大娃",17,"",2),
		role9("小金刚",18,"",2),
		role10("铠甲四娃",19,"",2),
		Pet1("穿山甲",100,"pet1",2),
		Pet2("小蝴蝶",101,"pet3",2),
		Pet3("小猴子",102,"pet2",2),
		Pet4("神龙",103,"pet4",2),
		coupon("抽奖券",200,"hdms17",2);

		private String name;
		private int id;
		private String assetsName;
		private int cardType;  //0普通    1精良    2史诗
		private rewardType(String name,int id,String assetsName,int cardType)
		{
			this.name = name;
			this.id = id;
			this.assetsName = assetsName;
			this.cardType = cardType;
		}

		public String getAssetsName() {
			return assetsName;
		}

		public int getCardType() {
			return cardType;
		}

		public int getID()
		{
			return id;
		}

		public String getName()
		{
			return name;
		}
	}

	private rewardType re;
	private int num;
	private boolean isNew;

	/**
	 * Holds the reward without granting it, and isNew stays false.
	 */
	public Reward(int num,rewardType re)
	{
		this.re = re;
		this.num = num;
	}

	/**
	 * Grants the reward at once through addReward.
	 */
	public Reward(rewardType tp,int num)
	{
		this.re = tp;
		this.num = num;
		addReward();
	}

	/**
	 * Roles add num fragments and are marked owned, while pets are only marked owned. isNew is
	 * checked before marking, so it is true only on the first grant of that role or pet. coupon
	 * has no case, so granting it changes nothing.
	 */
	public void addReward()
	{
		switch (re){
			case role1:
			case role2:
			case role3:
			case role4:
			case role5:
			case role6:
			case role7:
			case role8:
			case role9:
			case role10:
				MyData.gameData.getRoleFrag()[re.id-10] += num;
				if(isNewRoleOrPet()){
					isNew = true;
				}else{
					isNew = false;
				}
				MyData.gameData.getRolePurchased()[re.id-10] = true;
				break;
			case Pet1:
			case Pet2:
			case Pet3:
			case Pet4:
				if(isNewRoleOrPet()){
					isNew = true;
				}else{
					isNew = false;
				}
				MyData.gameData.getPetPurchased()[re.id-100] = true;
				break;
			case Gold:
				MyData.gameData.addGold(num);
				break;
			case Diamond:
				MyData.gameData.addDiam(num);
				break;
			case star:
				MyData.gameData.addScore(num);
				break;
		}
	}

	public boolean isNew(){

		return this.isNew;
	}

	public boolean isNewRoleOrPet(){
		switch (re){
			case role1:
			case role2:
			case role3:
			case role4:
			case role5:
			case role6:
			case role7:
			case role8:
			case role9:
			case role10:
				return !MyData.gameData.getRolePurchased()[re.getID()-10];
			case Pet1:
			case Pet2:
			case Pet3:
			case Pet4:
				return !MyData.gameData.getPetPurchased()[re.getID()-100];
		}
		return false;
	}

	public rewardType getReTp()
	{
		return re;
	}

	public int getNum()
	{
		return num;
	}

	/**
	 * Draws a number from 0 to 4 and picks a role. Indices 6, 8 and 9 are role7, role9 and role10.
	 * A locked pick falls back to role6 or role8 unless isNosdk is set. Example: a draw of 3 with
	 * index 8 not owned returns role8.
	 */
	public static rewardType getHighRole() //随机获取星级更高的英雄
	{
		int rand = GTools.getRandom(0, 4);
		switch(rand){

			case 0:
				return rewardType.role6;
			case 1:
				if(MyData.gameData.getRolePurchased()[6] || GameSpecial.isNosdk)
				{
					return rewardType.role7;
				}
				return rewardType.role6;
			case 2:
				return rewardType.role8;
			case 3:
				if(MyData.gameData.getRolePurchased()[8] || GameSpecial.isNosdk)
				{
					return rewardType.role9;
				}
				return rewardType.role8;
			case 4:
				if(MyData.gameData.getRolePurchased()[9] || GameSpecial.isNosdk)
				{
					return rewardType.role10;
				}
				return rewardType.role6;
		}
		return rewardType.role6;
	}

	public static rewardType getPet() //随机获取宠物  穿山甲，小猴子，神龙
	{
		int petRand = GTools.getRandom(0,2);
		switch (petRand){
			case 0:
				return rewardType.Pet1;
			case 1:
				return rewardType.Pet3;
			case 2:
				return rewardType.Pet4;
		}
		return rewardType.Pet1;
	}

	/**
	 * With a given id, returns that pet's type, or null if it is owned. With -1, checks indices 2,
	 * 3, 1, 0 in order and returns the first pet not owned, or null once all four are owned.
	 */
	public static rewardType getPet(int petid){  //穿山甲，小蝴蝶，小猴子，神龙
		if(petid != -1){
			return MyData.gameData.getPetPurchased()[petid]?null:getType(petid+100);
		}else{
			if(MyData.gameData.getPetPurchased()[2]){
				if(MyData.gameData.getPetPurchased()[3]){
					if(MyData.gameData.getPetPurchased()[1]){
						if(MyData.gameData.getPetPurchased()[0]){
							return null;
						}else {

							return getType(100);
						}
					}else{

						return getType(101);
					}
				}else{

					return getType(103);
				}
			}else {

				return getType(102);
			}
		}
	}

	/**
	 * With -1, returns role1 or role2 by chance without checking ownership.
	 */
	public static rewardType getRole(int roleid)
	{
		if(roleid != -1) {
			return MyData.gameData.getRolePurchased()[roleid] ? null : getType(roleid + 10);
		}else {
			int p = GTools.getRandom(0, 1);
			return getType(p + 10);
		}
	}

	/**
	 * Picks role1 to role5 at random, skipping the reward ids r1 and r2 and, unless isNosdk is
	 * set, role4 or role5 at unowned index 3 or 4. Each skip draws again by recursion. Example: r1
	 * = 10 and r2 = 11 redraw on 0 or 1.
	 */
	public static rewardType getRoleReward(int r1,int r2){
		int rand = GTools.getRandom(0, 4);
		if(rand == r1-10 || rand == r2-10)
			return getRoleReward(r1,r2);
		switch(rand){
			case 0:
				return rewardType.role1;
			case 1:
				return rewardType.role2;
			case 2:
				return rewardType.role3;
			case 3:
				if(MyData.gameData.getRolePurchased()[3] || GameSpecial.isNosdk){
					return rewardType.role4;
				}else{
					return getRoleReward(r1,r2);
				}

			case 4:
				if(MyData.gameData.getRolePurchased()[4] || GameSpecial.isNosdk){
					return rewardType.role5;
				}else{
					return getRoleReward(r1,r2);
				}

		}
		return rewardType.role1;
	}

	/**
	 * Scans all enum values for a matching id and returns null when none match.
	 */
	public static rewardType getType(int ID){
		for(int i = 0;i < rewardType.values().length;i++)
		{
			if(ID == rewardType.values()[i].getID())
			{
				return rewardType.values()[i];
			}
		}
		return null;
	}
}
