/*
 * Callbacks the list presenter uses to show either the loaded rows or the empty state.
 */
package com.norterio.hwlg.modules.vest_comment.view;

import com.norterio.hwlg.base.mvp.IMvpView;

public interface IVestCommentView extends IMvpView {

    void onUpdateVestCommentData();

    void onShowIsNullView();
}
