/*
 * Adapts the "more" function entries and turns a chosen FunEnum into a call on the
 * IOnMoreFunListener held in the inherited mListener field.
 */
package com.norterio.hwlg.modules.main.modules.mine.adapter;

import android.content.Context;

import com.norterio.hwlg.base.adapter.BaseFunAdapter;
import com.norterio.hwlg.common.enums.FunEnum;
import com.norterio.hwlg.modules.main.modules.mine.listeners.IOnMoreFunListener;

public class MoreFunAdapter extends BaseFunAdapter<IOnMoreFunListener> {

    public MoreFunAdapter(Context context) {
        super(context);
    }

    @Override
    protected void runFun(FunEnum funEnum) {
        // Only the setting and online-service values lead to a callback; any other FunEnum is
        // ignored.
        switch (funEnum) {

            case FUN_MORE_SETTING:
                mListener.onMoreSetting();
                break;

            case FUN_MORE_ONLINE_SERVER:
                mListener.onOnlineServer();
                break;

            default:
                break;
        }
    }
}
