/*
 * Renders a small badge for a user's online or offline state, with white centred text on a rounded
 * background whose colour depends on that state.
 */
package com.norterio.hwlg.modules.live.modules.user_manager.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.norterio.hwlg.R;

public class UserOnlineStatusView extends TextView {

    /**
     * The field starts false, so the constructor leaves each new badge in the offline state until
     * setOnlineStatus(true) is called.
     */
    private boolean isOnline = false;

    public UserOnlineStatusView(Context context) {
        this(context, null);
    }

    public UserOnlineStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserOnlineStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setOnlineStatus(isOnline);
    }

    public void setOnlineStatus(boolean isOnline) {
        this.isOnline = isOnline;
        // Each call builds a new drawable instead of recolouring the old one; its corner radius
        // comes from the dp_4 dimension resource.
        GradientDrawable roleBg = new GradientDrawable();
        roleBg.setCornerRadius(getResources().getDimension(R.dimen.dp_4));
        roleBg.setColor(Color.parseColor(isOnline ? "#0669F5" : "#878787"));
        setBackground(roleBg);
        // Both the label and the background colour depend on the same flag, so they always change
        // together.
        setText(isOnline ? "在线" : "离线");
    }
}
