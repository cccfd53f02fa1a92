/*
 * Sends user-management requests for a live room through the model and, on success, updates the
 * view: loading the tag list, marking tags, setting or cancelling a status keyed by forbid,
 * shut_up or shield, and granting or removing an assistant. Each request is enqueued with a
 * NetCallback built on the view, and each override calls super.onSuccess before touching the view.
 * Success hints go through the view's onError channel at LEVEL_USER_MANAGER_HINT. mModel is not
 * set in this class, so it must be assigned before any request method runs.
 */
package com.norterio.hwlg.modules.live.modules.user_manager.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norterio.hwlg.common.bean.UserTagBean;
import com.norterio.hwlg.common.enums.ErrorLevel;
import com.norterio.hwlg.modules.live.modules.user_manager.model.IUserManagerModel;
import com.norterio.hwlg.modules.live.modules.user_manager.view.IUserManagerView;
import com.norterio.hwlg.net.callback.NetCallback;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * T is the user bean type of the concrete list; it is handed back to the view callbacks unchanged
 * so the view knows which row to refresh.
 */
public class UserManagerBasePresenter<T> implements IUserManagerPresenter<T> {

    protected IUserManagerView<T> mView;
    protected IUserManagerModel mModel;
    protected String roomId;
    /**
     * Maps a status type key to the hint shown after setting that status; it is filled only by
     * init().
     */
    protected Map<String, String> setUserStatusMap = new HashMap<>();
    /**
     * Uses the same three keys, holding the hint shown after cancelling that status.
     */
    protected Map<String, String> cancelUserStatusMap = new HashMap<>();

    public UserManagerBasePresenter(IUserManagerView<T> userView, String roomId) {
        this.mView = userView;
        this.roomId = roomId;
    }

    protected void init() {
        // The hint maps are filled before the view sets its listeners, so a status change started
        // from a listener finds its message.
        initConstantsData();
        mView.initData();
        mView.setListener();
    }

    private void initConstantsData() {
        setUserStatusMap.put("forbid", "用户拉黑成功");
        setUserStatusMap.put("shut_up", "用户禁言成功");
        setUserStatusMap.put("shield", "用户屏蔽成功");

        cancelUserStatusMap.put("forbid", "取消拉黑成功");
        cancelUserStatusMap.put("shut_up", "取消禁言成功");
        cancelUserStatusMap.put("shield", "取消屏蔽成功");
    }


    @Override
    public void showTagView(T userInfo) {
        mModel.getTagList().enqueue(new NetCallback(mView) {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                Gson gson = new Gson();
                // The TypeToken keeps the List<UserTagBean> element type, which List.class would
                // lose to erasure, so Gson builds UserTagBean items.
                Type type = new TypeToken<List<UserTagBean>>() {
                }.getType();
                // The response must be a JSON array of tags; Gson throws JsonSyntaxException on
                // malformed text.
                List<UserTagBean> tagList = gson.fromJson(response, type);
                mView.showTagView(tagList, userInfo);
            }
        });
    }


    @Override
    public void markTags(final T bean, final String userId, final List<UserTagBean> tags) {
        // The model turns the tag beans into ids for the request, while the full bean list is kept
        // for the view update on success.
        mModel.markTags(roomId, userId, mModel.getTagIds(tags)).enqueue(new NetCallback(mView) {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                mView.updateUserTag(bean, tags);
                mView.onError(ErrorLevel.LEVEL_USER_MANAGER_HINT,"标签保存成功");
            }
        });
    }


    @Override
    public void setUserStatus(final T bean, final String userId, final String type) {
        mModel.markUserStatus(roomId, type, userId).enqueue(new NetCallback(mView) {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                mView.setSingleUserStatus(bean, type);
                // A type other than forbid, shut_up or shield has no entry, so get returns null
                // and that null is passed as the hint.
                mView.onError(ErrorLevel.LEVEL_USER_MANAGER_HINT, setUserStatusMap.get(type));
            }
        });
    }

    @Override
    public void cancelUserStatus(final T bean, final String userId, final String type) {
        mModel.cancelUserStatus(roomId, type, userId).enqueue(new NetCallback(mView) {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                mView.cancelSingleUserStatus(bean, type);
                // The lookup uses the cancel map, so the same type key gives the cancel wording
                // instead of the set wording.
                mView.onError(ErrorLevel.LEVEL_USER_MANAGER_HINT, cancelUserStatusMap.get(type));
            }
        });
    }


    /**
     * Only wusId and unionid are captured by the callback. livingId is used only for the request.
     */
    public void setAssistant(final String wusId, String livingId, final String unionid) {
        mModel.setAssistant(wusId, livingId).enqueue(new NetCallback(mView) {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                mView.onError(ErrorLevel.LEVEL_USER_MANAGER_HINT, "操作成功");
                mView.updateUserAssistant(wusId, unionid, true);
            }
        });
    }


    public void cancelAssistant(final String wusId, String livingId, final String unionid) {
        mModel.cancelAssistant(wusId, livingId).enqueue(new NetCallback(mView) {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                mView.onError(ErrorLevel.LEVEL_USER_MANAGER_HINT, "操作成功");
                // false is the only difference from setAssistant's view update; it tells the view
                // the assistant role was removed.
                mView.updateUserAssistant(wusId, unionid, false);
            }
        });
    }
}
