/*
 * Draws one color swatch in a color picker and rings it when it is selected. updateSelectStatus
 * builds the fill drawable for a color string and, for a selected item, a stroked rounded
 * background. Both drawables are cached per holder, keyed by that string. The fill is then loaded
 * into the image view through Glide.
 */
package com.norterio.hwlg.modules.live.holders;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.norterio.hwlg.R;
import com.norterio.hwlg.base.BaseViewHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description : 直播弹幕颜色设置
 */

public class LiveFontSettingColorViewHolder extends BaseViewHolder {
    public RoundedImageView mRivFontColor;

    /**
     * Both caches are keyed by the exact string, so "#FF0000" and "#ff0000" get separate entries.
     * They live as long as this holder.
     */
    private Map<String, Drawable> mContentMap = new HashMap<>();
    private Map<String, Drawable> mBgMap = new HashMap<>();

    public LiveFontSettingColorViewHolder(Context context, ViewGroup itemView) {
        super(context, R.layout.item_live_font_setting, itemView);
    }

    @Override
    protected void initView(View itemView) {
        mRivFontColor = itemView.findViewById(R.id.riv_font_color);
    }

    /**
     * strColor must be a format Color.parseColor accepts; otherwise it throws
     * IllegalArgumentException. White is special-cased: it uses a fixed drawable resource with
     * square corners, and its selection ring is grey (#D8D8D8) so it stays visible. Every other
     * color gets 4dp corners and a ring in its own color.
     */
    public void updateSelectStatus(boolean isSelected, String strColor) {
        Drawable contentColor;
        if ("#ffffff".equalsIgnoreCase(strColor)) {
            mRivFontColor.setCornerRadius(0);
            contentColor = context.getResources().getDrawable(R.drawable.bg_item_live_font_setting_white);
        } else {
            mRivFontColor.setCornerRadius(context.getResources().getDimension(R.dimen.dp_4));
            // A cache hit reuses the same GradientDrawable instance, so each holder parses and
            // builds each color only once.
            contentColor = mContentMap.get(strColor);
            if (contentColor == null) {
                GradientDrawable content = new GradientDrawable();
                contentColor = content;
                content.setColor(Color.parseColor(strColor));
                mContentMap.put(strColor, contentColor);
            }
        }
        // Stays null when the item is not selected. Setting a null background below removes any
        // ring left from an earlier bind of this recycled holder.
        Drawable bgColor = null;
        if (isSelected) {
            bgColor = mBgMap.get(strColor);
            if (bgColor == null) {
                GradientDrawable bg = new GradientDrawable();
                bgColor = bg;
                // The stroke is 1dp wide, and its corner radius (6dp) is larger than the swatch's
                // 4dp.
                bg.setStroke(context.getResources().getDimensionPixelOffset(R.dimen.dp_1),
                        "#ffffff".equalsIgnoreCase(strColor) ? Color.parseColor("#D8D8D8") : Color.parseColor(strColor));
                bg.setCornerRadius(context.getResources().getDimension(R.dimen.dp_6));
                mBgMap.put(strColor, bgColor);
            }
        }

        mRivFontColor.setBackground(bgColor);
        // Using the current drawable as placeholder, with animation off, keeps the old swatch on
        // screen until the new one is set, with no fade.
        Glide.with(context)
                .load(contentColor)
                .placeholder(mRivFontColor.getDrawable())
                .dontAnimate()
                .into(mRivFontColor);
    }
}
