/*
 * Read-only holder of a robot identity's name, photo URL field and unionid. The class itself never
 * assigns them.
 */
package com.norterio.hwlg.modules.live.bean;

/**
 * 随机机器人马甲身份（/Mobile/Tools/randomRobotInfo）
 */
public class RobotInfoBean {
    private String name;
    private String photo;
    private String unionid;

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public String getUnionid() {
        return unionid;
    }
}
