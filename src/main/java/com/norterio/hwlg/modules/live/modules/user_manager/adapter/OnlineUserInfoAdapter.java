/*
 * Binds OnlineUserInfoBean rows, each wrapping an OnlineUserInfoBaseBean, into the same user-info
 * layout, using list type TYPE_USER_MANAGER_LIST_ONLINE. Display fields, role and button labels
 * come from the wrapped bean; the online time comes from the outer one. Button clicks pass the
 * outer bean and a status string to the OnUserInfoListener, choosing set or cancel from the
 * wrapped bean's flags at click time. Temporary visitors lose the shield, shut-up and tag buttons,
 * and their forbid click takes a separate path. The caller updates the beans and then calls
 * updateSingleData, updateAssistantStatus or updateData to redraw.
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
import com.norterio.hwlg.common.bean.OnlineUserInfoBaseBean;
import com.norterio.hwlg.modules.live.modules.user_manager.UserManagerConstants;
import com.norterio.hwlg.modules.live.modules.user_manager.bean.OnlineUserInfoBean;
import com.norterio.hwlg.modules.live.modules.user_manager.enums.UserRoleEnum;
import com.norterio.hwlg.modules.live.modules.user_manager.listener.OnUserInfoListener;
import com.norterio.hwlg.modules.live.modules.user_manager.viewholders.UserManagerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class OnlineUserInfoAdapter extends RecyclerView.Adapter<UserManagerViewHolder> {
    private Context context;
    /**
     * May be set to null through setData, in which case getItemCount reports zero rows.
     */
    private List<OnlineUserInfoBean> data = new ArrayList<>();
    private boolean isConn;
    private OnUserInfoListener<OnlineUserInfoBean> mListener;

    public OnlineUserInfoAdapter(Context context, boolean isConn) {
        this.context = context;
        this.isConn = isConn;
    }

    public void setData(List<OnlineUserInfoBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * The raw-typed listener is stored as OnUserInfoListener<OnlineUserInfoBean>; its callbacks
     * receive the outer OnlineUserInfoBean.
     */
    public void setOnUserInfoListener(OnUserInfoListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public UserManagerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_user_manager_user_info, parent, false);
        // isConn is read here, so a later setIsConn reaches only holders created after that call.
        return new UserManagerViewHolder(view, isConn, UserManagerConstants.TYPE_USER_MANAGER_LIST_ONLINE);
    }

    @Override
    public void onBindViewHolder(@NonNull UserManagerViewHolder holder, int position) {
        final OnlineUserInfoBean dataBean = data.get(position);
        // The wrapped bean supplies every shown field except the online time, and the click
        // handlers below capture it.
        OnlineUserInfoBaseBean onlineUserInfoBaseBean = dataBean.getOnlineUserInfo();
        //用户头像
        Glide.with(context).load(onlineUserInfoBaseBean.getClientPhoto()).error(R.drawable.ic_load_failed).into(holder.mIvUserHeaderImg);
        //用户名称
        holder.mTvUserName.setText(onlineUserInfoBaseBean.getClientName());
        //设置为助理
        holder.mTvUserManagerSetAssistant.setVisibility(onlineUserInfoBaseBean.isAdmin() || TextUtils.isEmpty(onlineUserInfoBaseBean.getWusId()) || "未知".equals(onlineUserInfoBaseBean.getWusId()) ? View.GONE : View.VISIBLE);
        // The assistant button above is hidden for admins and for an empty or 未知 ID, and its label
        // follows isAssistant(). The role below checks admin first, then assistant, and otherwise
        // falls back to watcher, so an admin who is also flagged assistant shows as manager.
        holder.mTvUserManagerSetAssistant.setText(onlineUserInfoBaseBean.isAssistant() ? "取消助理" : "设为助理");
        //用户角色
        holder.mUrvUserRole.setUserRole(onlineUserInfoBaseBean.isAdmin() ? UserRoleEnum.USER_ROLE_MANAGER : onlineUserInfoBaseBean.isAssistant() ? UserRoleEnum.USER_ROLE_ASSISTANT : UserRoleEnum.USER_ROLE_WATCHER);
        //用户ID
        holder.mTvUserID.setText(Html.fromHtml(String.format("ID：<font color='#333333'>%s</font>", onlineUserInfoBaseBean.getWusId())));
        //用户地址
        holder.mTvUserPosition.setText(Html.fromHtml(String.format("地址：<font color='#333333'>%s</font>", onlineUserInfoBaseBean.getIpLocation())));
        //用户标签
        if (onlineUserInfoBaseBean.getTags().size() == 0) {
            // Tags must be non-null; a non-empty list gets a fresh MyTagFlowAdapter on each bind.
            holder.mLlUserManagerTags.setVisibility(View.GONE);
        } else {
            holder.mLlUserManagerTags.setVisibility(View.VISIBLE);
            MyTagFlowAdapter adapter = new MyTagFlowAdapter(context);
            adapter.setData(onlineUserInfoBaseBean.getTags());
            holder.mFvgUserManagerTags.setAdapter(adapter);
        }
        //禁言
        holder.mTvUserManagerShutUp.setText(onlineUserInfoBaseBean.getIsShutUp() ? "取消禁言" : "禁言");
        //拉黑
        holder.mTvUserManagerForbid.setText(onlineUserInfoBaseBean.getIsForbid() ? "取消拉黑" : "拉黑");
        //屏蔽
        holder.mTvUserManagerShield.setText(onlineUserInfoBaseBean.isShield() ? "取消屏蔽" : "屏蔽");
        //用户终端
        holder.mTvUserManagerTerminal.setText(onlineUserInfoBaseBean.getTerminal());
        //上线时间
        holder.mTvUserManagerOnlineTime.setText(Html.fromHtml(dataBean.getTime()));
        // Handlers read the wrapped bean's flags when clicked, not when bound. So once the caller
        // changes a flag, the next click takes the opposite action, even before the row is
        // redrawn.
        holder.mTvUserManagerShield.setOnClickListener(v -> {
            if (mListener != null) {
                if (onlineUserInfoBaseBean.isShield()) {
                    mListener.onCancelUserStatus(dataBean, UserManagerConstants.TYPE_USER_MANAGER_STATUS_SHIELD);
                } else {
                    mListener.onSetUserStatus(dataBean, UserManagerConstants.TYPE_USER_MANAGER_STATUS_SHIELD);
                }
            }
        });
        holder.mTvUserManagerForbid.setOnClickListener(v -> {
            if (mListener != null) {
                // A visitor goes to onSetVisitorForbid whatever its forbid flag is; only other
                // users toggle between set and cancel.
                if (onlineUserInfoBaseBean.isVisitor()) {
                    mListener.onSetVisitorForbid(dataBean);
                } else if (onlineUserInfoBaseBean.getIsForbid()) {
                    mListener.onCancelUserStatus(dataBean, UserManagerConstants.TYPE_USER_MANAGER_STATUS_FORBID);
                } else {
                    mListener.onSetUserStatus(dataBean, UserManagerConstants.TYPE_USER_MANAGER_STATUS_FORBID);
                }
            }
        });
        holder.mTvUserManagerShutUp.setOnClickListener(v -> {
            if (mListener != null) {
                if (onlineUserInfoBaseBean.getIsShutUp()) {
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
        holder.mTvUserManagerSetAssistant.setOnClickListener(v -> {
            if (mListener != null) {
                if (onlineUserInfoBaseBean.isAssistant()) {
                    mListener.onCancelAssistant(dataBean);
                } else {
                    mListener.onSetAssistant(dataBean);
                }
            }
        });
        //临时游客禁用屏蔽、禁言、标签功能
        holder.mTvUserManagerShield.setVisibility(onlineUserInfoBaseBean.isVisitor() ? View.GONE : View.VISIBLE);
        // Together with the shield line above, this hides the shield, shut-up and mark-tag buttons
        // for visitors, while forbid stays visible. Visibility is set for both cases on every bind
        // because holders are reused.
        holder.mTvUserManagerShutUp.setVisibility(onlineUserInfoBaseBean.isVisitor() ? View.GONE : View.VISIBLE);
        holder.mTvUserManagerMarkTags.setVisibility(onlineUserInfoBaseBean.isVisitor() ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public void setIsConn(boolean isConn) {
        this.isConn = isConn;
    }

    public void updateData() {
        notifyDataSetChanged();
    }

    /**
     * Redraws the row found by List.indexOf, which depends on the bean's equals.
     */
    public void updateSingleData(OnlineUserInfoBean bean) {
        notifyItemChanged(data.indexOf(bean));
    }

    /**
     * Writes the flag into the wrapped bean of the stored element and redraws all rows. A bean
     * that is not in the list changes nothing.
     */
    public void updateAssistantStatus(OnlineUserInfoBean bean, boolean isSetAssistant) {
        int indexOf = data.indexOf(bean);
        if (indexOf >= 0) {
            data.get(indexOf).getOnlineUserInfo().setAssistant(isSetAssistant);
            notifyDataSetChanged();
        }
    }
}
