/*
 * A plain data holder that map loading fills through its setters and game code reads through its
 * getters. Several setters take a narrower type than the field they store. id and w have setters
 * but no getters.
 */
package com.mivomex.gdxgame.core.mapData;

/**
 * One object of a map segment: position (y is the top edge), image, flips, size and the AI values
 * of its custom properties.
 */
public class MapObj {
    private int id;
    private float x;
    private float y;
    private float rote;
    private boolean flipX;
    private boolean flipY;
    private int imgIndex;
    private float actionNum;
    private int type;
    private float actionSpeed;
    private int w;
    private int h;
    private float offx;

    public void setId(int id) {
        this.id = id;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    /**
     * Takes an int, so only whole values of y can be set, although getY returns a float.
     */
    public void setY(int y) {
        this.y = y;
    }

    public float getRote() {
        return rote;
    }

    /**
     * Takes an int, so the rotation is always a whole number.
     */
    public void setRote(int rote) {
        this.rote = rote;
    }

    public boolean isFlipX() {
        return flipX;
    }

    public void setFlipX(boolean flipX) {
        this.flipX = flipX;
    }

    public boolean isFlipY() {
        return flipY;
    }

    public void setFlipY(boolean flipY) {
        this.flipY = flipY;
    }

    public int getImgIndex() {
        return imgIndex;
    }

    public void setImgIndex(int imgIndex) {
        this.imgIndex = imgIndex;
    }

    public float getActionNum() {
        return actionNum;
    }

    public void setActionNum(float actionNum) {
        this.actionNum = actionNum;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public float getActionSpeed() {
        return actionSpeed;
    }

    public void setActionSpeed(float actionSpeed) {
        this.actionSpeed = actionSpeed;
    }

    public void setW(int w) {
        this.w = w;
    }

    /**
     * The object's height.
     */
    public float getH() {
        // h is stored as an int and comes back widened to a float, for example 48 becomes 48.0.
        return h;
    }

    public void setH(int h) {
        this.h = h;
    }

    public float getOffx() {
        return offx;
    }

    /**
     * The only setter besides setX, setActionNum and setActionSpeed that keeps fractional values.
     */
    public void setOffx(float offx) {
        this.offx = offx;
    }
}
