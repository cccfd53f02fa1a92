/*
 * Presenter for the sensitive-word list screen. mData is the shared list the view renders:
 * getSensitiveWordsList replaces it with the server's list, clearAllSensitiveWord empties it, and
 * a successful delete reloads it through getSensitiveWordsList. Delete and clear both ask for
 * confirmation in a hint dialog and send the request only from its confirm action. After each
 * change the view is told either to show its empty state or to refresh the list.
 */
package com.norterio.hwlg.modules.sensitive_words.presenter;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.norterio.hwlg.base.mvp.BasePresenter;
import com.norterio.hwlg.common.enums.ErrorLevel;
import com.norterio.hwlg.common.utils.DialogUtils;
import com.norterio.hwlg.modules.sensitive_words.bean.SensitiveWordsBean;
import com.norterio.hwlg.modules.sensitive_words.model.ISensitiveWordsModel;
import com.norterio.hwlg.modules.sensitive_words.model.SensitiveWordsModelImpl;
import com.norterio.hwlg.modules.sensitive_words.modules.add.view.AddSensitiveWordsActivity;
import com.norterio.hwlg.modules.sensitive_words.view.ISensitiveWordsView;
import com.norterio.hwlg.net.callback.NetCallback;

import java.util.ArrayList;
import java.util.List;

public class SensitiveWordsPresenterImpl extends BasePresenter<ISensitiveWordsView> {

    /**
     * Public so the view's adapter can read the same list; after each load, the view is only told
     * to refresh, so the adapter has to be using this list.
     */
    public List<String> mData = new ArrayList<>();
    private ISensitiveWordsModel mModel = new SensitiveWordsModelImpl();

    public SensitiveWordsPresenterImpl(ISensitiveWordsView view) {
        super(view);
    }

    public void getSensitiveWordsList() {
        mModel.getSensitiveWordsList().enqueue(new NetCallback(mView) {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                SensitiveWordsBean bean = new Gson().fromJson(data, SensitiveWordsBean.class);
                List<String> list = bean.getList();
                // Clearing before adding makes each load replace the list instead of appending;
                // for example, loading three words over an old list of five leaves three.
                mData.clear();
                mData.addAll(list);
                if (mData.isEmpty()) {
                    mView.onShowIsNullView();
                } else {
                    mView.onUpdateSensitiveWordsData();
                }
            }
        });
    }

    public void showDeleteDialog(Context context, String sensitiveWord) {
        // The lambda runs only on the confirm action, so cancelling sends no request.
        Dialog hintDialog = DialogUtils.getHintDialog(context, "提示", "确定要删除此敏感词?", "取消", "删除", dialog -> {
            dialog.dismiss();
            deleteSensitiveWord(sensitiveWord);
        });
        if (!hintDialog.isShowing()) {
            hintDialog.show();
        }
    }

    private void deleteSensitiveWord(String sensitiveWord) {
        // This callback is built without the view, so its onError is overridden to forward every
        // message to mView.
        mModel.deleteSensitiveWord(sensitiveWord).enqueue(new NetCallback() {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                // This call goes through the overridden onError below, so the LEVEL_0 success
                // message reaches the view as well.
                onError(ErrorLevel.LEVEL_0, "删除成功");
                // Reloading from the server, rather than removing the word locally, keeps mData
                // matching what the server holds.
                getSensitiveWordsList();
            }

            @Override
            public void onError(ErrorLevel level, String msg) {
                super.onError(level, msg);
                mView.onError(level, msg);
            }
        });
    }

    public void showClearAllDialog(Context context) {
        Dialog hintDialog = DialogUtils.getHintDialog(context, "提示", "确定要清空敏感词?", "取消", "清空", dialog -> {
            dialog.dismiss();
            clearAllSensitiveWord();
        });
        if (!hintDialog.isShowing()) {
            hintDialog.show();
        }
    }

    private void clearAllSensitiveWord() {
        mModel.clearAllSensitiveWord().enqueue(new NetCallback() {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                // Routed to the view by the onError override, like the delete success message.
                onError(ErrorLevel.LEVEL_0, "已清空敏感词");
                // The list is cleared locally and the empty state shown, with no reload.
                mData.clear();
                mView.onShowIsNullView();
            }

            @Override
            public void onError(ErrorLevel level, String msg) {
                super.onError(level, msg);
                mView.onError(level, msg);
            }
        });
    }

    public void showAddDialog(Context context) {
        Bundle extras = new Bundle();
        // 8193 matches the result AddSensitiveWordsPresenterImpl sets after a successful add.
        enterActivity(AddSensitiveWordsActivity.class, extras, 8193);
    }

    private void addSensitiveWOrd(String string, Dialog dialog) {
        if (TextUtils.isEmpty(string)) {
            mView.onError(ErrorLevel.LEVEL_0, "内容不能为空");
        }
    }
}
