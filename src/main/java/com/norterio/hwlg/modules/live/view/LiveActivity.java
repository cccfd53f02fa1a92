/*
 * Runs the broadcaster's side of a live stream: it binds the layout, sends camera, push and room
 * actions to LivePresenterImpl, and updates its views when the presenter calls back through
 * ILiveView. initData wraps the TXCloudVideoView in an NYVideoView gesture layer, sets up pushing
 * from the launching intent and builds the UserManagerView for the presenter's room id.
 * setListener then attaches buttons and gestures to that view, so it must run after initData. The
 * lifecycle methods pause pushing on stop, resume it on resume only while pushing, and release it
 * on destroy. A bottom popup comment board pages data from the live room service; its page index
 * is shared by a delayed refresh runnable, a scroll listener and the network callback.
 */
package com.norterio.hwlg.modules.live.view;

import android.annotation.SuppressLint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.photoview.PhotoView;
import com.norterio.hwlg.R;
import com.norterio.hwlg.base.BaseActivity;
import com.norterio.hwlg.common.bean.OnlineUserInfoBaseBean;
import com.norterio.hwlg.common.enums.ErrorLevel;
import com.norterio.hwlg.common.layout_manager.BaseLinearLayoutManager;
import com.norterio.hwlg.common.utils.AppManager;
import com.norterio.hwlg.common.utils.DateUtils;
import com.norterio.hwlg.common.utils.DialogUtils;
import com.norterio.hwlg.common.utils.NetworkUtil;
import com.norterio.hwlg.common.utils.RecyclerViewUtil;
import com.norterio.hwlg.common.utils.SatusBarUtil;
import com.norterio.hwlg.modules.live.adapter.CommentLiveAdapter;
import com.norterio.hwlg.modules.live.adapter.LiveCommentBoardAdapter;
import com.norterio.hwlg.modules.live.bean.CommentBoardItemBean;
import com.norterio.hwlg.modules.live.custom_camera.CameraHelper;
import com.norterio.hwlg.modules.live.listeners.OnCommentBoardItemClickListener;
import com.norterio.hwlg.modules.live.modules.user_manager.widget.UserManagerView;
import com.norterio.hwlg.modules.live.modules.vest_msg.view.VestMsgActivity;
import com.norterio.hwlg.modules.live.presenter.LivePresenterImpl;
import com.norterio.hwlg.modules.live.widget.ExposureFocusView;
import com.norterio.hwlg.modules.live.widget.FocusView;
import com.norterio.hwlg.modules.live.widget.NYVideoView;
import com.norterio.hwlg.net.NetHelper;
import com.norterio.hwlg.net.callback.NetCallback;
import com.norterio.nygesturemonitoring.listeners.OnVideoTouchListener;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Most handlers only forward to mPresenter, which also owns state this class reads directly:
 * mCommentList, mRoomId and the isShowChatComment flag.
 */
@SuppressLint("NonConstantResourceId")
public class LiveActivity extends BaseActivity<LivePresenterImpl> implements ILiveView {
    /**
     * Camera preview surface; initLiveConfig adds the NYVideoView gesture layer to it and passes
     * it to the presenter's initPushConfig.
     */
    @BindView(R.id.tx_main)
    protected TXCloudVideoView mTxCloudVideoView;
    @BindView(R.id.iv_live_power)
    protected View mIvLivePower;
    /**
     * Container that receives FocusView and ExposureFocusView, each added once, on first use.
     */
    @BindView(R.id.rl_camera_focus)
    protected RelativeLayout mClFocus;
    @BindView(R.id.rv_comment_list)
    protected RecyclerView mRvCommentList;
    @BindView(R.id.cb_push_status)
    protected CheckBox mCbPushStatus;
    /**
     * Its text is overwritten on every tick from the duration counter, so the chronometer's own
     * base time is never what is displayed.
     */
    @BindView(R.id.chr_live_duration)
    protected Chronometer mChrLiveDuration;
    @BindView(R.id.tv_like_number)
    protected TextView mTvLikeNumber;
    @BindView(R.id.tv_online_number)
    protected TextView mTvOnlineNumber;
    @BindView(R.id.ll_bottom_start_live)
    protected View mLlBottom;
    @BindView(R.id.ll_net_speed)
    protected View mLlNetSpeed;
    @BindView(R.id.tv_net_speed)
    protected TextView mTvNetSpeed;
    /**
     * Shown only while pushing is paused; onTogglePushStatus switches it.
     */
    @BindView(R.id.tv_resume_live)
    protected View mTvResumeLive;
    //推流之前的相关view
    @BindView(R.id.cl_start_live)
    protected View mClStartLive;
    @BindView(R.id.cl_share_no_start)
    protected View mClShareNoStart;
    @BindView(R.id.iv_live_share_start_live)
    protected View mIvBottomShare;
    @BindView(R.id.tv_beauty_no_start)
    protected View mTvBeautyNoStart;
    @BindView(R.id.tv_switch_camera_no_start)
    protected View mTvSwitchCameraNoStart;
    @BindView(R.id.tv_start_live)
    protected View mTvStartLive;
    //用户管理相关
    private UserManagerView mUserManagerView;
    //焦点相关
    private FocusView mFocusView;
    /**
     * Created lazily in onShowExposure and reused afterwards.
     */
    private ExposureFocusView mExposureFocusView;
    //评论列表适配器
    private CommentLiveAdapter mCommentLiveAdapter;
    //视频手势View
    private NYVideoView mNYVideoView;
    //直播时间相关
    private int duration = 0;
    @BindView(R.id.cl_top)
    protected ConstraintLayout mClTop;
    @BindView(R.id.iv_live_more_start_live)
    protected View mIvMoreFun;

    /**
     * 以下是直播评论评论板相关
     */
    private PopupWindow mLiveCommentBoardWindow;
    private View mLiveCommentBoardView;
    /**
     * Full-screen image viewer for comment board pictures, built on the first image tap and
     * reused.
     */
    private PopupWindow mCommentBoardBigImgWindow;
    private PhotoView mPvCommentBoardBigImg;
    //评论板，列表数据相关
    private List<CommentBoardItemBean> mCommentBoardData = new ArrayList<>();
    private TextView mTvLiveCommentBoardLoadMore;
    private View mLlRefreshView;
    private LiveCommentBoardAdapter mLiveCommentBoardAdapter;
    /**
     * Last comment board page requested, 0 before any request; a refresh resets it to 0, so the
     * next load asks for page 1, which replaces the list instead of appending.
     */
    private int mLiveCommentBoardPageIndex = 0;
    private RecyclerView mRvLiveCommentBoardList;
    private SmartRefreshLayout mSrlLiveCommentBoardRefresh;
    private ImageView mIvLiveCommentBoardIsNull;

    public UserManagerView getUserManagerView() {
        return mUserManagerView;
    }

    /**
     * Looks up vp_user_manager through the view returned by getUserManagerView() once
     * mUserManagerView exists and has a pager. Every other id, and that id before the user manager
     * is built, goes to the normal window lookup.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T findViewById(int id) {
        if (mUserManagerView != null
                && mUserManagerView.getUserManagerViewPager() != null
                && id == R.id.vp_user_manager
        ) return (T) mUserManagerView.getUserManagerView().findViewById(id);
        return super.findViewById(id);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SatusBarUtil.setStatusTextColor(false, getWindow());
        // The presenter is assigned before setContentView, so it is already non-null when the
        // layout is set.
        mPresenter = new LivePresenterImpl(this);
        setContentView(R.layout.activity_live);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every return to the foreground, so the WiFi warning can appear each time.
        checkNetworkStatus();
    }

    /**
     * On restart the shared camera helper's parameters are reset before the screen returns.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        //更新摄像头参数
        CameraHelper.getInstance().resetCamera();
    }

    @Override
    protected void onPermissionGranted() {
        // Presenter initialisation waits until permissions are granted.
        mPresenter.init();
    }

    /**
     * 检测网络状态
     */
    private void checkNetworkStatus() {
        // On WiFi nothing happens; otherwise a LEVEL_0 data-usage notice is shown, and the screen
        // carries on.
        if (NetworkUtil.WifiConnected(context)) return;
        onError(ErrorLevel.LEVEL_0, "直播流量耗费较多,建议连接WiFi后使用");
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pausing is unconditional, but onResume resumes only while isPushing() is true, so a
        // session that has not started is not started by coming back.
        mPresenter.pauseLive();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPresenter.isPushing())
            mPresenter.resumeLive();
    }

    @Override
    protected void onDestroy() {
        // Popups and the user manager window are closed before the presenter releases the push
        // setup.
        super.onDestroy();
        //销毁在线弹窗
        if (mUserManagerView != null) {
            mUserManagerView.close();
        }
        //销毁评论板评论图片弹窗
        if (mCommentBoardBigImgWindow != null && mCommentBoardBigImgWindow.isShowing()) {
            mCommentBoardBigImgWindow.dismiss();
        }
        //销毁评论板弹窗
        if (mLiveCommentBoardWindow != null && mLiveCommentBoardWindow.isShowing()) {
            mLiveCommentBoardWindow.dismiss();
        }
        //取消字体弹窗
        DialogUtils.dismissFontSettingDialog();
        //销毁推流相关配置
        mPresenter.release();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and routed to finishActivity, which asks for confirmation instead of
        // closing the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void initData() {
        // Pushes the back button below the status bar; the height is added to the existing top
        // margin, so running this twice would double the offset.
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) mBack.getLayoutParams();
        mlp.topMargin += SatusBarUtil.getStatusBarHeight(activity);
        mBack.setLayoutParams(mlp);
        //视频初始化配置
        initLiveConfig();
        //评论布局管理器配置
        ((BaseLinearLayoutManager) mRvCommentList.getLayoutManager()).setStackFromEnd(true);
        ((BaseLinearLayoutManager) mRvCommentList.getLayoutManager()).setReverseLayout(true);
        //评论列表适配器初始化
        mCommentLiveAdapter = new CommentLiveAdapter(context, mPresenter.mCommentList);
        // The adapter shares the presenter's comment list, so onUpdateComment only has to ask it
        // to redraw.
        mRvCommentList.setAdapter(mCommentLiveAdapter);
    }

    @Override
    public void setListener() {
        // The tick listener increments duration and shows it through DateUtils.formatMiss. The
        // chronometer ticks about once per second, and since duration is never reset here,
        // stopping and restarting continues the previous count.
        super.setListener();
        //分享
        mClShareNoStart.setOnClickListener(v -> mPresenter.showShareDialog());
        //分享
        mIvBottomShare.setOnClickListener(v -> mPresenter.showShareDialog());
        //切换摄像头
        mTvSwitchCameraNoStart.setOnClickListener(v -> mPresenter.switchCamera());
        //点击推流
        mTvStartLive.setOnClickListener(v -> mPresenter.startLive());
        //在线人数选择
        mTvOnlineNumber.setOnClickListener(v -> mUserManagerView.showUserManagerWindow());
        //计时器
        mChrLiveDuration.setOnChronometerTickListener(chronometer
                -> chronometer.setText(DateUtils.formatMiss(++duration)));
        //评论列表触摸事件传给视频View
        mRvCommentList.setOnTouchListener((v, event) -> {
            // Touches on the comment list are copied to the video layer first; returning false
            // lets the list still scroll, so pinch and tap also work over the comments.
            mNYVideoView.dispatchTouchEvent(event);
            return false;
        });
        //美颜滤镜
        mTvBeautyNoStart.setOnClickListener(v -> mPresenter.showBeautyDialog());
        //结束直播
        mIvLivePower.setOnClickListener(v -> mPresenter.showStopLiveDialog());
        //点击继续直播
        mTvResumeLive.setOnClickListener(v -> mPresenter.resumeLive());
        //查看直播更多功能
        mIvMoreFun.setOnClickListener(v -> mPresenter.showMoreFunDialog());
        //视频触摸事件
        mNYVideoView.setOnVideoTouchListener(new OnVideoTouchListener() {
            //缩放
            @Override
            public boolean onScale(boolean isZoomIn) {
                // Only the pinch direction is passed on; the presenter works out the zoom step.
                mPresenter.updateCameraZoomLevel(isZoomIn);
                return false;
            }

            @Override
            public boolean onUp(MotionEvent e) {
                return super.onUp(e);
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // The raw tap event goes to the presenter, which decides where to focus.
                mPresenter.cameraFocus(e);
                return super.onSingleTapUp(e);
            }

            @Override
            public boolean onDoubleDown(MotionEvent e) {
                // A second finger hides the comments; onAllUp shows them again if the flag is
                // still true, so the hiding lasts only while fingers are down.
                hideChatComment();
                return super.onDoubleDown(e);
            }

            @Override
            public void onAllUp(MotionEvent event) {
                super.onAllUp(event);
                // The flag is set only by the horizontal swipes below, so a swipe right keeps
                // comments hidden after fingers lift.
                if (mPresenter.isShowChatComment) {
                    showChatComment();
                }
            }

            @Override
            public boolean singleFingerSlipRight(float dX) {
                //右滑隐藏聊天评论
                mPresenter.isShowChatComment = false;
                // Clearing the flag first stops onAllUp from showing the list again when the swipe
                // ends.
                hideChatComment();
                return super.singleFingerSlipRight(dX);
            }

            @Override
            public boolean singleFingerSlipLeft(float dX) {
                //左滑显示聊天评论
                mPresenter.isShowChatComment = true;
                showChatComment();
                return super.singleFingerSlipLeft(dX);
            }
        });
    }

    /**
     * 直播开始推流前的配置
     */
    private void initLiveConfig() {
        // mNYVideoView first exists here, and setListener uses it, so this setup has to come
        // before the listeners are attached.
        mNYVideoView = new NYVideoView(context);
        mTxCloudVideoView.addVideoView(mNYVideoView);
        //初始化推流配置
        mPresenter.initPushConfig(mTxCloudVideoView);
        //初始化相关要使用的参数
        mPresenter.initLivePushConfig(getIntent());
        //初始化用户操作弹窗
        mUserManagerView = new UserManagerView(context, mPresenter.mRoomId, false, false);
        // Built after the intent has gone to the presenter, so it reads mRoomId as set at that
        // point; the two false flags are passed through unchanged.
        mUserManagerView.setMainHandler(mMainHandler);
    }

    @Override
    public void onUpdateOnlineNum(String onlineNum) {
        try {
            // runOnUiThread lets the presenter call this from any thread; on the UI thread it runs
            // at once. The null check covers calls arriving before views are bound.
            runOnUiThread(() -> {
                if (mTvOnlineNumber != null) mTvOnlineNumber.setText(onlineNum);
            });
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    @Override
    public void onUpdateComment() {
        try {
            // The redraw runs on the UI thread because the shared comment list feeds the adapter.
            runOnUiThread(() -> mCommentLiveAdapter.updateData());
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    @Override
    public void onTogglePushStatus(boolean isPushStatus) {
        // Pausing also sets the speed label to "0kbps", since no further speed updates are
        // expected while stopped.
        if (isPushStatus)
            mChrLiveDuration.start();
        else {
            mChrLiveDuration.stop();
            onUpdateNetSpeed("0kbps");
        }
        mTvResumeLive.setVisibility(isPushStatus ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onStartPush() {
        // Swaps the pre-stream controls for the streaming controls, checks the push-status box and
        // starts the duration counter.
        hideStartLiveBeforeAboutView();
        showStartLiveAfterAboutView();
    }

    //隐藏推流前相关View
    private void hideStartLiveBeforeAboutView() {
        mClShareNoStart.setVisibility(View.INVISIBLE);
        mClStartLive.setVisibility(View.GONE);
    }

    //显示推流后相关View
    private void showStartLiveAfterAboutView() {
        mLlNetSpeed.setVisibility(View.VISIBLE);
        mRvCommentList.setVisibility(View.VISIBLE);
        mIvLivePower.setVisibility(View.VISIBLE);
        mLlBottom.setVisibility(View.VISIBLE);
        mTvOnlineNumber.setVisibility(View.VISIBLE);
        mCbPushStatus.setChecked(true);
        mChrLiveDuration.start();
    }

    @Override
    public void onStopPush() {
        try {
            // Only the timer stops here; the streaming controls stay visible.
            mChrLiveDuration.stop();
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    @Override
    public void onUpdateUserList(List<OnlineUserInfoBaseBean> userList, int cursor) {
        try {
            // If the online-user fragment does not exist yet, the list is dropped; it is fetched
            // again inside the posted block.
            if (mUserManagerView != null && mUserManagerView.getUserOnlineFragment() != null) {
                runOnUiThread(() -> mUserManagerView.getUserOnlineFragment().dealOnlineUserList(userList, cursor));
            }
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    @Override
    public void onUpdateNetSpeed(String speedDesc) {
        try {
            runOnUiThread(() -> mTvNetSpeed.setText(speedDesc));
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    @Override
    public void onShowOrHideChatComment() {
        // Toggles by current visibility and leaves isShowChatComment unchanged, so the next
        // onAllUp can still show the list again.
        if (mRvCommentList.getVisibility() == View.VISIBLE) {
            hideChatComment();
        } else {
            showChatComment();
        }
    }

    @Override
    public void onShowExposure(int toX, int toY) {
        // Created once and added to the focus container; slider progress goes straight to the
        // presenter's changeExposure.
        if (mExposureFocusView == null) {
            mExposureFocusView = new ExposureFocusView(context);
            mExposureFocusView.setOnChangeExposureCallback(progress -> mPresenter.changeExposure(progress));
            mClFocus.addView(mExposureFocusView);
        }
        mExposureFocusView.showView(toX, toY);
    }

    private void hideChatComment() {
        mRvCommentList.setVisibility(View.INVISIBLE);
    }

    private void showChatComment() {
        mRvCommentList.setVisibility(View.VISIBLE);
    }

    /**
     * 退出直播间
     */
    @Override
    public void finishActivity() {
        // Does not finish the activity; it opens the presenter's exit dialog, and the actual
        // finish happens elsewhere.
        mPresenter.showExitLiveDialog();
    }

    @Override
    public void onShowFocusView(int toX, int toY) {
        // Same lazy pattern as the exposure view: built and added on first use, then only moved.
        if (mFocusView == null) {
            mFocusView = new FocusView(context);
            mClFocus.addView(mFocusView);
        }
        mFocusView.showView(toX, toY);
    }

    @Override
    public void onExitLive() {
        //关闭马甲消息页面
        AppManager.finishActivity(VestMsgActivity.class);
        // Closes the vest message screen, reports the push failure, then finishes this screen.
        onError(ErrorLevel.LEVEL_0, "推流失败，请重新推流");
        finish();
    }

    @Override
    public void onInitLivePushConfig(V2TXLiveDef.V2TXLiveVideoEncoderParam param) {
    }

    @Override
    public void onShowFontSettingDialog() {
        // The 300 ms delay gives the dialog's change time to apply before the comment adapter
        // reloads its font settings.
        DialogUtils.showFontSettingDialog(context, (d) -> mMainHandler.postDelayed(() -> {
            mCommentLiveAdapter.updateFontSetting();
        }, 300));
    }

    @SuppressLint("InflateParams")
    public void showLiveCommentBoardWindow() {
        // The popup and its list are built only on the first call, full width and half the screen
        // height. Every call resets the page index and reschedules the refresh 300 ms later,
        // cancelling any pending one, so rapid calls end in a single load.
        if (mLiveCommentBoardWindow == null) {
            mLiveCommentBoardView = LayoutInflater.from(context).inflate(R.layout.layout_live_comment_board, null);
            mLiveCommentBoardWindow = new PopupWindow(mLiveCommentBoardView, width, height / 2);
            mLiveCommentBoardWindow.setAnimationStyle(R.style.anim_tran_from_bottom);
            mLiveCommentBoardWindow.setOutsideTouchable(true);
            mLiveCommentBoardWindow.setTouchable(true);
            // A non-null background is what lets outside touches dismiss a PopupWindow on older
            // platform versions.
            mLiveCommentBoardWindow.setBackgroundDrawable(new BitmapDrawable());
            initCommentBoardViewAndData();
        }

        mLiveCommentBoardPageIndex = 0;
        mMainHandler.removeCallbacks(refreshCommentBoardDataRunnable);
        mMainHandler.postDelayed(refreshCommentBoardDataRunnable, 300);

        if (!mLiveCommentBoardWindow.isShowing())
            mLiveCommentBoardWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    private void initCommentBoardViewAndData() {
        mSrlLiveCommentBoardRefresh = mLiveCommentBoardView.findViewById(R.id.srl_live_comment_board_refresh);
        mIvLiveCommentBoardIsNull = mLiveCommentBoardView.findViewById(R.id.iv_layout_live_comment_board_is_null);
        mTvLiveCommentBoardLoadMore = mLiveCommentBoardView.findViewById(R.id.tv_live_comment_board_load_time);
        mLlRefreshView = mLiveCommentBoardView.findViewById(R.id.ll_refresh_view);
        // The refresh layout's own load-more is off because paging is driven by the list's scroll
        // listener.
        mSrlLiveCommentBoardRefresh.setEnableLoadMore(false);
        //手动刷新
        mLiveCommentBoardView.findViewById(R.id.iv_live_comment_board_refresh).setOnClickListener(v -> {
            // Manual refresh shows the indicator, ends any running pull refresh and uses
            // reflection to call RecyclerView's private cancelScroll to stop a fling. If that call
            // fails, the stack trace is printed and the refresh still goes ahead through the same
            // debounced runnable.
            mLlRefreshView.setVisibility(View.VISIBLE);
            try {
                mSrlLiveCommentBoardRefresh.finishRefresh(100);
                Method method = RecyclerView.class.getDeclaredMethod("cancelScroll");
                method.setAccessible(true);
                method.invoke(mRvLiveCommentBoardList);
            } catch (Exception e) {
                e.printStackTrace();
            }
            v.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_scale_alpha_in));
            mMainHandler.removeCallbacks(refreshCommentBoardDataRunnable);
            mMainHandler.postDelayed(refreshCommentBoardDataRunnable, 300);
        });
        //打开关闭评论列表
        mLiveCommentBoardView.findViewById(R.id.cb_live_comment_board_open).setOnClickListener(v -> {
            CheckBox cbOpen = (CheckBox) v;
            // Unchecked collapses to half height: the window is re-shown without animation so it
            // doesn't slide in again, and the slide style is restored 500 ms later. Checked grows
            // it to four fifths; with height 2000 that is 1600 instead of 1000.
            if (!cbOpen.isChecked()) {
                mLiveCommentBoardWindow.dismiss();
                mLiveCommentBoardWindow.setAnimationStyle(-1);
                mLiveCommentBoardWindow.setHeight(height / 2);
                mLiveCommentBoardWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                mMainHandler.postDelayed(() -> {
                    mLiveCommentBoardWindow.setAnimationStyle(R.style.anim_tran_from_bottom);
                    mLiveCommentBoardWindow.update();
                }, 500);
            } else {
                mLiveCommentBoardWindow.update(width, height * 4 / 5);
            }

        });

        mLiveCommentBoardAdapter = new LiveCommentBoardAdapter(context);
        mLiveCommentBoardAdapter.setData(mCommentBoardData);
        mRvLiveCommentBoardList = mLiveCommentBoardView.findViewById(R.id.rv_live_comment_board_list);
        // Reverse layout is on for this list as well.
        BaseLinearLayoutManager linearLayoutManager = new BaseLinearLayoutManager(context, BaseLinearLayoutManager.VERTICAL, true);
        mRvLiveCommentBoardList.setLayoutManager(linearLayoutManager);
        RecyclerViewUtil.setShowAllData(mRvLiveCommentBoardList, true);
        mRvLiveCommentBoardList.setAdapter(mLiveCommentBoardAdapter);
        mRvLiveCommentBoardList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Paging check: visibleItemCount is the last visible position plus one. Refresh
                // being enabled marks that more pages may exist, because an empty reply turns it
                // off. The threshold is pageIndex * 25 - 24, so after page 1 it is 1 and after
                // page 2 it is 26: the next page is requested once an item from the newest page is
                // visible.
                int visibleItemCount =
                        ((BaseLinearLayoutManager) recyclerView.getLayoutManager())
                                .findLastVisibleItemPosition() + 1;
                if (mSrlLiveCommentBoardRefresh.isEnableRefresh()
                        && visibleItemCount >= mLiveCommentBoardPageIndex * 25 - 24) {
                    loadMoreCommentBoardData();
                }
            }
        });
        //评论板条目项点击
        mLiveCommentBoardAdapter.setOnCommentBoardItemClickListener(new OnCommentBoardItemClickListener() {
            @Override
            public void onImgClick(String imgUrl) {
                super.onImgClick(imgUrl);
                // Image taps in the board open the full-screen viewer with that URL.
                showBigImgView(imgUrl);
            }
        });
    }

    /**
     * Resets paging state and the update-time label, then requests page 1; used both when the
     * board opens and on manual refresh.
     */
    private final Runnable refreshCommentBoardDataRunnable = () -> {
        initLiveCommentBoardAdapter();
        loadMoreCommentBoardData();
    };

    private void initLiveCommentBoardAdapter() {
        mLlRefreshView.setVisibility(View.VISIBLE);
        // Re-enables the more-pages marker that an earlier empty reply may have cleared.
        mSrlLiveCommentBoardRefresh.setEnableRefresh(true);
        mTvLiveCommentBoardLoadMore.setText(String.format("更新时间：%s"
                , DateUtils.getTimeByFormat(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")));
        mLiveCommentBoardPageIndex = 0;
    }

    private void showBigImgView(String imgUrl) {
        if (mCommentBoardBigImgWindow == null) {
            @SuppressLint("InflateParams") View imgView = LayoutInflater.from(context).inflate(R.layout.layout_show_big_image, null);
            mPvCommentBoardBigImg = imgView.findViewById(R.id.pv_big_img);
            // Tapping the picture itself closes the viewer.
            mPvCommentBoardBigImg.setOnClickListener(v -> mCommentBoardBigImgWindow.dismiss());
            mCommentBoardBigImgWindow = new PopupWindow(imgView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            mCommentBoardBigImgWindow.setAnimationStyle(R.style.anim_scale_alpha);
            mCommentBoardBigImgWindow.setOutsideTouchable(true);
            mCommentBoardBigImgWindow.setTouchable(true);
            mCommentBoardBigImgWindow.setBackgroundDrawable(new BitmapDrawable());
            // Clipping is off so the popup may extend past the screen bounds.
            mCommentBoardBigImgWindow.setClippingEnabled(false);
        }
        // Glide loads the URL into the reused PhotoView and shows the failure image if loading
        // fails.
        Glide
                .with(context)
                .load(imgUrl)
                .error(R.mipmap.ic_load_failed_1x1)
                .into(mPvCommentBoardBigImg);
        if (!mCommentBoardBigImgWindow.isShowing())
            mCommentBoardBigImgWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    private void loadMoreCommentBoardData() {
        // The page index goes up before the request is sent. An empty reply or a failed request
        // lowers it again, so the next attempt asks for the same page.
        mLiveCommentBoardPageIndex++;
        // Asks for the room's comment board at the current page index; the trailing 1 is passed as
        // is.
        NetHelper
                .getInstance()
                .getLiveRoomService()
                .getCommentBoardData(mPresenter.mRoomId, mLiveCommentBoardPageIndex, 1)
                .enqueue(new NetCallback(this) {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        // Gson turns a JSON null body into null, which is handled with the empty
                        // case below.
                        List<CommentBoardItemBean> commentBoardItemBeans =
                                new Gson()
                                        .fromJson(
                                                result,
                                                new TypeToken<List<CommentBoardItemBean>>() {
                                                }.getType()
                                        );
                        // An empty reply on page 1 means the board has no content, so the empty
                        // image replaces the list. On any page it marks that there are no more
                        // pages for both the scroll check and the adapter footer.
                        if (commentBoardItemBeans == null || commentBoardItemBeans.isEmpty()) {
                            if (mLiveCommentBoardPageIndex == 1) {
                                mRvLiveCommentBoardList.setVisibility(View.GONE);
                                mIvLiveCommentBoardIsNull.setVisibility(View.VISIBLE);
                                mCommentBoardData.clear();
                            }
                            mLiveCommentBoardPageIndex--;
                            mSrlLiveCommentBoardRefresh.setEnableRefresh(false);
                            mLiveCommentBoardAdapter.setNoMore(true);
                        } else {
                            mIvLiveCommentBoardIsNull.setVisibility(View.GONE);
                            mRvLiveCommentBoardList.setVisibility(View.VISIBLE);
                            // Page 1 clears before appending, so a refresh replaces old entries
                            // instead of adding duplicates.
                            if (mLiveCommentBoardPageIndex == 1) {
                                mCommentBoardData.clear();
                            }
                            mCommentBoardData.addAll(commentBoardItemBeans);
                            mLiveCommentBoardAdapter.setNoMore(false);
                        }
                        finishLiveCommentBoardRefresh();
                        // After a first-page load the list jumps back to position 0, delayed 200
                        // ms so the new items are laid out first.
                        if (mLiveCommentBoardPageIndex == 1) {
                            mMainHandler.postDelayed(() -> mRvLiveCommentBoardList.scrollToPosition(0), 200);
                        }
                    }

                    @Override
                    public void onError(ErrorLevel errorLevel, String desc) {
                        super.onError(errorLevel, desc);
                        mLiveCommentBoardPageIndex--;
                        // The indicator is hidden on failure too, so it never stays spinning.
                        finishLiveCommentBoardRefresh();
                    }
                });
    }

    private void finishLiveCommentBoardRefresh() {
        // Both the indicator and the pull refresh finish 300 ms later, keeping their animations in
        // step.
        mMainHandler.postDelayed(() -> mLlRefreshView.setVisibility(View.GONE), 300);
        mSrlLiveCommentBoardRefresh.finishRefresh(300);
    }
}
