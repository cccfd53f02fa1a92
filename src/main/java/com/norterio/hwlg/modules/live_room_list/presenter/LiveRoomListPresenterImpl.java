/*
 * Presenter for the live room list. It opens the create, edit and live screens; only authStatus 1
 * may create or go live. It also runs a paged assistant dialog for one room at a time.
 * showAssistantList stores the room, refreshAssistantData resets the page, loadMoreAssistantData
 * requests the next page, and showAssistantListDialog builds the dialog once and merges each
 * answer into mAssistantList. Deleting and inviting use the stored room. Inviting fetches a link,
 * renders it as a QR code off the main thread, and offers saving that image or sharing the link to
 * WeChat.
 */
package com.norterio.hwlg.modules.live_room_list.presenter;

import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norterio.hwlg.R;
import com.norterio.hwlg.app.App;
import com.norterio.hwlg.base.mvp.BasePresenter;
import com.norterio.hwlg.common.bean.LiveRoomInfoBean;
import com.norterio.hwlg.common.enums.ErrorLevel;
import com.norterio.hwlg.common.listeners.IOnHintDialogClickListener;
import com.norterio.hwlg.common.utils.BitmapEditorUtil;
import com.norterio.hwlg.common.utils.DialogUtils;
import com.norterio.hwlg.common.utils.ImageUtils;
import com.norterio.hwlg.common.utils.QRImageUtils;
import com.norterio.hwlg.common.utils.SharedPreferencesUtil;
import com.norterio.hwlg.common.utils.UIUtil;
import com.norterio.hwlg.common.widget.RefreshListView;
import com.norterio.hwlg.modules.create_or_edit_live.modules.create.view.CreateLiveActivity;
import com.norterio.hwlg.modules.create_or_edit_live.modules.edit.view.EditLiveActivity;
import com.norterio.hwlg.modules.live.view.LiveActivity;
import com.norterio.hwlg.modules.live_room_list.adapter.AssistantListAdapter;
import com.norterio.hwlg.modules.live_room_list.bean.AssistantInfoBean;
import com.norterio.hwlg.modules.live_room_list.bean.AssistantItemInfoBean;
import com.norterio.hwlg.modules.live_room_list.listeners.IAssistantItemClickListener;
import com.norterio.hwlg.modules.live_room_list.listeners.OnInviteAssistantClickListener;
import com.norterio.hwlg.modules.live_room_list.model.ILiveRoomListModel;
import com.norterio.hwlg.modules.live_room_list.model.LiveRoomListModelImpl;
import com.norterio.hwlg.modules.live_room_list.view.ILiveRoomListView;
import com.norterio.hwlg.net.Urls;
import com.norterio.hwlg.net.callback.NetCallback;
import com.norterio.hwlg.wxapi.WXUtils;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 管理助理
 * 编辑直播间
 * 开始直播
 */
public class LiveRoomListPresenterImpl extends BasePresenter<ILiveRoomListView> {
	/**
	 * One presenter serves all rooms. mAssistantRoomId is the room whose assistants are shown.
	 * mAssistantListIndex is the last page requested, counted from 1. A value of 0 means nothing
	 * is loaded yet. mAssistantRequest counts the page requests; only the latest one's answer is
	 * used.
	 */
	private ILiveRoomListModel mModel = new LiveRoomListModelImpl();
	private AssistantListAdapter mAssistantListAdapter;
	private Dialog mAssistantListDialog;
	private RefreshListView mRlvAssistantList;
	private String mAssistantRoomId;
	private int mAssistantListIndex = 0;
	private int mAssistantRequest = 0;
	private List<AssistantItemInfoBean> mAssistantList = new ArrayList<>();

	public LiveRoomListPresenterImpl(ILiveRoomListView view) {
		super(view);
	}

	/**
	 * 显示出编辑直播间界面
	 */
	public void showEditLiveView(LiveRoomInfoBean bean) {
		// The edit screen is started for a result with request code 4097, and it receives what
		// bean.copy() returns under the key "live_room_info".
		Bundle bundle = new Bundle();
		bundle.putSerializable("live_room_info", bean.copy());
		enterActivity(EditLiveActivity.class, bundle, 4097);
	}

	/**
	 * 开始直播
	 */
	public void startLive(LiveRoomInfoBean bean) {
		// The push URL is fetched only when the bean has none. The parsed "push_url" is stored on
		// the bean, so a later start with the same bean skips the request.
		if (TextUtils.isEmpty(bean.getPushUrl())) {
			mModel.getLivePushUrl(bean.getRoomId())
					.enqueue(new NetCallback(mView) {
						@Override
						public void onSuccess(String result) {
							super.onSuccess(result);
							Map<String, Object> map = new Gson().fromJson(result, Map.class);
							bean.setPushUrl(String.valueOf(map.get("push_url")));
							enterPushActivity(bean);
						}
					});
		} else {
			enterPushActivity(bean);
		}
	}

	public void enterPushActivity(LiveRoomInfoBean bean) {
		// Only authStatus 1 opens the live screen, which gets just the room id; any other value
		// shows the no-auth dialog instead.
		if (App.authStatus == 1) {
			Bundle bundle = new Bundle();
			bundle.putString("roomId", bean.getRoomId());
			enterActivity(LiveActivity.class, bundle);
		} else {
			DialogUtils.showNoAuthDialog(context);
		}
	}

	public void createLive() {
		if (App.authStatus == 1) {
			// Request code 4097 is used, as for editing, and the activity reloads both tabs when
			// result code 4097 comes back.
			enterActivity(CreateLiveActivity.class, new Bundle(), 4097);
		} else {
			DialogUtils.showNoAuthDialog(context);
		}
	}

	/**
	 * 显示出助理列表
	 */
	public void showAssistantList(LiveRoomInfoBean bean) {
		// The room id stays set until the next call, and page loads, deletes and invites all use
		// it.
		mAssistantRoomId = bean.getRoomId();
		refreshAssistantData();
	}

	private void refreshAssistantData() {
		// Resetting to 0 makes the next request ask for page 1. Page 1 is what tells
		// showAssistantListDialog to drop the old entries.
		mAssistantListIndex = 0;
		loadMoreAssistantData();
	}

	private void loadMoreAssistantData() {
		// The page number is raised before the request. If the page comes back empty,
		// showAssistantListDialog lowers it again; a failed request lowers it too. An answer
		// overtaken by a refresh or another room's list is dropped.
		++mAssistantListIndex;
		int request = ++mAssistantRequest;
		mModel.getAssistantList(mAssistantRoomId, mAssistantListIndex)
				.enqueue(new NetCallback(mView) {
					@Override
					public void onSuccess(String result) {
						super.onSuccess(result);
						// For example, if a refresh starts while page 3 is pending, the counter
						// moves from 5 to 6, and the page-3 answer, still holding 5, returns here.
						if (request != mAssistantRequest) return;
						AssistantInfoBean bean = new Gson().fromJson(result, AssistantInfoBean.class);
						showAssistantListDialog(bean);
					}

					@Override
					public void onError(ErrorLevel errorLevel, String message) {
						super.onError(errorLevel, message);
						if (request != mAssistantRequest) return;
						--mAssistantListIndex;
						// The list view exists only after a first successful answer has built the
						// dialog, so the spinner is stopped only when it is there.
						if (mRlvAssistantList != null) mRlvAssistantList.finishRefresh();
					}
				});
	}

	private void showAssistantListDialog(AssistantInfoBean bean) {
		// The dialog, adapter and list view are built on the first answer and reused for every
		// later page and every room. The adapter is handed mAssistantList as its data.
		if (mAssistantListDialog == null) {
			mAssistantListAdapter = new AssistantListAdapter(context);
			mAssistantListAdapter.setData(mAssistantList);
			mAssistantListDialog = DialogUtils.getAssistantListDialog(context, mAssistantListAdapter, new IAssistantItemClickListener() {
				@Override
				public void onDeleteAssistant(AssistantItemInfoBean bean) {
					deleteAssistant(bean);
				}

				@Override
				public void onDismiss(Dialog dialog) {

				}

				@Override
				public void onRefreshData() {
					refreshAssistantData();
				}

				@Override
				public void onLoadMore() {
					loadMoreAssistantData();
				}

				@Override
				public void onInviteAssistant() {
					inviteAssistant();
				}
			});
			mRlvAssistantList = mAssistantListDialog.findViewById(R.id.rlv_assistant_list);
		}
		// Page 1 means a fresh load, so entries left from an earlier load or another room are
		// cleared before the new page is applied.
		if (mAssistantListIndex == 1) {
			mAssistantList.clear();
		}
		// For example, an empty page 1 shows the empty state and takes the index back to 0. An
		// empty page 3 shows "没有更多数据了", turns load-more off, stops the spinner and takes the index
		// back to 2.
		if (bean.getAssistantList() == null || bean.getAssistantList().isEmpty()) {
			if (mAssistantListIndex == 1) {
				mRlvAssistantList.setIsNull(true);
			} else {
				mView.onError(ErrorLevel.LEVEL_0, "没有更多数据了");
				mRlvAssistantList.setEnableLoadMore(false);
				mRlvAssistantList.finishRefresh();
			}
			--mAssistantListIndex;
		} else {
			mRlvAssistantList.setIsNull(false);
			mAssistantList.addAll(bean.getAssistantList());
			mAssistantListAdapter.updateData();
		}
		// Later pages and refreshes reach this point with the dialog already open, so show is
		// called only when it is hidden.
		if (!mAssistantListDialog.isShowing()) {
			mAssistantListDialog.show();
		}
	}

	private void deleteAssistant(AssistantItemInfoBean bean) {
		// Nothing is sent until the user confirms with "删除"; that button triggers onEnter, which
		// closes the hint dialog first.
		DialogUtils.getHintDialog(context, "提示", "确定要删除此助理?", "取消", "删除", new IOnHintDialogClickListener() {
			@Override
			public void onEnter(Dialog builder) {
				builder.dismiss();
				mModel.deleteAssistant(mAssistantRoomId, bean.getAssistantId())
						.enqueue(new NetCallback(mView) {
							@Override
							public void onSuccess(String result) {
								super.onSuccess(result);
								// On success the item is removed through the adapter. The empty
								// state is then taken from mAssistantList.
								mAssistantListAdapter.deleteItemData(bean);
								mRlvAssistantList.setIsNull(mAssistantList.isEmpty());
								mView.onError(ErrorLevel.LEVEL_0, "删除成功");
							}
						});
			}
		}).show();
	}

	private void inviteAssistant() {
		mModel.inviteAssistant(mAssistantRoomId)
				.enqueue(new NetCallback(mView) {
					@Override
					public void onSuccess(String result) {
						super.onSuccess(result);
						Map<String, String> map = new Gson().fromJson(result, new TypeToken<Map<String, String>>() {}.getType());
						// The invite link is CONSOLE_HOST_URL followed by the "url" value from the
						// response. The same link goes into the QR code and the share.
						String url = String.format(Urls.CONSOLE_HOST_URL + "%s", map.get("url"));
						// The QR code is 200dp square with the app logo. It is built and turned
						// into bytes on the io scheduler, and the dialog is created on the main
						// thread. Failures are only logged.
						Observable.create((ObservableOnSubscribe<byte[]>) e
								-> e.onNext(ImageUtils.getBitMBitmapBytes(QRImageUtils.createQRImage(url, UIUtil.dp2px(200.0F), UIUtil.dp2px(200.0F), BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_app_logo)))))
								.observeOn(AndroidSchedulers.mainThread())
								.subscribeOn(Schedulers.io())
								.subscribe(bs -> {
									// Saving stores the QR bytes the dialog passes back. Sharing
									// sends the invite link itself, not the image.
									Dialog dialog = DialogUtils.getInviteAssistantDialog(context, bs, new OnInviteAssistantClickListener() {
										@Override
										public void onSaveQrCodeToLocal(byte[] bs) {
											saveInviteAssistantQrCodeToLocal(bs);
										}

										@Override
										public void onShareToWx() {
											shareInviteAssistantQrCodeToWx(url);
										}
									});
									if (!dialog.isShowing()) {
										dialog.show();
									}
								}, e -> Logger.e(e, "生成二维码"));
					}
				});
	}

	/**
	 * The user's avatar, read from the URL saved under "headimgurl", is fetched and reduced with
	 * limitSize(32). It is then sent as the thumbnail of a link message to a WeChat chat, with
	 * fixed title and text.
	 */
	private void shareInviteAssistantQrCodeToWx(String url) {
		Observable.create(new ObservableOnSubscribe<byte[]>() {
			@Override
			public void subscribe(ObservableEmitter<byte[]> e) throws Exception {
				byte[] bs = ImageUtils.getBitMBitmapBytesByUrl(SharedPreferencesUtil.getSharePreStr("headimgurl"));
				BitmapEditorUtil.init().from(bs)
						.async()
						.limitSize(32)
						.asByteArray(new BitmapEditorUtil.BitmapEditorListener() {
							@Override
							public void onEditorEnd(byte[] summary, long filesize) {
								super.onEditorEnd(summary, filesize);
								// The reduced bytes arrive through the editor's listener, so they
								// are emitted from onEditorEnd rather than returned from
								// subscribe.
								e.onNext(summary);
							}
						});
			}
		}).observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.io())
				.subscribe(bs -> WXUtils.sendWebpageObject(SendMessageToWX.Req.WXSceneSession, url, "邀请函", "快来成为我的助理吧", bs)
				, e -> Logger.e(e, "邀请助理"));
	}

	private void saveInviteAssistantQrCodeToLocal(byte[] bs) {
		// Writing to the gallery runs on the io scheduler. Its boolean result is reported on the
		// main thread.
		Observable.create((ObservableOnSubscribe<Boolean>) e
				-> e.onNext(ImageUtils.saveNetImageToGallery(bs)))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.io())
				.subscribe(b -> {
					// Both outcomes go through onError at level 0, the same channel this class
					// uses for plain notices such as "删除成功". A thrown error is reported as "保存失败"
					// and logged as well.
					mView.onError(ErrorLevel.LEVEL_0, b ? "保存成功" : "保存失败");
				}, e -> {
					mView.onError(ErrorLevel.LEVEL_0, "保存失败");
					Logger.e(e, "保存二维码");
				});
	}
}
