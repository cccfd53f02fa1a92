package com.tencent.liteav.audio;

/** Stand-in for Tencent LiteAV's audio effect manager (not served): keeps the music volume. */
public class TXAudioEffectManager {
    private int allMusicVolume = 60;

    public void setAllMusicVolume(int volume) {
        allMusicVolume = volume;
    }

    public int getAllMusicVolume() {
        return allMusicVolume;
    }
}
