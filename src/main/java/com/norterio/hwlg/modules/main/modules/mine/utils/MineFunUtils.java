/*
 * Holds the two fixed menus of the mine screen in one lazily created instance: a live-manager list
 * and a "more" list. Each entry is a FunInfoBean pairing a label, an icon resource and a FunEnum.
 * MineFragment gives these lists to its adapters, whose switch statements act on the FunEnum.
 */
package com.norterio.hwlg.modules.main.modules.mine.utils;

import com.norterio.hwlg.R;
import com.norterio.hwlg.common.bean.FunInfoBean;
import com.norterio.hwlg.common.enums.FunEnum;

import java.util.ArrayList;
import java.util.List;

public class MineFunUtils {

    private static MineFunUtils instance;

    public List<FunInfoBean> mLiveMangerFunList = new ArrayList<>();
    public List<FunInfoBean> mMoreFunList = new ArrayList<>();

    private MineFunUtils() {
        initLiveManagerFunData();
        initMoreFunData();
    }

    /**
     * Built on the first call and reused after that, so every caller shares the same two list
     * objects.
     */
    public static MineFunUtils getInstance() {
        if (instance == null) {
            instance = new MineFunUtils();
        }
        return instance;
    }

    /**
     * Returns the public field itself, not a copy, so a change made by one caller is seen by every
     * other caller.
     */
    public List<FunInfoBean> getLiveMangerFunList() {
        return mLiveMangerFunList;
    }

    public List<FunInfoBean> getMoreFunList() {
        return mMoreFunList;
    }

    /**
     * Clearing first means the list ends with exactly these two entries in this order. The
     * FunEnum, not the position, decides which action an entry starts.
     */
    private void initLiveManagerFunData() {
        mLiveMangerFunList.clear();

        mLiveMangerFunList.add(new FunInfoBean("直播间认证", R.mipmap.ic_main_mine_auth_live_room,
                FunEnum.FUN_LIVE_MANAGER_AUTH_LIVE_ROOM));

        mLiveMangerFunList.add(new FunInfoBean("切换账号", R.mipmap.ic_main_mine_switch_user,
                FunEnum.FUN_LIVE_MANAGER_SWITCH_USER));
    }

    private void initMoreFunData() {
        mMoreFunList.clear();

        mMoreFunList.add(new FunInfoBean("更多设置", R.mipmap.ic_main_mine_setting,
                FunEnum.FUN_MORE_SETTING));

        mMoreFunList.add(new FunInfoBean("在线客服", R.mipmap.ic_main_mine_online_server,
                FunEnum.FUN_MORE_ONLINE_SERVER));

    }

}
