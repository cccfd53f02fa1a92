/*
 * Shows the verification form, forwards picture taps and the submit tap to the presenter, and
 * redraws images and text when the presenter calls back. The two image views sit in one array
 * whose index is the picture type, so the same number picks the view on the way out and on the way
 * back.
 */
package com.norterio.hwlg.modules.auth_live_room.fragments.edit_auth_info.view;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.norterio.hwlg.R;
import com.norterio.hwlg.base.BaseFragment;
import com.norterio.hwlg.modules.auth_live_room.fragments.edit_auth_info.presenter.EditAuthInfoPresenterImpl;
import com.norterio.hwlg.modules.auth_live_room.view.AuthLiveRoomActivity;

public class EditAuthInfoFragment extends BaseFragment<EditAuthInfoPresenterImpl> implements IEditAuthInfoView {

    /**
     * Index 0 is the portrait view and index 1 the badge view. onUpdateIDCardImg reads this array
     * by picture type, so only 0 and 1 are valid.
     */
    private RoundedImageView[] mRivIDCardViewList;

    @BindView(R.id.riv_id_card_portrait)
    protected RoundedImageView mRivIdCardPortrait;
    @BindView(R.id.riv_id_card_badge)
    protected RoundedImageView mRivIdCardBadge;
    @BindView(R.id.et_real_name)
    protected EditText mEtRealName;
    @BindView(R.id.et_id_card_number)
    protected EditText mEtIdNumber;
    @BindView(R.id.et_phone_number)
    protected EditText mEtPhoneNumber;
    @BindView(R.id.tv_enter_auth)
    protected View mTvEnterAuth;
    @Override
    public int layoutResId() {
        mPresenter = new EditAuthInfoPresenterImpl(this);
        return R.layout.fragment_auth_live_input;
    }

    @Override
    public void setListener() {
        // Relies on initData having filled the array first. The index is copied to a local so each
        // lambda keeps its own value.
        for (int i = 0; i < mRivIDCardViewList.length; i++) {
            int uploadPictuerType = i;
            mRivIDCardViewList[i].setOnClickListener(v ->
                    mPresenter.selectPictureDialog(uploadPictuerType));
        }

        mTvEnterAuth.setOnClickListener(v -> {
            mPresenter.authInfo(mEtRealName.getText().toString(),
                    mEtIdNumber.getText().toString(), mEtPhoneNumber.getText().toString());
        });
    }

    @Override
    public void initData() {
        mRivIDCardViewList = new RoundedImageView[]{mRivIdCardPortrait, mRivIdCardBadge};
    }

    @Override
    public void onUpdateIDCardImg(int pictureType, String imgUrl) {
        // A failed load shows the ic_load_failed drawable in place of the image.
        Glide.with(context)
                .load(imgUrl)
                .error(R.drawable.ic_load_failed)
                .into(mRivIDCardViewList[pictureType]);
    }

    @Override
    public void onShowAuthResult(int authResultType) {
        ((AuthLiveRoomActivity)context).onShowAuthResultView(authResultType);
    }

    @Override
    public void onUpdateShowIDCardInfo(String idCardName, String idCardNumber) {
        mEtRealName.setText(idCardName);
        mEtIdNumber.setText(idCardNumber);
    }
}
