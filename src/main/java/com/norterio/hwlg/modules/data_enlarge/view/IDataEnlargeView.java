package com.norterio.hwlg.modules.data_enlarge.view;

import android.text.SpannableStringBuilder;

import com.norterio.hwlg.base.mvp.IMvpView;

/**
 * 数据放大器页面视图接口
 */
public interface IDataEnlargeView extends IMvpView {
    /**
     * 加载数据放大器配置
     * @param allSwitch 总开关
     * @param showModeId 模式id
     * @param baseHeating 热力基数
     * @param autoHint 自动跟随提示
     * @param autoSwitch 自动跟随开关
     * @param likeSwitch 好感量开关
     * @param likeBase 好感基数
     */
    void onLoadDataEnlargeConfig(
            boolean allSwitch,
            int showModeId,
            String baseHeating,
            SpannableStringBuilder autoHint,
            boolean autoSwitch,
            boolean likeSwitch,
            String likeBase);
}
