package com.mivomex.gdxgame.core.spine;

/**
 * Spine animation names. Each constant's name is the animation name in the skeleton files.
 */
public enum State {
    CG1a, CG1b, CG1c, CG2, CG3,
    a2, b2,
    animation, breath,
    card1_open, card1_stay, card2_open, card2_stay, card3_open, card3_stay,
    loading1, loading2, loading3,
    move, open, open1, open2, open3, open4, open5,
    open_box1, open_box2, open_box3, open_box4, open_box5,
    openbox2, over, stay, stay1, stay2, stay3, stay4, stay5,
    stay_box1, stay_box2, stay_box3, stay_box4, stay_box5
}
