/*
 * Callbacks through which LiveChatWebSocketClient hands each parsed server frame or connection
 * notice to the chat screen. The two showUserList overloads match the console_login frame and the
 * get_online_list frame with its cursor.
 */
package com.norterio.hwlg.net.ws.interfaces;

import com.norterio.hwlg.common.bean.OnlineUserInfoBaseBean;
import com.norterio.hwlg.net.ws.bean.MessageBean;

import java.util.List;

public interface IOnLiveChatMsgWSListener {
    //服务器有新消息传来
    void hasNewMsg(MessageBean messageBean);
    //显示上线用户
    void showLoginUser(String user);
    //隐藏消息
    void showHidedMsg(String row_id);
    //更新在线人数
    void updateOnlineNum(String online_num);
    //当前聊天用户列表
    void showUserList(List<OnlineUserInfoBaseBean> bean);
    // 当前用户列表
    void showUserList(List<OnlineUserInfoBaseBean> bean, int current_cursor);

}
