package com.tencent.liteav.beauty;

/**
 * Stand-in for Tencent LiteAV's beauty manager (not served): keeps the beauty level (0-9); no image
 * processing is done.
 */
public class TXBeautyManager {
    private float beautyLevel;

    public void setBeautyLevel(float level) {
        beautyLevel = level;
    }

    public float getBeautyLevel() {
        return beautyLevel;
    }
}
