/*
 * Adapts the live-manager function entries and turns a chosen FunEnum into a call on the
 * IOnLiveManagerFunListener held in the inherited mListener field.
 */
package com.norterio.hwlg.modules.main.modules.mine.adapter;

import android.content.Context;

import com.norterio.hwlg.base.adapter.BaseFunAdapter;
import com.norterio.hwlg.common.enums.FunEnum;
import com.norterio.hwlg.modules.main.modules.mine.listeners.IOnLiveManagerFunListener;

public class LiveManagerFunAdapter extends BaseFunAdapter<IOnLiveManagerFunListener> {

    public LiveManagerFunAdapter(Context context) {
        super(context);
    }

    @Override
    protected void runFun(FunEnum funEnum) {
        // Only the two live-manager values lead to a callback; any other FunEnum falls to the
        // default and does nothing.
        switch (funEnum) {

            case FUN_LIVE_MANAGER_AUTH_LIVE_ROOM:
                mListener.onAuthLiveRoom();
                break;

            case FUN_LIVE_MANAGER_SWITCH_USER:
                mListener.onSwitchUser();
                break;

            default:
                break;
        }
    }
}
