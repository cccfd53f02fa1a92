package com.norterio.hwlg.modules.sensitive_words.modules.add.view;

import com.norterio.hwlg.base.mvp.IMvpView;

public interface IAddSensitiveWordsView extends IMvpView {
    /**
     * Called after a successful add and also on empty input.
     */
    void onFinishActivity();
}
