/*
 * Shows a horizontal row of tag filters, each with its title and people count, with one current
 * tag. The selection is kept in mCurrentTag. Clicking another tag moves it, redraws the old and
 * new rows, and reports the new tag's id to OnTopTagClickListener.
 */
package com.norterio.hwlg.modules.live.modules.user_manager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norterio.hwlg.R;
import com.norterio.hwlg.common.bean.UserTagBean;
import com.norterio.hwlg.modules.live.modules.user_manager.listener.OnTopTagClickListener;

import java.util.List;

public class UserAllTagTopAdapter extends RecyclerView.Adapter<UserAllTagTopAdapter.UserTagViewHolder> {
    private Context context;
    private List<UserTagBean> data;
    /**
     * Kept across setData calls; only the first setData and resetCurrentTag pick the list's first
     * element.
     */
    private UserTagBean mCurrentTag;
    private OnTopTagClickListener mListener;

    public UserAllTagTopAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<UserTagBean> data) {
        // On the first call the list must hold at least one tag, since element 0 becomes the
        // current tag.
        if (mCurrentTag == null) {
            mCurrentTag = data.get(0);
        }
        this.data = data;
        notifyDataSetChanged();
    }

    public void resetCurrentTag() {
        if (mCurrentTag != null) {
            // Redraws the old selection before switching to the first tag, so its box is unchecked
            // again.
            notifyItemChanged(data.indexOf(mCurrentTag));
            mCurrentTag = data.get(0);
            notifyItemChanged(0);
        }
    }

    public void setOnTopTagClickListener(OnTopTagClickListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public UserTagViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_user_manager_search_tag, parent, false);
        return new UserTagViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull UserTagViewHolder holder, int position) {
        // Only the first and last items get the dp_16 margin on their outer side. With three tags,
        // position 0 gets a left margin, position 2 a right margin and position 1 none, and each
        // bind resets both margins.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
        params.leftMargin = position == 0 ? context.getResources().getDimensionPixelOffset(R.dimen.dp_16) : 0;
        params.rightMargin = position == getItemCount() - 1 ? context.getResources().getDimensionPixelOffset(R.dimen.dp_16) : 0;
        holder.itemView.setLayoutParams(params);
        final UserTagBean userTagBean = data.get(position);
        // The title and the people count are joined with no separator.
        holder.mCbUserTagItem.setText(userTagBean.getTitle() + userTagBean.getPeopleCount());
        holder.mCbUserTagItem.setOnClickListener(v -> {
            // The box has already toggled by the time the click listener runs, so it reads as
            // checked only for a tag that was not current.
            if (holder.mCbUserTagItem.isChecked()) {
                notifyItemChanged(data.indexOf(mCurrentTag));
                mCurrentTag = userTagBean;
                notifyItemChanged(data.indexOf(userTagBean));
                if (mListener != null) {
                    mListener.onItemClick(userTagBean.getId());
                }
            }
        });
        holder.mCbUserTagItem.setChecked(mCurrentTag.getId() == userTagBean.getId());
        // The current tag's box is both checked and disabled, so clicking it again does nothing
        // and cannot uncheck it.
        holder.mCbUserTagItem.setEnabled(mCurrentTag.getId() != userTagBean.getId());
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
