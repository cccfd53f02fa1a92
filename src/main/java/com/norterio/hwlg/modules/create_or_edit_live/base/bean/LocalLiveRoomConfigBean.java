/*
 * A greenDAO entity with one row per room. The room's push settings are kept as a single string
 * that this class never parses. Both fields have setters, so a row can be rekeyed or its config
 * replaced in place.
 */
package com.norterio.hwlg.modules.create_or_edit_live.base.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 直播间本地推流配置（greenDAO 实体）：每个直播间一行，config 为 LocalLiveRoomConfig 的 JSON
 */
@Entity
public class LocalLiveRoomConfigBean {

    @Id
    private String roomId;
    private String config;

    public LocalLiveRoomConfigBean(String roomId, String config) {
        this.roomId = roomId;
        this.config = config;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getConfig() {
        return config;
    }

    public void setConfig(String config) {
        this.config = config;
    }
}
