package com.norterio.hwlg.modules.live.modules.user_manager.enums;

/**
 * @Description：用户角色枚举类
 */
public enum UserRoleEnum {
    /**
     * 观看者
     */
    USER_ROLE_WATCHER,
    /**
     * 管理员
     */
    USER_ROLE_MANAGER,
    /**
     * 连麦助理
     */
    USER_ROLE_ASSISTANT
}
