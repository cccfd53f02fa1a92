/*
 * Shows toasts for the app, reusing a few static Toast objects instead of building a new one on
 * each call. showShortToast uses the system toast, while the layout-based methods share mToast.
 * resId records which layout mToast was inflated from, with -17 marking system-toast mode. When a
 * call needs a different layout, or follows a system toast, it drops mToast so that its own branch
 * inflates a fresh view. The failure hint keeps its own toast, configured once.
 */
package com.norterio.hwlg.common.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norterio.hwlg.R;

public class ToastUtil {

    private static Toast mMessageSuccessToast;
    private static Toast mMessageFailedToast;
    private static Toast mToast;
    private static Toast toast;
    /**
     * -1 matches no layout and is not -17, so the first call of any method sets it.
     */
    private static int resId = -1;

    public static void showShortToast(Context context, String msg) {
        if (resId != -17) {
            // 切换为系统Toast，重置自定义布局的Toast
            resId = -17;
            // Clearing mToast here means a later custom-layout call rebuilds its view rather than
            // reusing one from before the system toast.
            mToast = null;
        }
        // The system toast is created once, with the first context, and later only has its text
        // replaced. The bottom offset is reapplied on every call.
        if (null == toast) {
            toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }
        // The toast sits 64 dp above the bottom edge, converted with this class's rounding dip2px.
        toast.setGravity(Gravity.BOTTOM, 0, dip2px(context, 64f));
        toast.show();
    }

    public static void showUserManagerHint(Context context, String msg, View anchor) {
        if (resId != R.layout.toast_user_manager_hint) {
            resId = R.layout.toast_user_manager_hint;
            mToast = null;
        }
        // showUserManagerHint and showSuccessDialogHint share this layout, so each sets its own
        // duration on every call.
        if (null == mToast) {
            View toastView = LayoutInflater.from(context).inflate(R.layout.toast_user_manager_hint, null);
            mToast = new Toast(context);
            mToast.setView(toastView);
        }
        mToast.setDuration(Toast.LENGTH_SHORT);
        // The toast is horizontally centered and raised by the anchor's current height plus 10 dp.
        // An anchor not yet laid out reports a height of 0.
        mToast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, anchor.getHeight() + Util.dip2px(10f));
        // The message view is looked up by id inside the reused view on each call, so only its
        // text changes between calls.
        TextView tvMsg = (TextView) mToast.getView().findViewById(R.id.tv_user_manager_hint);
        tvMsg.setText(msg);
        mToast.show();
    }

    public static void showSuccessDialogHint(Context context, String msg, int gravity) {
        if (resId != R.layout.toast_user_manager_hint) {
            resId = R.layout.toast_user_manager_hint;
            mToast = null;
        }
        if (null == mToast) {
            View toastView = LayoutInflater.from(context).inflate(R.layout.toast_user_manager_hint, null);
            mToast = new Toast(context);
            mToast.setView(toastView);
        }
        mToast.setDuration(Toast.LENGTH_LONG);
        mToast.setGravity(gravity, 0, 0);
        TextView tvMsg = (TextView) mToast.getView().findViewById(R.id.tv_user_manager_hint);
        tvMsg.setText(msg);
        mToast.show();
    }

    public static void showNoSupportToast(Context context, String msg) {
        if (resId != R.layout.toast_no_support) {
            resId = R.layout.toast_no_support;
            mToast = null;
        }
        // All three toast_no_support methods share this toast, so each sets its own duration on
        // every call.
        if (null == mToast) {
            View toastView = LayoutInflater.from(context).inflate(R.layout.toast_no_support, null);
            mToast = new Toast(context);
            mToast.setView(toastView);
        }
        mToast.setDuration(Toast.LENGTH_SHORT);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        TextView textV = (TextView) mToast.getView().findViewById(R.id.id_tv_loadingmsg);
        textV.setText(msg);
        // Only this method resets the root view to wrap its content. The other two
        // toast_no_support methods reuse whatever layout params the view already has.
        FrameLayout.LayoutParams para = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        mToast.getView().setLayoutParams(para);
        mToast.show();
    }

    public static void showHintCenterLongToast(Context context, String msg) {
        if (resId != R.layout.toast_no_support) {
            resId = R.layout.toast_no_support;
            mToast = null;
        }
        if (null == mToast) {
            View toastView = LayoutInflater.from(context).inflate(R.layout.toast_no_support, null);
            mToast = new Toast(context);
            mToast.setView(toastView);
        }
        mToast.setDuration(Toast.LENGTH_LONG);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        TextView textV = (TextView) mToast.getView().findViewById(R.id.id_tv_loadingmsg);
        textV.setText(msg);
        mToast.show();
    }

    public static void showHintBottomLongToast(Context context, String msg) {
        if (resId != R.layout.toast_no_support) {
            resId = R.layout.toast_no_support;
            mToast = null;
        }
        // Gravity and offset are set on every call, at a third of the display height. For
        // example, 1920 px gives 640 px.
        if (null == mToast) {
            View toastView = LayoutInflater.from(context).inflate(R.layout.toast_no_support, null);
            mToast = new Toast(context);
            mToast.setView(toastView);
        }
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        int height = display.getHeight();
        mToast.setDuration(Toast.LENGTH_LONG);
        mToast.setGravity(Gravity.BOTTOM, 0, height / 3);
        TextView textV = (TextView) mToast.getView().findViewById(R.id.id_tv_loadingmsg);
        textV.setText(msg);
        mToast.show();
    }

    /**
     * 将dp值转为px
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 1.75 is
        // 17.5, and 18.0 truncates to 18.
        return (int) (dpValue * scale + 0.5f);
    }

    public static void showMessageFailedHint(Context context, String msg) {
        // Duration and centered gravity are set only when this toast is first built; the icon,
        // text and red color are applied on every call.
        if (null == mMessageFailedToast) {
            View toastView = LayoutInflater.from(context).inflate(R.layout.dialog_toast_result_hint, null);
            mMessageFailedToast = new Toast(context);
            mMessageFailedToast.setView(toastView);
            mMessageFailedToast.setDuration(Toast.LENGTH_SHORT);
            mMessageFailedToast.setGravity(Gravity.CENTER, 0, 0);
        }
        TextView toastText = (TextView) mMessageFailedToast.getView().findViewById(R.id.tv_msg);
        Drawable drawable = context.getResources().getDrawable(R.mipmap.ic_main_wraning_hint);
        // setCompoundDrawables needs explicit bounds, so the drawable is sized to its intrinsic
        // width and height before it is placed left of the text.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        toastText.setCompoundDrawables(drawable, null, null, null);
        toastText.setText(msg);
        toastText.setTextColor(Color.parseColor("#FD4242"));
        mMessageFailedToast.show();
    }

}
