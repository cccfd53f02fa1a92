/*
 * Binds one comment-board row and styles its role badge. The constructor looks up each child view
 * once and keeps it in a public field, so an adapter can fill text and images directly.
 * setUserRole decides whether the role badge shows and which background it uses, and isVest shows
 * or hides the tag view.
 */
package com.norterio.hwlg.modules.live.holders;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.norterio.hwlg.R;

/**
 * @Description : 评论展示樯
 */

public class LiveCommentBoardViewHolder extends RecyclerView.ViewHolder {
    public RoundedImageView mRivCommentBoardHeaderImg;
    public TextView mTvCommentBoardContent;
    public TextView mTvDateTime;
    public TextView mTvUserName;
    public TextView mTvUserRole;
    public View mIvTagVest;
    public View mTvEnd;

    public LiveCommentBoardViewHolder(View itemView) {
        super(itemView);
        mRivCommentBoardHeaderImg = itemView.findViewById(R.id.riv_live_comment_board_header_img);
        mTvCommentBoardContent = itemView.findViewById(R.id.tv_live_comment_board_content);
        mTvDateTime = itemView.findViewById(R.id.tv_date_time);
        mTvUserName = itemView.findViewById(R.id.tv_user_name);
        mTvUserRole = itemView.findViewById(R.id.tv_user_role);
        mIvTagVest = itemView.findViewById(R.id.iv_tag_vest);
        mTvEnd = itemView.findViewById(R.id.tv_end);
    }


    /**
     * An empty or null role hides the badge and clears its text and background. A non-empty role
     * shows the badge with a background picked by exact label. "助理" and "总管理" get their own
     * backgrounds, and "管理" is rewritten to "管理员". Any other label keeps the default admin
     * background.
     */
    public void setUserRole(String role) {
        if (TextUtils.isEmpty(role)) {
            mTvUserRole.setText(role);
            mTvUserRole.setBackground(null);
            mTvUserRole.setVisibility(View.GONE);
        } else {
            mTvUserRole.setVisibility(View.VISIBLE);
            // This default covers "管理", "管理员" and any label not listed below.
            int bgRes = R.drawable.bg_live_comment_broad_admin;
            switch (role) {
                case "助理":
                    bgRes = R.drawable.bg_live_comment_broad_assistant;
                    break;
                case "管理":
                case "管理员":
                    role = "管理员";
                    break;
                case "总管理":
                    bgRes = R.drawable.bg_live_comment_broad_manager;
                    break;
            }
            mTvUserRole.setText(role);
            mTvUserRole.setBackgroundResource(bgRes);
        }
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden tag takes no space in the row.
     */
    public void isVest(boolean vest) {
        mIvTagVest.setVisibility(vest ? View.VISIBLE : View.GONE);
    }
}
