/*
 * Holds the views of one user row in the user-manager RecyclerView and sets which controls are
 * visible for the list type. The constructor looks up each child once by id, so an adapter can
 * bind data through the public fields without repeating findViewById. The type argument is checked
 * against four UserManagerConstants values. The forbid list hides the tag, shield and shut-up
 * actions, and the shut-up list hides only shield. The all-users list shows the online status
 * badge, while the online list hides that badge and shows online time and terminal.
 */
package com.norterio.hwlg.modules.live.modules.user_manager.viewholders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.norterio.hwlg.R;
import com.norterio.hwlg.modules.live.modules.user_manager.UserManagerConstants;
import com.norterio.hwlg.modules.live.modules.user_manager.widget.FlowViewGroup;
import com.norterio.hwlg.modules.live.modules.user_manager.widget.UserOnlineStatusView;
import com.norterio.hwlg.modules.live.modules.user_manager.widget.UserRoleView;

public class UserManagerViewHolder extends RecyclerView.ViewHolder {

    public RoundedImageView mIvUserHeaderImg;
    public TextView mTvUserName;
    public UserRoleView mUrvUserRole;
    public TextView mTvUserManagerOnlineTime;
    public UserOnlineStatusView mCbUserManagerOnlineStatus;
    public TextView mTvUserPosition;
    public TextView mTvUserID;
    public TextView mTvUserManagerTerminal;
    public LinearLayout mLlUserManagerTerminal;
    public LinearLayout mLlUserManagerTags;
    public FlowViewGroup mFvgUserManagerTags;
    public TextView mTvUserManagerSetAssistant;
    public TextView mTvUserManagerMarkTags;
    public TextView mTvUserManagerShutUp;
    public TextView mTvUserManagerForbid;
    public TextView mTvUserManagerShield;

    /**
     * Lookup and visibility setup run once here, so recycled holders keep the layout chosen for
     * their type.
     */
    public UserManagerViewHolder(@NonNull View itemView, boolean isApplySetAssistant, int type) {
        super(itemView);
        initView(itemView, isApplySetAssistant, type);
    }

    /**
     * @param itemView
     * @param isApplySetAssistant
     * @param type selects which controls the item shows
     */
    private void initView(View itemView, boolean isApplySetAssistant, int type) {
        mIvUserHeaderImg = itemView.findViewById(R.id.iv_user_header_img);
        mTvUserName = itemView.findViewById(R.id.tv_user_name);
        mUrvUserRole = itemView.findViewById(R.id.urv_user_role);
        mTvUserManagerOnlineTime = itemView.findViewById(R.id.tv_user_manager_online_time);
        mCbUserManagerOnlineStatus = itemView.findViewById(R.id.uosv_user_manager_online_status);
        mTvUserPosition = itemView.findViewById(R.id.tv_user_position);
        mTvUserID = itemView.findViewById(R.id.tv_user_id);

        mTvUserManagerTerminal = itemView.findViewById(R.id.tv_user_manager_terminal);
        mLlUserManagerTerminal = itemView.findViewById(R.id.ll_user_manager_terminal);
        mLlUserManagerTags = itemView.findViewById(R.id.ll_user_manager_tags);

        mFvgUserManagerTags = itemView.findViewById(R.id.fvg_user_manager_tags);
        mTvUserManagerSetAssistant = itemView.findViewById(R.id.tv_user_manager_set_assistant);
        mTvUserManagerMarkTags = itemView.findViewById(R.id.tv_user_manager_mark_tags);
        mTvUserManagerShutUp = itemView.findViewById(R.id.tv_user_manager_shut_up);
        mTvUserManagerForbid = itemView.findViewById(R.id.tv_user_manager_forbid);
        mTvUserManagerShield = itemView.findViewById(R.id.tv_user_manager_shield);

        // Only visibility is changed here; a type matching none of the four constants leaves every
        // view as the layout inflated it.
        if (type == UserManagerConstants.TYPE_USER_MANAGER_LIST_FORBID) {
            mTvUserManagerMarkTags.setVisibility(View.GONE);
            mTvUserManagerShield.setVisibility(View.GONE);
            mTvUserManagerShutUp.setVisibility(View.GONE);
        } else if (type == UserManagerConstants.TYPE_USER_MANAGER_LIST_SHUT_UP) {
            mTvUserManagerShield.setVisibility(View.GONE);
        } else if (type == UserManagerConstants.TYPE_USER_MANAGER_LIST_ALL) {
            // The badge is made visible explicitly for the all-users list, and the online branch
            // below hides it.
            mCbUserManagerOnlineStatus.setVisibility(View.VISIBLE);
        } else if (type == UserManagerConstants.TYPE_USER_MANAGER_LIST_ONLINE) {
            // The online list shows online time and the terminal row in place of the status badge.
            mTvUserManagerOnlineTime.setVisibility(View.VISIBLE);
            mLlUserManagerTerminal.setVisibility(View.VISIBLE);
            mCbUserManagerOnlineStatus.setVisibility(View.GONE);
        }
    }
}
