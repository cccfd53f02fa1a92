package com.norterio.hwlg.modules.live.listeners;

import android.widget.ImageView;

/**
 * @Description :直播间分享信息的点击事件
 */

public interface OnLiveRoomShareClickListener {
    /**
     * wx选中的操作
     *
     * @param ivShareWxSelect wx视图
     */
    void onSelectImgWx(ImageView ivShareWxSelect);

    /**
     * h5选中的操作
     *
     * @param ivShareH5Select h5 视图
     */
    void onSelectImgH5(ImageView ivShareH5Select);


    /**
     * 复制h5链接
     */
    void onCopyH5Link();


    /**
     * 保存图片到本地
     *
     * @param cacheImgByte 图片的字节
     */
    void onSaveImgToLocal(byte[] cacheImgByte);
}
