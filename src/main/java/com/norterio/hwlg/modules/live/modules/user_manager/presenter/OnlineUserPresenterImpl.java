/*
 * Builds a live room's online-user list from pages of base rows that the caller passes in after
 * loadOnlineUserList asks for them over the socket. Each page's online times are fetched over HTTP
 * and merged into OnlineUserInfoBean rows. Every row goes into the all list and into either the
 * manager or the watcher list. mOnlineUserInfoList is a copy of whichever group onlineType
 * selects, and it is what the view shows. Mic, forbid and assistant actions then update these
 * shared lists in place and re-render.
 */
package com.norterio.hwlg.modules.live.modules.user_manager.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norterio.hwlg.R;
import com.norterio.hwlg.common.bean.OnlineUserInfoBaseBean;
import com.norterio.hwlg.common.enums.ErrorLevel;
import com.norterio.hwlg.modules.live.modules.user_manager.bean.OnlineTimeBean;
import com.norterio.hwlg.modules.live.modules.user_manager.bean.OnlineUserInfoBean;
import com.norterio.hwlg.modules.live.modules.user_manager.model.UserManagerModelImpl;
import com.norterio.hwlg.modules.live.modules.user_manager.view.IUserOnlineListView;
import com.norterio.hwlg.net.NetHelper;
import com.norterio.hwlg.net.callback.NetCallback;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OnlineUserPresenterImpl extends UserManagerBasePresenter<OnlineUserInfoBean> {
    //基础列表
    public List<OnlineUserInfoBean> mOnlineUserInfoList = new ArrayList<>();
    //观众和管理员总数据
    public List<OnlineUserInfoBean> mOnlineUserInfoAllList = new ArrayList<>();
    //管理员数据
    public List<OnlineUserInfoBean> mOnlineUserInfoManagerList = new ArrayList<>();
    //观众数据
    public List<OnlineUserInfoBean> mOnlineUserInfoWatcherList = new ArrayList<>();
    private IUserOnlineListView mView;
    //记录分页数
    private Integer pageIndex;

    /**
     * The selected group starts at watchers; switchOnlineList also maps any id other than the all
     * and manager buttons to watchers.
     */
    private int onlineType = R.id.rb_online_type_watcher;

    public OnlineUserPresenterImpl(IUserOnlineListView mView, String roomId) {
        super(mView, roomId);
        this.mView = mView;
        this.mModel = new UserManagerModelImpl();
    }

    @Override
    public void init() {
        super.init();
    }


    /**
     * 处理在线用户的数据
     * 请求在线时长后用rxjava异步合并数据
     */
    public void dealOnlineUserInfoBaseData(List<OnlineUserInfoBaseBean> onlineUseInfoBaseDataList, int pageNo) {
        //处理分页数据
        if (pageIndex != null && pageIndex == 0) {
            // A stored cursor of 0 means no further pages are loaded, so the incoming rows are
            // ignored.
            mView.onError(ErrorLevel.LEVEL_0, "没有更多数据了");
            return;
        }
        if (onlineUseInfoBaseDataList == null || onlineUseInfoBaseDataList.isEmpty()) {
            // Null means no page has arrived yet, so an empty result shows the empty state rather
            // than the end of paging.
            if (pageIndex == null) {
                mView.showUserListIsNull();
            } else {
                // The cursor is still stored: an empty page with pageNo 0 leaves pageIndex at 0,
                // and every later call then stops at the first check.
                pageIndex = pageNo;
                mView.onError(ErrorLevel.LEVEL_0, "没有更多数据了");
            }
            return;
        }
        // Recorded before the time request returns, so the next loadOnlineUserList sends this
        // cursor even if the merge never happens.
        pageIndex = pageNo;
        // One request covers every user on this page, with wus ids joined by commas.
        mModel.getUserOnlineTime(roomId, mModel.getOnlineUserWusIds(onlineUseInfoBaseDataList))
          .enqueue(new NetCallback(mView) {
            @Override public void onSuccess(String response) {
              super.onSuccess(response);
              List<OnlineTimeBean> onlineTimeBeans =
                new Gson().fromJson(response, new TypeToken<List<OnlineTimeBean>>() {
                }.getType());
              meagerOnlineBaseDataAndOnlineTimeData(onlineUseInfoBaseDataList, onlineTimeBeans);
            }
          });

    }

    /**
     * 合并数据
     *
     * @param beanList         在线列表基础数据
     * @param onlineTimeBeans  在线时长数据
     */
    private void meagerOnlineBaseDataAndOnlineTimeData(List<OnlineUserInfoBaseBean> beanList,
                                                       List<OnlineTimeBean> onlineTimeBeans) {
        // Builds a wusId-to-time map once on an io thread, so each row needs only a lookup; a
        // repeated wusId keeps its last time, and no times at all (null) give every row 0. The map
        // comes back to the main thread, so the merge below changes the lists where the view reads
        // them.
        Observable<Map<String, Integer>> timeMapOb = Observable.just(onlineTimeBeans == null
                ? new ArrayList<OnlineTimeBean>() : onlineTimeBeans).map(beans -> {
            Map<String, Integer> timeMap = new HashMap<>();
            for (OnlineTimeBean bean : beans) {
                timeMap.put(bean.getWusId(), bean.getTime());
            }
            return timeMap;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // zip pairs the single base list with the single time map, so the merge runs once per
        // page.
        Observable.zip(Observable.just(beanList), timeMapOb, (baseList, timeMap) -> {
            //合并数据
            for (OnlineUserInfoBaseBean bean : baseList) {
                // Users with no time entry get a time of 0.
                OnlineUserInfoBean onlineUserInfoBean =
                  new OnlineUserInfoBean(bean, timeMap.containsKey(bean.getWusId()) ? timeMap.get(bean.getWusId()) : 0);
                // contains uses OnlineUserInfoBean.equals, so a user already merged from an
                // earlier page is skipped and keeps its first time value.
                if (mOnlineUserInfoAllList.contains(onlineUserInfoBean)) {
                    continue;
                }
                mOnlineUserInfoAllList.add(onlineUserInfoBean);
                // Admins and assistants go to the manager list and everyone else to watchers, so
                // each new row sits in the all list and in exactly one group.
                if (bean.isAdmin() || bean.isAssistant()) {
                    mOnlineUserInfoManagerList.add(onlineUserInfoBean);
                } else {
                    mOnlineUserInfoWatcherList.add(onlineUserInfoBean);
                }
            }
            //合并后的集合
            return mOnlineUserInfoList;
        }, true).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
          .subscribe(data -> {
                                 //切换在线列表 (on the main thread: the adapter lays this list out)
                                 switchOnlineList();
                                 //渲染列表
                                 if (mOnlineUserInfoList.isEmpty()) {
                                     // The zip result is not used: the displayed list has just
                                     // been rebuilt, and an empty selected group shows the empty
                                     // state even when other groups have rows.
                                     mView.showUserListIsNull();
                                 } else {
                                     mView.showUserList(mOnlineUserInfoList);
                                 }
                                 //更新在线分组列表数量
                                 mView.onUpdateOnlineGroupNumber(mOnlineUserInfoAllList.size(),
                                                                 mOnlineUserInfoManagerList.size() ,mOnlineUserInfoWatcherList.size());
                             },
                             throwable -> {
                                 Logger.e(throwable, "合并在线列表数据");
                                 // Errors from the map step or the merge end here; rows added
                                 // before the error stay in the lists.
                                 mView.onError(ErrorLevel.LEVEL_1, "在线用户列表数据处理异常");
                             });
    }

    /**
     * 按不同类型切换在线列表
     */
    public void switchOnlineList() {
        // Cleared and refilled rather than replaced, so the list object already passed to
        // showUserList stays the same and holds the new group.
        mOnlineUserInfoList.clear();
        switch (onlineType) {
            case R.id.rb_online_type_all:
                mOnlineUserInfoList.addAll(mOnlineUserInfoAllList);
                break;
            case R.id.rb_online_type_manager:
                mOnlineUserInfoList.addAll(mOnlineUserInfoManagerList);
                break;
            default:
                mOnlineUserInfoList.addAll(mOnlineUserInfoWatcherList);
                break;
        }
    }

    public void onConnMic(OnlineUserInfoBean clickBean, String wusId) {
        mModel.inviteConnMic(wusId);
        // The hint appears as soon as the socket message is handed off, without waiting for the
        // user to accept.
        mView.onError(ErrorLevel.LEVEL_USER_MANAGER_HINT, "连麦申请发送成功");
    }

    public void loadOnlineUserList() {
        // While pageIndex is still null, the message carries a JSON null cursor.
        mModel.getOnlineUserList(this.pageIndex);
    }

    public Integer getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(Integer pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void onCloseMic(OnlineUserInfoBean clickBean, String wusId) {
        mModel.disConnMic(wusId);
    }

    public void updateConnMicStatus(String wusId, boolean status) {
        // Only the displayed group is searched, so a user outside it keeps its old flag; every
        // matching row is updated and sent to the view.
        for (OnlineUserInfoBean bean : mOnlineUserInfoList) {
            if (bean.getOnlineUserInfo().getWusId().equals(wusId)) {
                bean.getOnlineUserInfo().setTrtcConnecting(status);
                mView.onUpdateConnMicStatus(bean);
            }
        }
        mView.onError(ErrorLevel.LEVEL_USER_MANAGER_HINT, status ? "连麦成功" : "连麦已断开");
    }

    public void setVisitorForbid(OnlineUserInfoBean bean) {
        NetHelper.getInstance()
          .getLiveRoomService()
          .setVisitorForbid(bean.getOnlineUserInfo().getIp(), null, bean.getOnlineUserInfo().getClientId())
          .enqueue(new NetCallback(mView) {
              @Override
              public void onSuccess(String response) {
                  super.onSuccess(response);
                  mView.onError(ErrorLevel.LEVEL_USER_MANAGER_HINT, "拉黑成功");
                  // On success the row leaves the displayed, all and watcher lists; the manager
                  // list is not touched.
                  mOnlineUserInfoList.remove(bean);
                  mOnlineUserInfoAllList.remove(bean);
                  mOnlineUserInfoWatcherList.remove(bean);
                  mView.onRemoveVisitorInfo(bean);
              }
          });
    }

    /**
     * 按条件搜索在线用户
     *
     * @param type 在线列表类型
     */
    public void searchOnlineUserByType(int type) {
        // Stored first so switchOnlineList picks the new group; the emitted list itself is not
        // used.
        this.onlineType = type;
        Observable.create((ObservableOnSubscribe<List<OnlineUserInfoBean>>) emitter -> {
            emitter.onNext(mOnlineUserInfoList);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
          .subscribe(list -> {
                         // Rebuilt on the main thread, where the adapter lays this list out.
                         switchOnlineList();
                         //渲染列表页
                         if (mOnlineUserInfoList.isEmpty()) {
                             mView.showUserListIsNull();
                         } else {
                             mView.showUserList(mOnlineUserInfoList);
                         }
                         //更新在线分组列表数量
                         mView.onUpdateOnlineGroupNumber(mOnlineUserInfoAllList.size(), mOnlineUserInfoManagerList.size(), mOnlineUserInfoWatcherList.size());

                     },
                     throwable -> Logger.e(throwable, "切换在线列表"));
    }

    public void updateOnlineList(OnlineUserInfoBean onlineUserInfoBean, boolean isAssistant) {

        // Lookup uses equals, so the passed bean may be another instance equal to the stored row;
        // if no row matches, nothing changes.
        int index = mOnlineUserInfoAllList.indexOf(onlineUserInfoBean);
        if(index >= 0){
            //从全部列表中找到该用户
            OnlineUserInfoBean resultBean = mOnlineUserInfoAllList.get(index);
            // Becoming an assistant moves the row from watchers to managers, and losing the role
            // moves it back.
            if (isAssistant) {
                mOnlineUserInfoWatcherList.remove(resultBean);
                mOnlineUserInfoManagerList.add(resultBean);
            }else {
                mOnlineUserInfoWatcherList.add(resultBean);
                mOnlineUserInfoManagerList.remove(resultBean);
            }
            // The flag is set on the stored row, which is the same object held in the group lists,
            // so every list sees the change.
            mOnlineUserInfoAllList.get(index).getOnlineUserInfo().setAssistant(isAssistant);
            // Re-renders the current group so the shown list and the group counts reflect the
            // move.
            searchOnlineUserByType(onlineType);
        }
    }
}
