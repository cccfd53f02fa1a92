/*
 * Implements the live-room model. initLivePushConfig reads the room's saved config from the
 * GreenDao database, falling back to a built-in default JSON. It turns the config into encoder
 * parameters and, as a side effect, stores the exposure state that isExposure returns. The two
 * network methods just hand back Retrofit calls from NetHelper's live-room service.
 * doShareInfoData downloads a base image, an avatar and a QR code and paints them with text onto a
 * canvas laid out for a 750-pixel-wide design. It then returns the encoded bytes, which
 * saveImgToLocal can write to the gallery.
 */
package com.norterio.hwlg.modules.live.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.norterio.db.GreenDaoHelper;
import com.norterio.db.dao.LocalLiveRoomConfigBeanDao;
import com.norterio.hwlg.common.utils.ImageUtils;
import com.norterio.hwlg.modules.create_or_edit_live.base.bean.LocalLiveRoomConfig;
import com.norterio.hwlg.modules.create_or_edit_live.base.bean.LocalLiveRoomConfigBean;
import com.norterio.hwlg.modules.create_or_edit_live.base.enums.ExposureEnum;
import com.norterio.hwlg.modules.live.bean.LiveRoomShareInfoBean;
import com.norterio.hwlg.net.NetHelper;
import com.tencent.live2.V2TXLiveDef;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import retrofit2.Call;

public class LiveModelImpl implements ILiveModel {
    /**
     * Stays true until an initLivePushConfig subscription has loaded a config. After that it holds
     * the exposure state of the most recently loaded room. It is written inside that subscription
     * on an io thread.
     */
    private boolean isExposure = true;

    @Override
    public boolean isExposure() {
        return isExposure;
    }

    @Override
    public Observable<V2TXLiveDef.V2TXLiveVideoEncoderParam> initLivePushConfig(String strRoomId) {
        // The database query runs only on subscribe, on Schedulers.io, and the result arrives on
        // the main thread. A single config is emitted, with no onComplete call.
        return Observable.create((ObservableOnSubscribe<LocalLiveRoomConfig>) emitter -> {
            QueryBuilder<LocalLiveRoomConfigBean> beanQueryBuilder = GreenDaoHelper.getInstance().getDaoSession()
                    .getLocalLiveRoomConfigBeanDao().queryBuilder();
            WhereCondition roomIdCondition = LocalLiveRoomConfigBeanDao.Properties.RoomId.eq(strRoomId);
            // If several rows share the room ID, only the first one returned is used.
            List<LocalLiveRoomConfigBean> list = beanQueryBuilder.where(roomIdCondition).list();

            // Used when no row exists for the room. Gson maps each enum name onto the matching
            // field of LocalLiveRoomConfig.
            String strConfig = "{\"delay\":\"DELAY_DEFAULT\",\"exposure\":\"EXPOSURE_OPEN\",\"fps\":\"FPS_24\",\"resolution\":\"RESOLUTION_1080\"}";
            if (list != null && !list.isEmpty()) {
                LocalLiveRoomConfigBean bean = list.get(0);
                strConfig = bean.getConfig();
            }
            // Gson returns null for a null or empty stored string. In that case the no-argument
            // constructor supplies the config instead.
            LocalLiveRoomConfig config = new Gson().fromJson(strConfig, LocalLiveRoomConfig.class);
            if (config == null) {
                config = new LocalLiveRoomConfig();
            }
            // For example, a stored "exposure":"EXPOSURE_OPEN" makes isExposure true, and any
            // other value makes it false.
            isExposure = config.exposure == ExposureEnum.EXPOSURE_OPEN;
            emitter.onNext(config);
        }).map(LocalLiveRoomConfig::toV2TXLiveVideoEncoderParam)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Returns an unexecuted Call; the caller decides whether to run it synchronously or enqueue
     * it.
     */
    @Override
    public Call<ResponseBody> getPushUrl(String roomId) {
        return NetHelper.getInstance().getLiveRoomService().getLivePushUrl(roomId);
    }

    @Override
    public Call<ResponseBody> getInviteInfo(String roomId) {
        return NetHelper.getInstance().getLiveRoomService().getInviteInfo(roomId);
    }

    @Override
    public Observable<byte[]> doShareInfoData(LiveRoomShareInfoBean shareInfoBean, boolean isH5Select) {
        return Observable.create((ObservableOnSubscribe<byte[]>) emitter -> {
            // true selects the watch QR URL, false the wxa code URL. getInviteImg downloads
            // whichever is chosen.
            String qrImgStr = isH5Select ? shareInfoBean.getWatchQrUrl() : shareInfoBean.getWxaCodeUrl();
            emitter.onNext(getInviteImg(shareInfoBean, qrImgStr));
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * 直播分享信息
     *
     * @param shareInfoBean 分享信息
     * @param qrImgStr      链接
     */
    private byte[] getInviteImg(LiveRoomShareInfoBean shareInfoBean, String qrImgStr) {
        // Runs on the io thread, since it downloads three images and draws on a bitmap. Every
        // coordinate and size below is in pixels of the 750-wide layout.
        Bitmap netBitmap = ImageUtils.getBitMBitmapByUrl(shareInfoBean.getBaseImgUrl());
        Bitmap baseBg;
        Bitmap result;
        // The base image is scaled to width 750 with its aspect ratio kept. Multiplying before
        // dividing keeps integer precision: a 1080×1920 image becomes 750 × (1920×750/1080) =
        // 750×1333.
        if (netBitmap.getWidth() != 750) {
            baseBg = ImageUtils.resizeBitmap(netBitmap, 750, netBitmap.getHeight() * 750 / netBitmap.getWidth());
            result = Bitmap.createBitmap(baseBg.getWidth(), baseBg.getHeight(), Bitmap.Config.ARGB_8888);
        } else {
            baseBg = Bitmap.createBitmap(netBitmap);
            result = Bitmap.createBitmap(netBitmap.getWidth(), netBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        // Clears the new bitmap to transparent pixels before the base image is painted at the
        // origin.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        canvas.drawBitmap(baseBg, 0, 0, null);

        // 标题名称
        TextPaint titlePaint = new TextPaint();
        titlePaint.setTextSize(36);
        titlePaint.setColor(Color.parseColor("#191919"));
        titlePaint.setFakeBoldText(true);
        titlePaint.setAntiAlias(true);
        // 标题
        StaticLayout.Builder titleBuild = StaticLayout.Builder.obtain(shareInfoBean.getRoomName(), 0, shareInfoBean.getRoomName().length(), titlePaint, 610);
        titleBuild.setAlignment(Layout.Alignment.ALIGN_CENTER);
        titleBuild.setMaxLines(2);
        titleBuild.setEllipsize(TextUtils.TruncateAt.END);
        StaticLayout titleLayout = titleBuild.build();
        // save/translate/restore moves the origin for this layout only, so later draws keep
        // absolute coordinates.
        canvas.save();
        canvas.translate(70, 744);
        titleLayout.draw(canvas);
        canvas.restore();

        // 开播时间
        TextPaint timePaint = new TextPaint();
        timePaint.setTextSize(22);
        timePaint.setColor(Color.parseColor("#191919"));
        timePaint.setFakeBoldText(true);
        timePaint.setAntiAlias(true);
        StaticLayout.Builder timeBuild = StaticLayout.Builder.obtain("开播时间：", 0, "开播时间：".length(), timePaint, 430);
        timeBuild.setAlignment(Layout.Alignment.ALIGN_NORMAL);
        timeBuild.setMaxLines(1);
        timeBuild.setEllipsize(TextUtils.TruncateAt.END);
        StaticLayout timeLayout = timeBuild.build();
        canvas.save();
        canvas.translate(70, 963);
        timeLayout.draw(canvas);
        canvas.restore();

        // 时间的值
        TextPaint timeValPaint = new TextPaint();
        timeValPaint.setTextSize(28);
        timeValPaint.setColor(Color.parseColor("#191919"));
        timeValPaint.setFakeBoldText(false);
        timeValPaint.setAntiAlias(true);
        StaticLayout.Builder timeValBuild = StaticLayout.Builder.obtain(shareInfoBean.getTime(), 0, shareInfoBean.getTime().length(), timeValPaint, 430);
        timeValBuild.setAlignment(Layout.Alignment.ALIGN_NORMAL);
        timeValBuild.setMaxLines(1);
        timeValBuild.setEllipsize(TextUtils.TruncateAt.END);
        StaticLayout timeValLayout = timeValBuild.build();
        canvas.save();
        // Puts the time value 4 pixels below the label, using the label's measured height rather
        // than a fixed offset.
        canvas.translate(70, 963 + timeLayout.getHeight() + 4);
        timeValLayout.draw(canvas);
        canvas.restore();

        // 头像
        Bitmap photoBitmap = ImageUtils.resizeBitmap(ImageUtils.getRoundBitmap(ImageUtils.getBitMBitmapByUrl(shareInfoBean.getWusPhoto())), 72, 72);
        canvas.drawBitmap(photoBitmap, 70, 1061, null);

        // 名称
        TextPaint namePaint = new TextPaint();
        namePaint.setTextSize(28);
        namePaint.setColor(Color.parseColor("#191919"));
        namePaint.setFakeBoldText(true);
        namePaint.setAntiAlias(true);
        StaticLayout.Builder nameBuild = StaticLayout.Builder.obtain(shareInfoBean.getWusName(), 0, shareInfoBean.getWusName().length(), namePaint, 346);
        nameBuild.setAlignment(Layout.Alignment.ALIGN_NORMAL);
        nameBuild.setMaxLines(1);
        nameBuild.setEllipsize(TextUtils.TruncateAt.END);
        StaticLayout nameLayout = nameBuild.build();
        canvas.save();
        // The name starts 14 past the avatar, at x = 70 + 72 + 14 = 156, and is centered
        // vertically on it. For example, a layout 37 high gives y = 1061 + (72 − 37) / 2 = 1078
        // with integer division.
        canvas.translate(70 + photoBitmap.getWidth() + 14, 1061 + (photoBitmap.getHeight() - nameLayout.getHeight()) / 2);
        nameLayout.draw(canvas);
        canvas.restore();
        // 二维码
        Bitmap qrImg = ImageUtils.resizeBitmap(ImageUtils.getBitMBitmapByUrl(qrImgStr), 180, 180);
        canvas.drawBitmap(qrImg, 510, 969, null);

        return ImageUtils.getBitMBitmapBytes(result);
    }

    @Override
    public Observable<Boolean> saveImgToLocal(byte[] shareImg) {
        // No schedulers are applied here, so the save runs on whatever thread subscribes. It emits
        // the helper's boolean result once.
        return Observable.create(emitter -> emitter.onNext(ImageUtils.saveNetImageToGallery(shareImg)));
    }
}
