/*
 * Common base for the user-management pages: it holds the state that subclasses fill in (context,
 * hosting LiveActivity, screen width, the shared UserManagerView, room id, connection flag) and
 * supplies one reusable confirmation dialog. showHintDialog builds the dialog once and refreshes
 * its text on every call. It neither shows the dialog nor wires the confirm button; subclasses do
 * both after calling it. refresh is abstract, while onMarkTags and dealOnlineUserList do nothing
 * here, so each page overrides only what it uses.
 */
package com.norterio.hwlg.modules.live.modules.user_manager.fragment;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.norterio.hwlg.R;
import com.norterio.hwlg.common.bean.OnlineUserInfoBaseBean;
import com.norterio.hwlg.common.bean.UserTagBean;
import com.norterio.hwlg.common.utils.UIUtil;
import com.norterio.hwlg.modules.live.modules.user_manager.bean.DefaultUserInfoBean;
import com.norterio.hwlg.modules.live.modules.user_manager.widget.UserManagerView;
import com.norterio.hwlg.modules.live.view.LiveActivity;

import java.util.List;

/**
 * @Description：用户管理四个界面共同的接口，一个抽象类
 */
public abstract class UserBaseFragment<T> extends Fragment {
    /******************************** 变量 *****************************************/
    // 是否是横屏
    protected boolean isLand;
    // 上下文
    protected Context context;
    // 当前显示的Activity
    protected LiveActivity mActivity;
    // 软件屏幕像素宽
    protected int width;
    // 用户管理弹出层View
    protected UserManagerView mUserManagerView;
    /**
     * Set by the subclass constructor and passed on, for example to the user list adapter.
     */
    protected boolean isConn;
    // 房间号
    protected String roomId;
    // 提醒弹框
    protected Dialog mHintDialog;

    /**
     * 构造函数
     */
    public UserBaseFragment(boolean isLand) {
        this.isLand = isLand;
    }

    /**
     * 刷新数据
     */
    public abstract void refresh();

    /**
     * 显示提醒对话框
     */
    protected void showHintDialog(String type, T t, boolean isCancel) {
        // 如果对话框为空
        if (mHintDialog == null) {
            // 初始化对话框
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_user_oper_hint, null);
            mHintDialog = new Dialog(context, R.style.BottomDialog);
            mHintDialog.setContentView(view);
            // The view is inflated without a parent, so it has layout params only after
            // setContentView has attached it. The width is then fixed at 290dp in landscape; in
            // portrait it is the screen width less 40dp on each side, e.g. 1080px at a 3x density
            // gives 1080 - 120*2 = 840px.
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // 设置宽度
            layoutParams.width = isLand ? UIUtil.dp2px(290) : width - UIUtil.dp2px(40) * 2;
            view.setLayoutParams(layoutParams);
            // 取消按钮绑定点击事件
            view.findViewById(R.id.tv_cancel).setOnClickListener(v -> mHintDialog.dismiss());
            mHintDialog.getWindow().setGravity(Gravity.CENTER);
            mHintDialog.setCanceledOnTouchOutside(true);
            mHintDialog.getWindow().setWindowAnimations(R.style.anim_scale_alpha);
        }
        // 设置内容
        TextView mTvContent = mHintDialog.findViewById(R.id.tv_content);
        // The text is set on every call, so the single cached dialog always shows the action asked
        // for last; Html.fromHtml turns the font tag into the highlighted word.
        mTvContent.setText(Html.fromHtml(getContentStr(type, isCancel)));
    }

    /**
     * 获取文本
     */
    private String getContentStr(String type, boolean isCancel) {
        // 设置内容
        String text = "确认<font color='#4180F2'>%s</font>此用户?";
        // Cancelling uses a different sentence with the same %s slot, so the switch below fills
        // either template.
        if (isCancel) {
            text = "确认取消此用户<font color='#4180F2'>%s</font>状态?";
        }
        // Only shut_up, forbid and shield fill the slot; any other type returns the template with
        // %s still in it.
        switch (type) {
            case "shut_up":
                text = String.format(text, "禁言");
                break;
            case "forbid":
                text = String.format(text, "拉黑");
                break;
            case "shield":
                text = String.format(text, "屏蔽");
                break;
        }
        return text;
    }

    /**
     * 标记标签
     *
     * @param bean
     * @param wusId
     * @param list
     */
    public void onMarkTags(DefaultUserInfoBean bean, String wusId, List<UserTagBean> list) {
    }


    /**
     * 处理直播间在线用户列表数据
     */
    public void dealOnlineUserList(List<OnlineUserInfoBaseBean> mListData, int cursor) {
    }
}
