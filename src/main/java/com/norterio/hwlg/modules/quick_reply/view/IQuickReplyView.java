package com.norterio.hwlg.modules.quick_reply.view;

import com.norterio.hwlg.base.mvp.IMvpView;
import com.norterio.hwlg.modules.quick_reply.fragments.view.QuickReplyListFragment;

import java.util.List;

/**
 * 快捷回复界面接口
 */
public interface IQuickReplyView extends IMvpView {
    /**
     * 显示数据
     *
     * @param titles       标签标题
     * @param fragmentList 各标签对应的列表
     */
    void onInitData(String[] titles, List<QuickReplyListFragment> fragmentList);
}
