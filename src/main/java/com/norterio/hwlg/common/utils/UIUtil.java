/*
 * Static shortcuts to resources and unit conversions through the application context from App,
 * plus a helper that applies a stored font scale to a Resources object.
 */
package com.norterio.hwlg.common.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;

import com.norterio.hwlg.app.App;

public class UIUtil {
    /**
     * 获取上下文
     */
    public static Context getContext() {
        return App.getContext();
    }

    public static String getString(int resId) {
        return getContext().getResources().getString(resId);
    }

    public static Drawable getDrawable(int resId) {
        return getContext().getResources().getDrawable(resId);
    }

    public static String[] getStringArray(int arrayID) {
        return getContext().getResources().getStringArray(arrayID);
    }

    /**
     * 将dp值转为Px
     */
    public static int dp2px(float dp) {
        // applyDimension returns a float and the cast truncates, unlike ToastUtil.dip2px, which
        // rounds: 10 dp at density 1.75 gives 17.5 and becomes 17.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources()
                .getDisplayMetrics());
    }

    //将sp值转为px
    public static int sp2px(float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getContext()
                .getResources().getDisplayMetrics());
    }

    //获取状态选择器
    public static ColorStateList getColorStateList(int resId) {
        return getContext().getResources().getColorStateList(resId);
    }

    //初始化View
    public static View inflate(int resId) {
        return View.inflate(getContext(), resId, null);
    }

    public static int getDimens(int id) {
        return getContext().getResources().getDimensionPixelSize(id);
    }

    public static int getColor(int colorId) {
        return getContext().getResources().getColor(colorId);
    }

    public static Resources setFontScale(Resources resources) {
        // The scale comes from the "fontScale" preference, defaulting to 1 for normal size. It is
        // compared exactly with the current scale, so an equal value skips the update.
        float currentFontScale = SharedPreferencesUtil.getSharePreFloat("fontScale", 1f);
        if (resources.getConfiguration().fontScale != currentFontScale) {
            // The new Configuration carries only defaults plus the font scale, and
            // updateConfiguration changes the passed Resources in place; both branches return that
            // same object.
            Configuration configuration = new Configuration();
            configuration.setToDefaults();//重置为默认配置，避免旧值影响新设置
            configuration.fontScale = currentFontScale;//设置字体缩放比例，1为标准字体
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            return resources;
        }
        return resources;
    }
}
