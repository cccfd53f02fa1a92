/*
 * View contract the add presenter calls back into to close the screen.
 */
package com.norterio.hwlg.modules.vest_comment.modules.add.view;

import com.norterio.hwlg.base.mvp.IMvpView;

public interface IAddVestCommentView extends IMvpView {
    /**
     * 关闭窗口
     */
    void onFinishActivity();

}
