/*
 * Fixed width and height of a video picture, both ints set once at construction.
 */
package com.selnelor.dtv.pvrfileplay;

public class Resolution {
    private final int mWidth;
    private final int mHeight;

    public Resolution(int width, int height) {
        this.mWidth = width;
        this.mHeight = height;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }
}
