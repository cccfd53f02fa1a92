/*
 * Drives the quick reply screen. It loads the list for one room and type, and runs add, edit,
 * delete and apply-to-rooms through dialogs and the model. setQuickReplyConfig must come first,
 * because every request reads the roomId and type it stores. Each write shows a LEVEL_0 message
 * through the view's onError when it succeeds. Add, edit and delete then reload the list; apply
 * does not. The dialog that started a write is closed only inside its success callback.
 */
package com.norterio.hwlg.modules.quick_reply.fragments.presenter;

import android.app.Dialog;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norterio.hwlg.base.mvp.BasePresenter;
import com.norterio.hwlg.common.enums.ErrorLevel;
import com.norterio.hwlg.common.listeners.IOnHintDialogClickListener;
import com.norterio.hwlg.common.utils.DialogUtils;
import com.norterio.hwlg.common.utils.ProgressDialogUtils;
import com.norterio.hwlg.modules.quick_reply.bean.QuickReplyBean;
import com.norterio.hwlg.modules.quick_reply.bean.QuickReplyRoomBean;
import com.norterio.hwlg.modules.quick_reply.fragments.listeners.OnQuickReplyDialogClickListener;
import com.norterio.hwlg.modules.quick_reply.fragments.listeners.OnQuickReplyRoomItemClickListener;
import com.norterio.hwlg.modules.quick_reply.fragments.model.IQuickReplyListModel;
import com.norterio.hwlg.modules.quick_reply.fragments.model.QuickReplyListModelImpl;
import com.norterio.hwlg.modules.quick_reply.fragments.view.IQuickReplyListView;
import com.norterio.hwlg.net.callback.NetCallback;

import java.util.ArrayList;
import java.util.List;

public class QuickReplyListPresenterImpl extends BasePresenter<IQuickReplyListView> {
    /**
     * Both fields are set only by setQuickReplyConfig. roomId is the room whose list is shown, the
     * source room for apply, and the room dropped from the apply picker.
     */
    private int type;
    private String roomId;
    private IQuickReplyListModel mModel;

    public QuickReplyListPresenterImpl(IQuickReplyListView iQuickReplyListView) {
        super(iQuickReplyListView);
        mModel = new QuickReplyListModelImpl();
    }

    /**
     * Stores the room and type, then loads the list at once. Calling it again switches to another
     * room.
     */
    public void setQuickReplyConfig(String roomId, int type) {
        this.roomId = roomId;
        this.type = type;
        loadList();
    }

    /**
     * The progress dialog is dismissed and the pull-to-refresh ended on both success and error. A
     * null or empty result shows the no-data state instead of an empty list.
     */
    public void loadList() {
        ProgressDialogUtils.showProgressDialog(context);
        mModel.getQuickReplyList(roomId, type).enqueue(new NetCallback(mView) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // The result is read as a JSON array of QuickReplyBean. Gson returns null for an
                // empty string, which the check below treats the same as an empty list.
                List<QuickReplyBean> list = new Gson().fromJson(result,
                        new TypeToken<List<QuickReplyBean>>() {
                        }.getType());
                if (list == null || list.isEmpty()){
                    mView.onShowNoData();
                }else {
                    mView.onUpdateList(list);
                }
                ProgressDialogUtils.dismissDialog();
            }

            @Override
            public void onError(ErrorLevel errorLevel, String msg) {
                super.onError(errorLevel, msg);
                mView.onLoadFailed();
                ProgressDialogUtils.dismissDialog();
            }
        });
    }

    /**
     * The bean is captured only for the edit path, which reads its id. The add path ignores it and
     * uses the stored roomId instead.
     */
    public void addOrEdit(final QuickReplyBean bean) {
        DialogUtils.showQuickReplyAddOrEditDialog(context, bean, new OnQuickReplyDialogClickListener() {
            @Override
            public void onAddQuickReply(Dialog dialog, String content) {
                addQuickReply(dialog, content);
            }

            @Override
            public void onEditQuickReply(Dialog dialog, String content) {
                updateQuickReply(dialog, bean.getId(), content);
            }

            // Backing out of the dialog needs no action from the presenter.
            @Override
            public void onBackLastView() {

            }
        });
    }

    /**
     * The dialog stays open until the add succeeds. It is then closed, a message is shown, and the
     * list is reloaded so the new entry appears.
     */
    private void addQuickReply(Dialog dialog, String content) {
        mModel.addQuickReply(roomId, content, type).enqueue(new NetCallback(mView) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                dialog.dismiss();
                // onError with LEVEL_0 is used here to show a success message, not to report a
                // failure.
                mView.onError(ErrorLevel.LEVEL_0, "添加成功");
                loadList();
            }
        });
    }

    /**
     * Sends the edited text for the given id with the current type. On success it follows the same
     * close, message and reload order as add.
     */
    private void updateQuickReply(Dialog dialog, int id, String content) {
        mModel.updateQuickReply(id, content, type).enqueue(new NetCallback(mView) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                dialog.dismiss();
                mView.onError(ErrorLevel.LEVEL_0, "修改成功");
                loadList();
            }
        });
    }

    /**
     * Asks for confirmation first; only the confirm button leads to the request. The hint dialog
     * is closed before the delete is sent, so it does not wait for the network.
     */
    public void delete(final QuickReplyBean bean) {
        DialogUtils.getHintDialog(context, "提示", "确定要删除此快捷回复?",
                "取消", "删除", new IOnHintDialogClickListener() {
                    @Override
                    public void onEnter(Dialog dialog) {
                        dialog.dismiss();
                        deleteQuickReply(bean);
                    }
                }).show();
    }

    private void deleteQuickReply(QuickReplyBean bean) {
        // Type goes before the id here, matching the model's parameter order.
        mModel.deleteQuickReply(type, bean.getId()).enqueue(new NetCallback(mView) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                mView.onError(ErrorLevel.LEVEL_0, "删除成功");
                loadList();
            }
        });
    }

    /**
     * Fetches every room of the current user and opens the apply picker with them, minus the
     * current room.
     */
    public void getAllRoomList() {
        mModel.getAllRoomList().enqueue(new NetCallback(mView) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                List<QuickReplyRoomBean> list = new Gson().fromJson(result,
                        new TypeToken<List<QuickReplyRoomBean>>() {
                        }.getType());
                // No rooms may come as null or empty data, which Gson reads as null.
                if (list == null) list = new ArrayList<>();
                //把当前房间从应用列表移除
                list.remove(new QuickReplyRoomBean(roomId));
                // The picker still opens when no other rooms remain, with an empty list.
                showApplyRoomDialog(list);
            }
        });
    }

    private void showApplyRoomDialog(List<QuickReplyRoomBean> list) {
        DialogUtils.showApplyRoomListDialog(context, list, new OnQuickReplyRoomItemClickListener() {
            @Override
            public void onApplyRoom(Dialog dialog, String roomIds) {
                applyRoom(dialog, roomIds);
            }
        });
    }

    /**
     * Sends roomId as the source room and roomIds as the targets. Unlike the other writes, success
     * shows a message and closes the dialog but does not reload the list.
     */
    private void applyRoom(Dialog dialog, String roomIds) {
        mModel.applyRoom(roomId, roomIds, type).enqueue(new NetCallback(mView) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                dialog.dismiss();
                mView.onError(ErrorLevel.LEVEL_0, "应用成功");
            }
        });
    }
}
