package com.norterio.hwlg.modules.quick_reply.fragments.view;

import com.norterio.hwlg.base.mvp.IMvpView;
import com.norterio.hwlg.modules.quick_reply.bean.QuickReplyBean;

import java.util.List;

/**
 * 快捷回复列表视图
 */
public interface IQuickReplyListView extends IMvpView {
    //	加载无数据
    void onShowNoData();

    //	更新列表
    void onUpdateList(List<QuickReplyBean> userQuickReplyList);

    //	加载失败
    void onLoadFailed();
}
