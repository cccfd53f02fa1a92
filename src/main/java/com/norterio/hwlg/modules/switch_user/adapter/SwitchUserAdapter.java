/*
 * RecyclerView adapter listing switchable accounts, each row showing an avatar, name, role, a
 * main-account badge and a checkbox. One row at a time is marked selected through
 * mSelectedUserInfoIndex, which setData seeds from the saved login ids and a row click moves;
 * getCurrentUserInfo returns that row's entry. Rows whose account is disabled or has no role
 * refuse selection with a toast.
 */
package com.norterio.hwlg.modules.switch_user.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.norterio.hwlg.R;
import com.norterio.hwlg.common.utils.SharedPreferencesUtil;
import com.norterio.hwlg.common.utils.ToastUtil;
import com.norterio.hwlg.modules.switch_user.bean.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class SwitchUserAdapter extends RecyclerView.Adapter<SwitchUserAdapter.SwitchUserViewHolder> {

    private List<UserInfo> data = new ArrayList<>();
    private Context context;

    public SwitchUserAdapter(Context context) {
        this.context = context;
    }

    public List<UserInfo> getData() {
        return data;
    }

    /**
     * When logged in, indexOf compares by equals against a UserInfo built from the four saved ids;
     * no match gives -1, which Math.max turns into 0, so the first row is selected. When not
     * logged in, the previous index is kept.
     */
    public void setData(List<UserInfo> data) {
        // The list is kept by reference, so getData returns the same list the caller passed in.
        this.data = data;
        //找到当前被选中的会员
        if (SharedPreferencesUtil.getSharePreBoolean("isLogin")) {
            //记录当前被选中的账号下标
            mSelectedUserInfoIndex = Math.max(0, data.indexOf(new UserInfo(SharedPreferencesUtil.getSharePreStr("uid"),
                    SharedPreferencesUtil.getSharePreStr("wechat_user_space_id"),
                    SharedPreferencesUtil.getSharePreStr("sub_account_id"),
                    SharedPreferencesUtil.getSharePreStr("parent_account_id"))));
        }
        notifyDataSetChanged();
    }

    @Override
    public SwitchUserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_switch_user, parent, false);
        return new SwitchUserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SwitchUserViewHolder holder, int position) {
        UserInfo userInfo = data.get(position);
        //加载头像
        Glide.with(context).load(userInfo.getPhoto()).error(R.drawable.ic_load_failed).into(holder.mIvUserImg);
        //设置用户名
        holder.mTvUserName.setText(userInfo.getName());
        holder.mTvUserRole.setText(userInfo.getRole_name());
        //仅主账户显示主账户标识
        holder.mTvUserRoleIsMain.setVisibility("主账户".equals(userInfo.getRole_name()) ? View.VISIBLE : View.GONE);
        // The listener keeps the position from bind time; tapping a row that is already checked
        // does nothing.
        holder.itemView.setOnClickListener(v -> {
            if (!holder.mCbSelected.isChecked()){
                if (!userInfo.isOpenStatus()) {
                    ((Activity)context).runOnUiThread(() -> ToastUtil.showNoSupportToast(context, "该账号角色权限已被禁用，请联系总管理员！"));
                    return;
                }
                // A role name of "--" marks an account with no role, so selection is refused.
                if ("--".equals(userInfo.getRole_name())) {
                    ((Activity)context).runOnUiThread(() -> ToastUtil.showNoSupportToast(context, "暂无角色权限，请联系总管理员！"));
                    return;
                }
                holder.mCbSelected.setChecked(true);
                mSelectedUserInfoIndex = position;
                // Rebinding every row lets the check below clear the checkbox of the previously
                // selected row.
                notifyDataSetChanged();
            }
        });
        holder.mCbSelected.setChecked(mSelectedUserInfoIndex == position);
        // The checkbox ignores direct taps, so selection only changes through the row click above.
        holder.mCbSelected.setClickable(false);
    }

    //记录当前被选中的账号下标
    private int mSelectedUserInfoIndex = 0;

    /**
     * 获取当前被选中的用户信息
     * @return user info
     */
    public UserInfo getCurrentUserInfo() {
        // Requires a non-empty list; the index starts at 0, so the first row is returned until
        // setData or a row click changes it.
        return data.get(mSelectedUserInfoIndex);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    class SwitchUserViewHolder extends RecyclerView.ViewHolder {
        View mSvUser;
        RoundedImageView mIvUserImg;
        TextView mTvUserName;
        TextView mTvUserRole;
        CheckBox mCbSelected;
        View mTvUserRoleIsMain;

        public SwitchUserViewHolder(View itemView) {
            super(itemView);
            mSvUser = itemView.findViewById(R.id.cv_user_info);
            mIvUserImg = itemView.findViewById(R.id.iv_user_img);
            mTvUserName = itemView.findViewById(R.id.tv_user_name);
            mTvUserRole = itemView.findViewById(R.id.tv_user_role);
            mCbSelected = itemView.findViewById(R.id.cb_selected_role);
            mTvUserRoleIsMain = itemView.findViewById(R.id.tv_user_role_is_main);
        }
    }

    public interface OnSwitchUserListener{
        void onItemClick();
    }
}
