package com.mivomex.gdxgame.gameLogic.hdms;

import java.util.Comparator;

/**
 * Sorts larger values first. Equal values compare as 0.
 */
public class FxbComparator implements Comparator<Integer> {

    @Override
    public int compare(Integer o1, Integer o2) {
        if(o1.equals(o2)){
            return 0;
        }
        if(o1<=o2){
            return 1;
        }
        return -1;
    }
}
