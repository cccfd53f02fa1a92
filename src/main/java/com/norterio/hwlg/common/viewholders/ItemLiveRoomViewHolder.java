/*
 * Renders one live-room row: cover image, room name, creation time, visitor count and a coloured
 * status badge. initView caches the child views, and applyConfig fills them from a
 * LiveRoomInfoBean. setPushStatus picks the badge colour from the status text. The action views
 * (share setting, quick reply, data enlarge, edit, invite assistant, start live) are public, and
 * this class sets no listeners on them, so click handling is attached from outside.
 */
package com.norterio.hwlg.common.viewholders;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.norterio.hwlg.R;
import com.norterio.hwlg.base.BaseViewHolder;
import com.norterio.hwlg.common.bean.LiveRoomInfoBean;
import com.norterio.hwlg.common.utils.UIUtil;

public class ItemLiveRoomViewHolder extends BaseViewHolder {


    private RoundedImageView mRivRoomCover;
    private TextView mTvRoomName;
    private TextView mTvLiveTime;
    public View mTvShareSetting;
    public View mTvQuickReply;
    public View mTvDataEnlarge;
    private TextView mTvPushStatus;
    private TextView mTvVisitorNumber;
    public View mTvEdit;
    public View mTvInviteAssistant;
    public View mTvStartLive;

    public ItemLiveRoomViewHolder(Context context, ViewGroup parent) {
        super(context, R.layout.item_live_room_list, parent);
    }

    @Override
    protected void initView(View itemView) {
        mRivRoomCover = itemView.findViewById(R.id.riv_room_cover);
        mTvRoomName = itemView.findViewById(R.id.tv_room_name);
        mTvLiveTime = itemView.findViewById(R.id.tv_live_time);
        mTvShareSetting = itemView.findViewById(R.id.tv_share_setting);
        mTvQuickReply = itemView.findViewById(R.id.tv_quick_reply);
        mTvDataEnlarge = itemView.findViewById(R.id.tv_data_enlarge);
        mTvPushStatus = itemView.findViewById(R.id.tv_push_status);
        mTvVisitorNumber = itemView.findViewById(R.id.tv_visitor_number);


        mTvEdit = itemView.findViewById(R.id.tv_edit_live);
        mTvInviteAssistant = itemView.findViewById(R.id.tv_invite_assistant);
        mTvStartLive = itemView.findViewById(R.id.tv_start_live);
    }

    public void applyConfig(LiveRoomInfoBean bean) {

        // If the cover fails to load, the ic_load_failed drawable is shown in its place.
        Glide.with(context)
                .load(bean.getAppCover())
                .error(R.drawable.ic_load_failed)
                .into(mRivRoomCover);
        mTvRoomName.setText(bean.getRoomName());
        mTvLiveTime.setText(bean.getCreateTime());
        mTvVisitorNumber.setText(bean.getVisitNumber());
        setPushStatus(bean.getPushStatusDesc());
    }

    /**
     * Builds a new drawable on every call, so each row's badge has its own background instead of
     * sharing one mutable instance.
     */
    private void setPushStatus(String statusStr) {

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(UIUtil.dp2px(4.0F));
        // An alpha of 204 out of 255 makes the badge about 80% opaque.
        gradientDrawable.setAlpha(204);
        // A switch on a String throws NullPointerException when statusStr is null. Any status text
        // not listed gets no fill colour but is still shown.
        switch (statusStr) {
            // These two status texts share one colour.
            case "未开始":
            case "未直播":
                gradientDrawable.setColor(Color.parseColor("#FF4373"));
                break;
            case "直播中":
                gradientDrawable.setColor(Color.parseColor("#EDB078"));
                break;
            case "预告":
                gradientDrawable.setColor(Color.parseColor("#A55FFF"));
                break;
            case "已结束":
                gradientDrawable.setColor(Color.parseColor("#333333"));
                break;
            case "回放":
                gradientDrawable.setColor(Color.parseColor("#4293FF"));
                break;
        }
        // Both the text and the background are replaced on each bind, so a recycled row never
        // keeps the previous room's badge colour.
        mTvPushStatus.setText(statusStr);
        mTvPushStatus.setBackground(gradientDrawable);
    }
}
