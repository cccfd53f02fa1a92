/*
 * Builds one view per tag for FlowViewGroup.setAdapter, which calls getCount and then getView for
 * each index. Each view shows the tag title on a background with 4 dp rounded corners, filled with
 * the colour parsed from the tag's colour string. Data changes take effect only when setAdapter
 * runs again.
 */
package com.norterio.hwlg.modules.live.modules.user_manager.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norterio.hwlg.R;
import com.norterio.hwlg.common.bean.UserTagBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Tag chips for FlowViewGroup, each on a rounded background in the tag's colour.
 */
public class MyTagFlowAdapter {
    private Context context;
    private List<UserTagBean> data = new ArrayList<>();

    public MyTagFlowAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<UserTagBean> data) {
        // The list is stored as given, not copied, and null would make getCount throw.
        this.data = data;
    }

    public int getCount() {
        return data.size();
    }

    public View getView(int position, ViewGroup parent) {
        UserTagBean tag = data.get(position);
        // Inflating with the parent but not attaching gives the view layout params from that
        // parent; FlowViewGroup adds it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_user_manager_user_tag, parent, false);
        TextView tvTag = view.findViewById(R.id.tv_user_tag_item);
        tvTag.setText(tag.getTitle());
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(context.getResources().getDimension(R.dimen.dp_4));
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException for unknown strings.
        drawable.setColor(Color.parseColor(tag.getColor()));
        tvTag.setBackground(drawable);
        return view;
    }
}
