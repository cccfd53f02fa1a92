/*
 * Uploads an identity-card image to object storage, then asks the live-room service for that
 * image's URL and reports it through the listener. It also builds the calls that submit auth info
 * and request ID-card OCR. updateImg and getImgUrl run as a chain: the storage success callback
 * passes the object key on, and a failure at either step ends in listener.onFail. The two
 * Call-returning methods do not enqueue their requests; the caller must.
 */
package com.norterio.hwlg.modules.auth_live_room.fragments.edit_auth_info.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norterio.hwlg.common.enums.ErrorLevel;
import com.norterio.hwlg.common.listeners.IOnUploadFileListener;
import com.norterio.hwlg.common.utils.DateUtils;
import com.norterio.hwlg.common.utils.OSSUtil;
import com.norterio.hwlg.modules.auth_live_room.bean.AuthInfoBean;
import com.norterio.hwlg.net.NetHelper;
import com.norterio.hwlg.net.Urls;
import com.norterio.hwlg.net.callback.NetCallback;

import java.util.Map;

import okhttp3.ResponseBody;

import org.apache.commons.lang3.RandomStringUtils;

import retrofit2.Call;

public class EditAuthInfoModelImpl implements IEditAuthInfoModel {

    private OSSUtil oss;
    /**
     * Prefix made once per instance from a 14-digit yyyyMMddHHmmss timestamp plus 6 lowercase
     * random alphanumerics, 20 characters in all, so every image this model uploads is passed the
     * same parent path.
     */
    private String parentPath;

    public EditAuthInfoModelImpl() {
        if (oss == null) {
            parentPath = DateUtils.getTimeByFormat(System.currentTimeMillis(),
                    "yyyyMMddHHmmss") + RandomStringUtils.randomAlphanumeric(6)
                    .toLowerCase();
            oss = new OSSUtil();
        }
    }

    @Override
    public void updateImg(final String filePath, final IOnUploadFileListener listener) {
        oss.uploadByFile2(0, Urls.AUTH_ID_CARD_PATH, parentPath, filePath, new OSSUtil.OnOssUploadByFileListener() {
            @Override
            public void onSuccess(String objectKey, String filePath) {
                getImgUrl(objectKey, listener);
            }

            @Override
            public void onFailure(String msg) {
                listener.onFail(msg);
            }
        });
    }

    @Override
    public Call<ResponseBody> authInfo(AuthInfoBean info) {
        return NetHelper.getInstance().getMineService().authInfo(info);
    }

    @Override
    public Call<ResponseBody> getIdCardInfoByOcr(String imageUrl) {
        return NetHelper.getInstance().getMobileService().getIdCardInfo(imageUrl);
    }

    private void getImgUrl(String objectKey, final IOnUploadFileListener listener) {
        NetHelper.getInstance().getLiveRoomService().getUrl(objectKey).enqueue(new NetCallback() {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                Map<String, Object> map = new Gson().fromJson(data, new TypeToken<Map<String, Object>>() {
                }.getType());
                // If the response has no img_url key, map.get returns null and String.valueOf
                // turns it into the text "null", which still goes to onSuccess.
                Object img_url = map.get("img_url");
                listener.onSuccess(String.valueOf(img_url));
            }

            @Override
            public void onError(ErrorLevel level, String msg) {
                super.onError(level, msg);
                listener.onFail(msg);
            }
        });
    }
}
