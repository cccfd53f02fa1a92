package com.norterio.hwlg.modules.live.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.norterio.hwlg.R;
import com.norterio.hwlg.base.adapter.BaseCommonAdapter;
import com.norterio.hwlg.modules.live.holders.LiveFontSettingColorViewHolder;

/**
 * 字体颜色选择适配器
 */
public class LiveFontSettingColorAdapter extends
        BaseCommonAdapter<String, LiveFontSettingColorViewHolder> {

    // 当前字体色
    private String mNowFontColor;

    public LiveFontSettingColorAdapter(Context context) {
        super(context);
        // The colour list comes from the font_color string array resource.
        setData(context.getResources().getStringArray(R.array.font_color));
    }

    /**
     * 设置当前字体颜色，并刷新布局
     * @param nowFontColor 当前字体色
     */
    public void setNowFontColor(String nowFontColor) {
        // The old row is refreshed before the change and the new row after it, so at most two rows
        // redraw. A colour not in the list, or null at the start, refreshes nothing for that side.
        // The colour is kept in upper case, as the list holds it, so "#ffd234" finds its row too.
        int preIndex = data.indexOf(mNowFontColor);
        if (preIndex >= 0) {
            notifyItemChanged(preIndex);
        }

        this.mNowFontColor = nowFontColor == null ? null : nowFontColor.toUpperCase();

        int nowIndex = data.indexOf(mNowFontColor);
        if (nowIndex >= 0) {
            notifyItemChanged(nowIndex);
        }
    }

    @Override
    public LiveFontSettingColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LiveFontSettingColorViewHolder(context, parent);
    }

    @Override
    public void onBindViewHolder(LiveFontSettingColorViewHolder holder, int position) {
        String tempColor = data.get(position);
        // The match ignores case, so "#ffffff" selects "#FFFFFF".
        holder.updateSelectStatus(tempColor.equalsIgnoreCase(mNowFontColor), tempColor);
        // Tapping a swatch makes it the current colour, which getNowColor returns. Nothing is
        // saved here.
        holder.mRivFontColor.setOnClickListener(v -> setNowFontColor(tempColor));
    }

    public String getNowColor() {
        return mNowFontColor;
    }
}
