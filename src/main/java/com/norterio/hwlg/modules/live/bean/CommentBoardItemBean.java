package com.norterio.hwlg.modules.live.bean;

/**
 * 评论板条目实体类
 * 同聊天消息公用一个实体
 */
public class CommentBoardItemBean extends ChatMsgBean {
}
