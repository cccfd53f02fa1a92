/*
 * Holds the local broadcast options (resolution, frame rate, exposure and delay) and turns them
 * into a Tencent live SDK video encoder parameter. Values come from the field defaults (1080, 24
 * fps, exposure open, default delay), from enums, or from the checked radio-button ids of a
 * settings screen. toJson serializes the public fields with Gson.
 */
package com.norterio.hwlg.modules.create_or_edit_live.base.bean;

import com.google.gson.Gson;
import com.norterio.hwlg.R;
import com.norterio.hwlg.modules.create_or_edit_live.base.enums.DelayEnum;
import com.norterio.hwlg.modules.create_or_edit_live.base.enums.ExposureEnum;
import com.norterio.hwlg.modules.create_or_edit_live.base.enums.FpsEnum;
import com.norterio.hwlg.modules.create_or_edit_live.base.enums.ResolutionEnum;
import com.tencent.live2.V2TXLiveDef;

/**
 * 直播间设置类：支持配置广播分辨率、帧率设置、曝光模式、低延迟等
 */
public class LocalLiveRoomConfig {

    public ResolutionEnum resolution = ResolutionEnum.RESOLUTION_1080;

    public FpsEnum fps = FpsEnum.FPS_24;

    public ExposureEnum exposure = ExposureEnum.EXPOSURE_OPEN;

    public DelayEnum delay = DelayEnum.DELAY_DEFAULT;

    public LocalLiveRoomConfig() {
    }

    public LocalLiveRoomConfig(ResolutionEnum resolution, FpsEnum fps, ExposureEnum exposure, DelayEnum delay) {
        this.resolution = resolution;
        this.fps = fps;
        this.exposure = exposure;
        this.delay = delay;
    }

    /**
     * Each group maps one checked view id to an enum, and any id not listed falls to the else
     * branch. So an unknown resolution id gives RESOLUTION_480, not the 1080 field default, and
     * unknown ids for the other groups give 24 fps, exposure open and default delay.
     */
    public LocalLiveRoomConfig(int resolutionId, int fpsId, int exposureId, int delayId) {
        if (resolutionId == R.id.rb_720) {
            resolution = ResolutionEnum.RESOLUTION_720;
        } else if (resolutionId == R.id.rb_1080) {
            resolution = ResolutionEnum.RESOLUTION_1080;
        } else {
            resolution = ResolutionEnum.RESOLUTION_480;
        }
        if (fpsId == R.id.rb_fps_30) {
            fps = FpsEnum.FPS_30;
        } else {
            fps = FpsEnum.FPS_24;
        }
        if (exposureId == R.id.rb_exposure_close) {
            exposure = ExposureEnum.EXPOSURE_CLOSE;
        } else {
            exposure = ExposureEnum.EXPOSURE_OPEN;
        }
        if (delayId == R.id.rb_delay_lower) {
            delay = DelayEnum.DELAY_LOWER;
        } else {
            delay = DelayEnum.DELAY_DEFAULT;
        }
    }

    public String toJson() {
        return new Gson().toJson(this);
    }


    /**
     * Both resolution and bitrate come from the resolution field. For example, RESOLUTION_720
     * gives 1280x720 with videoBitrate 2500 and minVideoBitrate 1000, at 24 fps unless fps is
     * FPS_30. The param is always set to portrait mode.
     */
    public V2TXLiveDef.V2TXLiveVideoEncoderParam toV2TXLiveVideoEncoderParam() {
        V2TXLiveDef.V2TXLiveVideoEncoderParam param =
                new V2TXLiveDef.V2TXLiveVideoEncoderParam(getResolution());
        param.videoFps = fps == FpsEnum.FPS_30 ? 30 : 24;
        param.videoBitrate = getVideoBitrate()[1];
        param.minVideoBitrate = getVideoBitrate()[0];
        param.videoResolutionMode = V2TXLiveDef.V2TXLiveVideoResolutionMode.V2TXLiveVideoResolutionModePortrait;
        return param;
    }

    private V2TXLiveDef.V2TXLiveVideoResolution getResolution() {
        switch (resolution) {
            case RESOLUTION_1080:
                return V2TXLiveDef.V2TXLiveVideoResolution.V2TXLiveVideoResolution1920x1080;
            case RESOLUTION_720:
                return V2TXLiveDef.V2TXLiveVideoResolution.V2TXLiveVideoResolution1280x720;
            default:
                // Any value other than 1080 and 720, including RESOLUTION_480, uses 640x360.
                return V2TXLiveDef.V2TXLiveVideoResolution.V2TXLiveVideoResolution640x360;
        }
    }

    /**
     * Returns the pair as {minimum, target}: the caller reads index 1 as videoBitrate and index 0
     * as minVideoBitrate. A new array is built on each call.
     */
    private int[] getVideoBitrate() {
        switch (resolution) {
            case RESOLUTION_1080:
                return new int[]{1500, 3500};
            case RESOLUTION_720:
                return new int[]{1000, 2500};
            default:
                return new int[]{500, 1000};
        }
    }
}
