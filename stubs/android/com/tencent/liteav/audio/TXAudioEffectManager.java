package com.tencent.liteav.audio;

/**
 * Stand-in for Tencent LiteAV's audio effect manager (not served): no background music is mixed
 * here, so the volume has nothing to act on.
 */
public class TXAudioEffectManager {
    /**
     * Empty here; in LiteAV it sets every background music volume.
     */
    public void setAllMusicVolume(int volume) {
    }
}
