/*
 * TextView that shows an auth result as an icon above its text, both looked up in AuthLiveUtils by
 * the result code. The icon's bounds are set to its intrinsic size because setCompoundDrawables,
 * unlike its WithIntrinsicBounds variant, uses the bounds already on the drawable.
 */
package com.norterio.hwlg.modules.auth_live_room.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.norterio.hwlg.modules.auth_live_room.constants.AuthLiveUtils;

public class AuthResultView extends TextView {
    public AuthResultView(Context context) {
        this(context, null);
    }

    public AuthResultView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AuthResultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setResult(int res) {
        Drawable drawable = getResources().getDrawable(AuthLiveUtils.getAuthResultIcon(res));
        drawable.setBounds(0,0,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
        this.setCompoundDrawables(null, drawable, null, null);
        this.setText(AuthLiveUtils.getAuthResultTxt(res));
    }
}
