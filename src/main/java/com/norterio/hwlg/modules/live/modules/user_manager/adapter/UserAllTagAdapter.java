/*
 * Shows every tag as a checkbox and keeps the caller's usedTagList in step with the checked boxes,
 * so that shared list is the selection result. A checked box is filled with the tag's own colour,
 * and an unchecked one with a fixed colour.
 */
package com.norterio.hwlg.modules.live.modules.user_manager.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norterio.hwlg.R;
import com.norterio.hwlg.common.bean.UserTagBean;

import java.util.List;

public class UserAllTagAdapter extends RecyclerView.Adapter<UserAllTagAdapter.UserTagViewHolder> {
    private Context context;
    private List<UserTagBean> data;
    /**
     * Changed in place by the check listener. Membership uses List.contains and remove, so it
     * depends on UserTagBean's equals.
     */
    private List<UserTagBean> usedTagList;

    public UserAllTagAdapter(Context context, List<UserTagBean> allTagList, List<UserTagBean> usedTagList) {
        this.context = context;
        this.data = allTagList;
        this.usedTagList = usedTagList;
    }


    @NonNull
    @Override
    public UserTagViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_user_manager_all_tag, parent, false);
        return new UserTagViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull UserTagViewHolder holder, int position) {
        final UserTagBean userTagBean = data.get(position);
        holder.mCbUserTagItem.setText(userTagBean.getTitle());
        // The listener is replaced before setChecked below, so a reused holder never updates the
        // previous row's tag.
        holder.mCbUserTagItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                GradientDrawable drawable = new GradientDrawable();
                drawable.setCornerRadius(context.getResources().getDimension(R.dimen.dp_13));
                drawable.setColor(Color.parseColor(isChecked ? userTagBean.getColor() : "#4CB3C9DF"));
                holder.mCbUserTagItem.setBackground(drawable);
                if (isChecked) {
                    // The contains check keeps each tag in the list at most once when a box is
                    // checked again.
                    if (!usedTagList.contains(userTagBean)) {
                        usedTagList.add(userTagBean);
                    }
                } else {
                    usedTagList.remove(userTagBean);
                }
            }
        });
        // setChecked fires the listener only when the state changes. Here it can only add a tag
        // already listed or remove one that is absent, so the list stays unchanged.
        holder.mCbUserTagItem.setChecked(usedTagList.contains(userTagBean));
        // The background is drawn again here because the listener does not run when the checked
        // state is unchanged.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(context.getResources().getDimension(R.dimen.dp_13));
        drawable.setColor(Color.parseColor(holder.mCbUserTagItem.isChecked() ? userTagBean.getColor() : "#4CB3C9DF"));
        holder.mCbUserTagItem.setBackground(drawable);

    }


    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    class UserTagViewHolder extends RecyclerView.ViewHolder {
        CheckBox mCbUserTagItem;

        public UserTagViewHolder(@NonNull View itemView) {
            super(itemView);
            mCbUserTagItem = itemView.findViewById(R.id.cb_user_tag_item);
        }
    }
}
