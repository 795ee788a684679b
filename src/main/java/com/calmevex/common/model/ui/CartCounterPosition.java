package com.calmevex.common.model.ui;

/**
 * Where the floating cart counter was dropped. -1 means no position was saved.
 */
public class CartCounterPosition {

    private int x;
    private int y;

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }
}
