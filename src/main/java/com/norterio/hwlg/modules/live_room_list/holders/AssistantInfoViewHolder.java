/*
 * Holds the views of one assistant row, looked up once when the holder is built, so binding a row
 * repeats no findViewById calls.
 */
package com.norterio.hwlg.modules.live_room_list.holders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.norterio.hwlg.R;

public class AssistantInfoViewHolder extends RecyclerView.ViewHolder {

    public RoundedImageView mRivAssistantPhoto;
    public TextView mTvAssistantName;
    public TextView mTvAssistantRole;
    /**
     * Declared as a plain View, so only View methods are available on it without a cast.
     */
    public View mTvAssistantDelete;

    public AssistantInfoViewHolder(View itemView) {
        super(itemView);
        mRivAssistantPhoto = itemView.findViewById(R.id.riv_assistant_header_img);
        mTvAssistantName = itemView.findViewById(R.id.tv_assistant_name);
        mTvAssistantRole = itemView.findViewById(R.id.tv_assistant_role);
        mTvAssistantDelete = itemView.findViewById(R.id.iv_assistant_delete);
    }
}
