/*
 * Binds DefaultUserInfoBean rows into the shared user-info item layout for one list type, fixed at
 * construction. onBindViewHolder fills in the avatar, name, role, ID, address, terminal, tags and
 * the three status labels. It then wires buttons that call the OnUserInfoListener with the bean
 * and a status string, choosing set or cancel from the bean's current flags. The adapter does not
 * change those flags itself: the caller updates the bean, then calls updateItemData,
 * updateAssistantStatus or updateData to redraw.
 */
package com.norterio.hwlg.modules.live.modules.user_manager.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norterio.hwlg.R;
import com.norterio.hwlg.modules.live.modules.user_manager.UserManagerConstants;
import com.norterio.hwlg.modules.live.modules.user_manager.bean.DefaultUserInfoBean;
import com.norterio.hwlg.modules.live.modules.user_manager.listener.OnUserInfoListener;
import com.norterio.hwlg.modules.live.modules.user_manager.viewholders.UserManagerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class DefaultUserInfoAdapter extends RecyclerView.Adapter<UserManagerViewHolder> {
    protected Context context;
    /**
     * Replaced wholesale by setData. It must not be null, because getItemCount reads its size
     * directly.
     */
    protected List<DefaultUserInfoBean> data = new ArrayList<>();
    protected boolean isConn;
    /**
     * One of the TYPE_USER_MANAGER_LIST_* values. It decides whether online status is shown and
     * which buttons get click listeners.
     */
    protected int type;
    protected OnUserInfoListener<DefaultUserInfoBean> mListener;

    /**
     * isConn and type are handed to every view holder created later, so both stay fixed for this
     * adapter's lifetime.
     */
    public DefaultUserInfoAdapter(Context context, boolean isConn, int type) {
        this.context = context;
        this.isConn = isConn;
        this.type = type;
    }

    public void setOnDefaultUserInfoListener(OnUserInfoListener<DefaultUserInfoBean> listener) {
        mListener = listener;
    }

    public void setData(List<DefaultUserInfoBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void updateData() {
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public UserManagerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_user_manager_user_info, parent, false);
        return new UserManagerViewHolder(view, isConn, type);
    }

    @Override
    public void onBindViewHolder(@NonNull UserManagerViewHolder holder, int position) {
        final DefaultUserInfoBean dataBean = data.get(position);
        //用户头像
        Glide.with(context).load(dataBean.getPhoto()).error(R.drawable.ic_load_failed).into(holder.mIvUserHeaderImg);
        //用户名称
        holder.mTvUserName.setText(dataBean.getName());
        //用户角色
        holder.mUrvUserRole.setUserRole(dataBean.getRoleDesc());
        //用户ID
        holder.mTvUserID.setText(Html.fromHtml("ID：<font color='#333333'>" + dataBean.getWusId() + "</font>"));
        //用户地址
        holder.mTvUserPosition.setText(Html.fromHtml(String.format("地址：<font color='#333333'>%s</font>", dataBean.getArea())));
        //设置为助理
        holder.mTvUserManagerSetAssistant.setVisibility(("总管理".equals(dataBean.getRoleDesc()) || "管理".equals(dataBean.getRoleDesc()) || TextUtils.isEmpty(dataBean.getWusId()) || "未知".equals(dataBean.getWusId())) ? View.GONE : View.VISIBLE);
        // The button above is shown only when the role description is neither 总管理 nor 管理 and the
        // ID is non-empty and not 未知. Its label follows the role description, while the click
        // handler below decides from isAssistant().
        holder.mTvUserManagerSetAssistant.setText("助理".equals(dataBean.getRoleDesc()) ? "取消助理" : "设为助理");
        //用户终端
        holder.mTvUserManagerTerminal.setText(dataBean.getDevice());
        //用户标签
        if (dataBean.getTags().size() == 0) {
            // Tags must be non-null. An empty list hides the tag row; otherwise a fresh
            // MyTagFlowAdapter is built on every bind.
            holder.mLlUserManagerTags.setVisibility(View.GONE);
        } else {
            holder.mLlUserManagerTags.setVisibility(View.VISIBLE);
            MyTagFlowAdapter adapter = new MyTagFlowAdapter(context);
            adapter.setData(dataBean.getTags());
            holder.mFvgUserManagerTags.setAdapter(adapter);
        }
        //禁言
        holder.mTvUserManagerShutUp.setText(dataBean.getShut_up() ? "取消禁言" : "禁言");
        //拉黑
        holder.mTvUserManagerForbid.setText(dataBean.getForbid() ? "取消拉黑" : "拉黑");
        //屏蔽
        holder.mTvUserManagerShield.setText(dataBean.getShield() ? "取消屏蔽" : "屏蔽");
        // Only the all-users list shows online status.
        if (type == UserManagerConstants.TYPE_USER_MANAGER_LIST_ALL) {
            //在线状态
            holder.mCbUserManagerOnlineStatus.setOnlineStatus(dataBean.getOnlineStatus());
        }
        // In the FORBID list, the shield, shut-up and mark-tag buttons get no click listener from
        // this adapter; only the forbid and assistant buttons are wired.
        if (type != UserManagerConstants.TYPE_USER_MANAGER_LIST_FORBID) {
            // Each handler reads the bean's flag at click time. A shielded user yields
            // onCancelUserStatus with shield; an unshielded one yields onSetUserStatus with
            // shield.
            holder.mTvUserManagerShield.setOnClickListener(v -> {
                if (mListener != null) {
                    if (dataBean.getShield()) {
                        mListener.onCancelUserStatus(dataBean, UserManagerConstants.TYPE_USER_MANAGER_STATUS_SHIELD);
                    } else {
                        mListener.onSetUserStatus(dataBean, UserManagerConstants.TYPE_USER_MANAGER_STATUS_SHIELD);
                    }
                }
            });
            holder.mTvUserManagerShutUp.setOnClickListener(v -> {
                if (mListener != null) {
                    if (dataBean.getShut_up()) {
                        mListener.onCancelUserStatus(dataBean, UserManagerConstants.TYPE_USER_MANAGER_STATUS_SHUT_UP);
                    } else {
                        mListener.onSetUserStatus(dataBean, UserManagerConstants.TYPE_USER_MANAGER_STATUS_SHUT_UP);
                    }
                }
            });
            holder.mTvUserManagerMarkTags.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onMarkTags(dataBean);
                }
            });
        }
        holder.mTvUserManagerForbid.setOnClickListener(v -> {
            if (mListener != null) {
                if (dataBean.getForbid()) {
                    mListener.onCancelUserStatus(dataBean, UserManagerConstants.TYPE_USER_MANAGER_STATUS_FORBID);
                } else {
                    mListener.onSetUserStatus(dataBean, UserManagerConstants.TYPE_USER_MANAGER_STATUS_FORBID);
                }
            }
        });

        holder.mTvUserManagerSetAssistant.setOnClickListener(v -> {
            if (mListener != null) {
                if (dataBean.isAssistant()) {
                    mListener.onCancelAssistant(dataBean);
                } else {
                    mListener.onSetAssistant(dataBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Redraws the row at the bean's position as found by List.indexOf, so it relies on the bean's
     * equals.
     */
    public void updateItemData(DefaultUserInfoBean bean, String userStatus) {
        notifyItemChanged(data.indexOf(bean));
    }

    /**
     * Writes the flag into the stored element and redraws all rows. A bean that is not in the list
     * changes nothing.
     */
    public void updateAssistantStatus(DefaultUserInfoBean bean, boolean isSetAssistant) {
        int indexOf = data.indexOf(bean);
        if (indexOf >= 0) {
            data.get(indexOf).setAssistant(isSetAssistant);
            notifyDataSetChanged();
        }
    }
}
