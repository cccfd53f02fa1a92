/*
 * Gson-mapped information about the low-delay stream: its code, its description and the user's
 * on/off status. It also checks whether low delay may be turned on.
 */
package com.norterio.hwlg.modules.create_or_edit_live.base.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class NoDelayFlowInfo {

    /**
     * 当前流的标识码
     */
    private String noDelayCurrentFlow;
    /**
     * 当前流的描述
     */
    private String noDelayCurrentFlowDesc;
    /**
     * 用户开关状态(0 为关闭)
     */
    @SerializedName("user_is_webrtc")
    private int userIsWebrtc;


    public String getNoDelayCurrentFlow() {
        return noDelayCurrentFlow;
    }

    public void setNoDelayCurrentFlow(String noDelayCurrentFlow) {
        this.noDelayCurrentFlow = noDelayCurrentFlow;
    }

    public String getNoDelayCurrentFlowDesc() {
        return noDelayCurrentFlowDesc;
    }

    public void setNoDelayCurrentFlowDesc(String noDelayCurrentFlowDesc) {
        this.noDelayCurrentFlowDesc = noDelayCurrentFlowDesc;
    }

    public int getUserIsWebrtc() {
        return userIsWebrtc;
    }

    public void setUserIsWebrtc(int userIsWebrtc) {
        this.userIsWebrtc = userIsWebrtc;
    }

    /**
     * True only when the user status is non-zero and the flow code is non-empty, contains no "-"
     * and is not "0". For example, status 1 with code "12" gives true, while code "-1" or "0"
     * gives false. TextUtils.isEmpty also rejects null before contains runs.
     */
    public boolean enableOpenNoDelay() {
        return userIsWebrtc != 0 && !TextUtils.isEmpty(noDelayCurrentFlow)
                && !noDelayCurrentFlow.contains("-") && !"0".equals(noDelayCurrentFlow);
    }
}
