/*
 * Renders a user's role as a rounded, coloured badge with a short label, accepting either a
 * UserRoleEnum or a role-name string. The string overload only maps names to enum values and
 * delegates, so colours and labels are set in the enum overload alone.
 */
package com.norterio.hwlg.modules.live.modules.user_manager.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.norterio.hwlg.R;
import com.norterio.hwlg.modules.live.modules.user_manager.enums.UserRoleEnum;

public class UserRoleView extends TextView {

    /**
     * The watcher role is the starting value, and the constructor applies it so an unbound badge
     * shows the watcher look.
     */
    private UserRoleEnum roleId = UserRoleEnum.USER_ROLE_WATCHER;

    public UserRoleView(Context context) {
        this(context, null);
    }

    public UserRoleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserRoleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setUserRole(roleId);
    }


    public void setUserRole(UserRoleEnum role) {
        roleId = role;
        GradientDrawable roleBg = new GradientDrawable();
        roleBg.setCornerRadius(getResources().getDimension(R.dimen.dp_4));
        String bgHexStr = "";
        String text = "";
        switch (role) {
            // Placing default first still matches only values that are neither ASSISTANT nor
            // MANAGER, so any other role gets the watcher look; a null role throws
            // NullPointerException at the switch.
            default:
                bgHexStr = "#8DADCD";
                text = "观众";
                break;
            case USER_ROLE_ASSISTANT:
                bgHexStr = "#ED3E3E";
                text = "助理";
                break;
            case USER_ROLE_MANAGER:
                bgHexStr = "#FAAD14";
                text = "管";
                break;
        }
        roleBg.setColor(Color.parseColor(bgHexStr));
        setBackground(roleBg);
        setText(text);
    }

    public void setUserRole(String role) {
        // A null or empty name resets the badge to watcher.
        if (TextUtils.isEmpty(role)) {
            setUserRole(UserRoleEnum.USER_ROLE_WATCHER);
            return;
        }
        // A non-empty name matching none of these cases leaves both the badge and roleId
        // unchanged.
        switch (role) {
            case "助理":
                setUserRole(UserRoleEnum.USER_ROLE_ASSISTANT);
                break;
            // Two different name strings map to the same manager badge.
            case "管理":
            case "总管理":
                setUserRole(UserRoleEnum.USER_ROLE_MANAGER);
                break;
        }
    }
}
