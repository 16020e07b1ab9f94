package com.mivomex.gdxgame.core.charging;

/**
 * The outcome of an ad request.
 */
public interface ShowAdCallBack {
    public void success();

    public void cancel();

    public void fail();
}
