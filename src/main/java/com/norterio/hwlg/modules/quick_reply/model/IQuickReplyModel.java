package com.norterio.hwlg.modules.quick_reply.model;

/**
 * 快捷回复接口
 */
public interface IQuickReplyModel {
}
