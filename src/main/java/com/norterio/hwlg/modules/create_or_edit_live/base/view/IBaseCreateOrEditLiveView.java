package com.norterio.hwlg.modules.create_or_edit_live.base.view;

import com.norterio.hwlg.base.mvp.IMvpView;
import com.norterio.hwlg.modules.create_or_edit_live.base.bean.HighSettingBean;

import java.util.List;

/**
 * Callbacks the presenter uses to push room data, the time, saved settings and the low-delay state
 * into the create or edit screen.
 */
public interface IBaseCreateOrEditLiveView extends IMvpView {

	/**
	 * 更新开播时间
	 *
	 * @param startTime
	 */
	void onUpdateStartTime(String startTime);

	/**
	 * 更新本地保存的设置
	 *
	 * @param resolution
	 * @param fps
	 * @param exposure
	 * @param delay
	 */
	void onLoadLocalLiveConfig(int resolution, int fps, int exposure, int delay);

	/**
	 * 低延迟流量状态已更新
	 */
	void onUpdateDelay();

	/**
	 * 更新房间封面
	 *
	 * @param roomCoverUrl
	 */
	void onUpdateRoomCover(String roomCoverUrl);

	/**
	 * 更新房间名称
	 *
	 * @param roomName
	 */
	void onUpdateRoomName(String roomName);

	/**
	 * 更新高级设置列表
	 */
	void onUpdateHighSetting(List<HighSettingBean> highSettingBeanList);

}
