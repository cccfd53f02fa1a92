/*
 * Pages through one room's users for a single list type fixed at construction, either the full
 * user list or the forbidden, muted or shielded list, filtered by tag id and name. Each fetch
 * increments pageIndex first, so requests start at page 1. A first page replaces the cached list,
 * later pages append to it, and the whole list is then handed to the view. setTagId and setName
 * reset the counter so the next fetch restarts at page 1, and getTopAllTagList supplies the filter
 * choices.
 */
package com.norterio.hwlg.modules.live.modules.user_manager.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norterio.hwlg.common.bean.UserTagBean;
import com.norterio.hwlg.common.enums.ErrorLevel;
import com.norterio.hwlg.modules.live.modules.user_manager.bean.DefaultUserInfoBean;
import com.norterio.hwlg.modules.live.modules.user_manager.model.UserManagerModelImpl;
import com.norterio.hwlg.modules.live.modules.user_manager.view.IUserListView;
import com.norterio.hwlg.net.callback.NetCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DefaultUserPresenterImpl extends UserManagerBasePresenter<DefaultUserInfoBean>
        implements IUserManagerPresenter<DefaultUserInfoBean> {

    private int pageIndex = 0;
    private IUserListView mView;
    private int tagId = 0;
    private String name;
    private String type;

    /**
     * Cached rows keyed by list type; this presenter only reads and writes the entry for its own
     * type.
     */
    private Map<String, List<DefaultUserInfoBean>> mUserDataMap = new HashMap<>();

    public DefaultUserPresenterImpl(IUserListView mView, String roomId, String type) {
        super(mView, roomId);
        this.mView = mView;
        this.type = type;
        this.mModel = new UserManagerModelImpl();
    }

    /**
     * Creates the list for a type on first access, so callers never receive null.
     */
    public List<DefaultUserInfoBean> getUserList(String type) {
        if (mUserDataMap.get(type) == null) {
            mUserDataMap.put(type, new ArrayList<>());
        }
        return mUserDataMap.get(type);
    }

    @Override
    public void init() {
        super.init();
    }


    public void getUserListByType() {
        // Incremented before the request, so starting from 0 the first call asks for page 1.
        ++pageIndex;

        mModel.getForbidOrShutUpOrShieldUserList(roomId, type, tagId, name, pageIndex).enqueue(new NetCallback(mView) {
                    @Override
                    public void onSuccess(String response) {
                        super.onSuccess(response);
                        List<DefaultUserInfoBean> userList = new Gson().fromJson(response,
                                new TypeToken<List<DefaultUserInfoBean>>() {
                                }.getType());
                        if (userList != null && !userList.isEmpty()) {
                            // Only a non-empty first page clears the cache, so an empty first page
                            // leaves earlier rows cached while the view shows the empty state.
                            if (pageIndex == 1) {
                                getUserList(type).clear();
                            }
                            getUserList(type).addAll(userList);
                            mView.showUserList(getUserList(type));

                        } else {
                            if (pageIndex == 1) {
                                mView.showUserListIsNull();
                            } else {
                                // An empty later page steps the counter back, so the next load
                                // asks for the same page again; with pages 1 to 3 loaded and page
                                // 4 empty, pageIndex returns to 3.
                                pageIndex--;
                                mView.onError(ErrorLevel.LEVEL_0, "没有更多数据了");
                            }
                        }
                    }
        });
    }

    public void getAllUserList() {
        ++pageIndex;
        mModel.getAllUserInfo(roomId, tagId, name, pageIndex).enqueue(new NetCallback(mView) {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                List<DefaultUserInfoBean> userList = new Gson().fromJson(response,
                        new TypeToken<List<DefaultUserInfoBean>>() {
                        }.getType());
                // Unlike the forbid list, the cache is cleared on page 1 before the emptiness
                // check, so an empty first page also empties the cached list.
                if (pageIndex == 1) {
                    getUserList(type).clear();
                }
                if (userList != null && !userList.isEmpty()) {
                    getUserList(type).addAll(userList);
                    mView.showUserList(getUserList(type));

                } else {
                    if (pageIndex == 1) {
                        mView.showUserListIsNull();
                    } else {
                        pageIndex--;
                        mView.onError(ErrorLevel.LEVEL_0, "没有更多数据了");
                    }
                }

            }
        });
    }

    public void getTopAllTagList() {
        mModel.getTagList().enqueue(new NetCallback(mView) {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                List<UserTagBean> userTags = new Gson().fromJson(response, new TypeToken<List<UserTagBean>>() {
                }.getType());
                if (userTags == null) {
                    userTags = new ArrayList<>();
                }
                // A leading entry with id 0, matching the default tagId, stands for all tags; a
                // null parse still gets this entry.
                userTags.add(0, new UserTagBean(0, "全部", -1));
                mView.showTopAllTagList(userTags);
            }
        });
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
        // Resetting to 0 makes the next fetch request page 1 and replace the cached rows.
        pageIndex = 0;
    }

    public void setName(String name) {
        this.name = name;
        pageIndex = 0;
    }

    public void setPageIndex(int pageIndex) {
        // Sets the counter directly; the next fetch requests pageIndex + 1.
        this.pageIndex = pageIndex;
    }
}
