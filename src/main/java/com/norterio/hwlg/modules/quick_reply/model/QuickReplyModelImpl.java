/*
 * Implements the model interface with no state and a no-argument constructor.
 */
package com.norterio.hwlg.modules.quick_reply.model;

/**
 * <pre>
 * 快捷回复
 * </pre>
 */
public class QuickReplyModelImpl implements IQuickReplyModel {

    public QuickReplyModelImpl() {
    }
}
