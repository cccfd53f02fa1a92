/*
 * Screen callbacks for showing the empty state or redrawing the refreshed sensitive-word list.
 */
package com.norterio.hwlg.modules.sensitive_words.view;

import com.norterio.hwlg.base.mvp.IMvpView;

public interface ISensitiveWordsView extends IMvpView {
    /**
     * 显示敏感词为空界面
     */
    void onShowIsNullView();

    /**
     * 更新敏感词
     */
    void onUpdateSensitiveWordsData();
}
