/*
 * Drives the add-word screen: it takes the typed word from the view, sends it through the model,
 * and closes the screen when done. On success it also sets an activity result that the list
 * presenter can react to, since it matches the request code used to open this screen.
 */
package com.norterio.hwlg.modules.sensitive_words.modules.add.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.norterio.hwlg.base.mvp.BasePresenter;
import com.norterio.hwlg.common.enums.ErrorLevel;
import com.norterio.hwlg.modules.sensitive_words.modules.add.model.AddSensitiveWordsModelImpl;
import com.norterio.hwlg.modules.sensitive_words.modules.add.model.IAddSensitiveWordsModel;
import com.norterio.hwlg.modules.sensitive_words.modules.add.view.IAddSensitiveWordsView;
import com.norterio.hwlg.net.callback.NetCallback;

public class AddSensitiveWordsPresenterImpl extends BasePresenter<IAddSensitiveWordsView> {

    private IAddSensitiveWordsModel mModel = new AddSensitiveWordsModelImpl();

    public AddSensitiveWordsPresenterImpl(IAddSensitiveWordsView view) {
        super(view);
    }

    public void addSensitiveWords(String sensitiveWord) {
        // Empty or null input sends no request and just closes the screen, so pressing add with
        // nothing typed acts as cancel.
        if (TextUtils.isEmpty(sensitiveWord)) {
            mView.onFinishActivity();
        } else {
            mModel.addSensitiveWord(sensitiveWord).enqueue(new NetCallback(mView) {
                @Override
                public void onSuccess(String data) {
                    // The result 8193 is the request code that
                    // SensitiveWordsPresenterImpl.showAddDialog passes to enterActivity. It is set
                    // before onFinishActivity because an Activity's result must be set before it
                    // finishes to reach the caller.
                    super.onSuccess(data);
                    ((Activity) context).setResult(8193);
                    mView.onError(ErrorLevel.LEVEL_0, "添加成功");
                    mView.onFinishActivity();
                }
            });
        }
    }
}
