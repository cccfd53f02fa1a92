/*
 * Shared codes for the user-manager screens: integer list types choose which list an adapter
 * shows, and string statuses name the action passed to listeners. The hint strings are success
 * messages for setting or cancelling each status and for saving tags.
 */
package com.norterio.hwlg.modules.live.modules.user_manager;

public interface UserManagerConstants {

    /*用户列表数据结构 start*/
    int TYPE_USER_MANAGER_LIST_ONLINE = -1;//在线用户列表
    int TYPE_USER_MANAGER_LIST_ALL = 0;//全部用户列表
    int TYPE_USER_MANAGER_LIST_FORBID = 1;//被拉黑用户列表
    int TYPE_USER_MANAGER_LIST_SHUT_UP = 2;//被禁言用户列表
    int TYPE_USER_MANAGER_LIST_SHIELD = 3;//被屏蔽用户列表
    /*用户列表数据结构 end*/

    /*用户模块数据结构 start*/
    String TYPE_USER_MANAGER_STATUS_FORBID = "forbid";//拉黑
    String TYPE_USER_MANAGER_STATUS_SHUT_UP = "shut_up";//禁言
    String TYPE_USER_MANAGER_STATUS_SHIELD = "shield";//屏蔽
    /**
     * Positions line up with list types 0 to 3, so index 1 holds forbid, matching
     * TYPE_USER_MANAGER_LIST_FORBID. The online type -1 has no slot.
     */
    String[] TYPE_USER_MANAGER_LIST = {"all", TYPE_USER_MANAGER_STATUS_FORBID, TYPE_USER_MANAGER_STATUS_SHUT_UP, TYPE_USER_MANAGER_STATUS_SHIELD};
    /*用户模块数据结构 end*/

    /* 全局提示 start*/
    String HINT_FORBID_SET_SUCCESS = "用户拉黑成功";
    String HINT_SHUT_UP_SET_SUCCESS = "用户禁言成功";
    String HINT_SHIELD_SET_SUCCESS = "用户屏蔽成功";

    String HINT_FORBID_CANCEL_SUCCESS = "取消拉黑成功";
    String HINT_SHUT_UP_CANCEL_SUCCESS = "取消禁言成功";
    String HINT_SHIELD_CANCEL_SUCCESS = "取消屏蔽成功";
    String HINT_TAG_SAVE_SUCCESS = "标签保存成功";
    /* 全局提示 end*/
}
