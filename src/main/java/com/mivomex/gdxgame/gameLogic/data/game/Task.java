/*
 * Reads one task slot from the parallel arrays in MyData.gameData and advances progress in those
 * arrays. The static helpers resolve each slot's stored id to a task constant, then update the
 * progress of every slot holding that task. A Task instance copies its slot's values once in the
 * constructor, so later progress changes do not reach it.
 */
package com.mivomex.gdxgame.gameLogic.data.game;

import com.mivomex.gdxgame.core.assets.PAK_ASSETS;

public class Task implements PAK_ASSETS {
	private static final int[] target0 = { 1, 1, 1, 2, 2, 2, 3, 3, 3 };
	private static final int[] target1 = { 1, 2, 3, 4, 5, 6, 7, 8, 9 };
	private static final int[] target2 = { 5, 10, 15, 20, 25, 30, 35, 40, 50 };
	private static final int[] target3 = { 100, 150, 200, 250, 300, 350, 400, 450,
			500 };
	private static final int[] target4 = { 10000, 15000, 20000, 25000, 30000, 35000,
			40000, 45000, 50000 };
	private static final int[] goldReward = { 500, 1000, 1500, 2000, 2500, 3000, 3500,
			4000, 5000 };
	private static final int[] diamReward = { 5, 10, 15, 20, 20, 25, 25, 30, 30 };

	private task taskType;
	private Reward reward;
	private int nowNum;
	private int targetNum;
	private boolean isGetReward;

	/**
	 * Each constant pairs its stored id with one of the nine-step target tables. The two trailing
	 * numbers are kept as given and returned by getTitleName and getImgName.
	 */
	public enum task {
		itembig(0, target1, 530, 542),
		itemmagnet(1, target1, 531, 543),
		itempower(2, target0, 532, 544),
		itemsuper(3, target1, 533, 545),
		itemdouble(4, target1, 534, 546),
		box(5, target1, 535, 547),
		run(6, target1, 536, 548),
		macaroon(7, target2, 528, 540),
		obstacle(8, target2, 529, 541),
		sweet(9, target3, 526, 538),
		fruits(10, target3, 527, 539),
		score(11, target4, 537, 548);

		private int id;
		private int titleName;
		private int imgName;
		private int numTarget[];

		task(int i, int[] target, int titleName, int imgName) {
			this.id = i;
			this.numTarget = target;
			this.titleName = titleName;
			this.imgName = imgName;
		}

		public int getId() {
			return id;
		}

		public int[] getNumTarget() {
			return numTarget;
		}

		public int getTitleName() {
			return titleName;
		}

		public int getImgName() {
			return imgName;
		}
	}

	/**
	 * Adds num to every matching slot, except for score, whose progress is overwritten. For score
	 * it holds the latest value rather than a running total: passing 12000 and then 9000 leaves
	 * 9000.
	 */
	public static void addTaskProgress(task taskEnum, int num) {
		for (int i = 0; i < MyData.gameData.getTaskProgress().length; i++) {
			if (getTask(MyData.gameData.getTaskID()[i]) == taskEnum) {
				if (taskEnum != task.score) {
					MyData.gameData.getTaskProgress()[i] += num;
				} else {
					MyData.gameData.getTaskProgress()[i] = num;
				}
			}
		}
	}

	/**
	 * The level picks both the target and the reward entry, so it must be 0 to 8. For example,
	 * itemmagnet at level 2 gets target 3 and, with reward type 0, 1500 gold. An id matching no
	 * constant leaves taskType null, and the target lookup then throws.
	 */
	public Task(int taskIndex) {
		int mTaskId = MyData.gameData.getTaskID()[taskIndex];

		int mTaskLv = MyData.gameData.getTasklv()[taskIndex];

		byte mRewardType = MyData.gameData.getRewardType()[taskIndex];

		taskType = getTask(mTaskId);

		reward = getReward(mRewardType, mTaskLv);

		nowNum = MyData.gameData.getTaskProgress()[taskIndex];

		targetNum = taskType.getNumTarget()[mTaskLv];

		isGetReward = MyData.gameData.getIsGetTaskReward()[taskIndex];
	}

	/**
	 * Reward type 0 means gold; any other value gives diamonds from the same level index.
	 */
	private Reward getReward(byte rewardType, int level) {
		Reward reward;
		if (rewardType == 0) {
			reward = new Reward(goldReward[level], Reward.rewardType.Gold);

		} else {
			reward = new Reward(diamReward[level], Reward.rewardType.Diamond);

		}
		return reward;
	}

	/**
	 * Linear search by the stored id, not by ordinal; returns null when no constant matches.
	 */
	private static task getTask(int id) {
		for (int i = 0; i < task.values().length; i++) {
			if (id == task.values()[i].getId()) {
				return task.values()[i];
			}
		}
		return null;
	}

	/**
	 * Unlike addTaskProgress, this always adds, score included.
	 */
	public static void save(task taskEnum, int num) {
		for (int i = 0; i < MyData.gameData.getTaskID().length; i++) {
			if (getTask(MyData.gameData.getTaskID()[i]) == taskEnum) {
				saveNowNum(i, num);
			}
		}
	}

	public static void saveNowNum(int index, int num) {
		MyData.gameData.getTaskProgress()[index] += num;
	}

	public int getNowNum() {
		return nowNum;
	}

	public Reward getReward() {
		return reward;
	}

	public task getTaskType() {
		return taskType;
	}

	public int getTargetNum() {
		return targetNum;
	}

	public boolean isGetReward() {
		return isGetReward;
	}

	public void setGetReward(boolean isGetReward) {
		this.isGetReward = isGetReward;
	}

	public void setNowNum(int nowNum) {
		this.nowNum = nowNum;
	}

	public void setReward(Reward reward) {
		this.reward = reward;
	}

	public void setTaskType(task taskType) {
		this.taskType = taskType;
	}

	public void setTargetNum(int targetNum) {
		this.targetNum = targetNum;
	}
}
