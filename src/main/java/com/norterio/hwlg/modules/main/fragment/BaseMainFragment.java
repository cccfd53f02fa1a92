/*
 * Shared base for the main-screen tabs. It binds the user header views, sends taps on the message
 * and share icons to the hosting MainActivity, and refills the avatar, nickname and UID from
 * SharedPreferences each time the fragment starts. Subclasses that override setListener or onStart
 * must call super, or these hooks will not run.
 */
package com.norterio.hwlg.modules.main.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.norterio.hwlg.R;
import com.norterio.hwlg.base.BaseFragment;
import com.norterio.hwlg.base.mvp.BasePresenter;
import com.norterio.hwlg.common.utils.SharedPreferencesUtil;
import com.norterio.hwlg.modules.main.view.MainActivity;

/**
 * @Description: 主页面Fragment基类
 */
public abstract class BaseMainFragment<T extends BasePresenter> extends BaseFragment<T> {
    @BindView(R.id.riv_user_img)
    protected RoundedImageView mRivUserHeaderImg;
    @BindView(R.id.tv_user_name)
    protected TextView mTvUserName;
    @BindView(R.id.tv_user_uid)
    protected TextView mTvUserUid;
    @BindView(R.id.iv_message)
    protected View mIvMessage;
    @BindView(R.id.iv_share)
    protected View mIvShare;

    @Override
    public void initData() {}

    /**
     * Both listeners cast context to MainActivity, so a fragment hosted by any other activity
     * throws ClassCastException on the first tap.
     */
    @Override
    public void setListener() {
        //点击了消息
        mIvMessage.setOnClickListener(v -> ((MainActivity)context).onShowMessage());
        //点击了分享
        mIvShare.setOnClickListener(v -> ((MainActivity)context).onShowShare());
    }

    @Override
    public void onStart() {
        super.onStart();
        //更新用户信息
        onUpdateUserInfo();
    }

    /**
     * The header is re-read on every start, so values stored while the fragment was away appear
     * when it returns. Glide shows ic_load_failed if the avatar URL fails to load. For example, a
     * stored uid of "1024" is shown as "UID：1024".
     */
    private void onUpdateUserInfo() {
        String headImgUrl = SharedPreferencesUtil.getSharePreStr("headimgurl");

        Glide.with(context).load(headImgUrl).error(R.drawable.ic_load_failed).into(mRivUserHeaderImg);

        String nickname = SharedPreferencesUtil.getSharePreStr("nickname");
        mTvUserName.setText(nickname);

        String uid = SharedPreferencesUtil.getSharePreStr("uid");
        mTvUserUid.setText(String.format("UID：%s", uid));
    }
}
