/*
 * Listener for OkHttpDownloadApk.downloadAppVersionApk, which relays start, byte progress, success
 * with headers and bytes, and failure text.
 */
package com.norterio.hwlg.net.download;

import cz.msebera.android.httpclient.Header;

public interface ApkCallback {

    //开始下载
    void onStart();

    //下载中
    void onProgress(long bytesWritten, long totalSize);

    //结束下载
    void onFinish();

    //下载成功
    void onSuccess(Header[] headers, byte[] responseBody);

    //下载失败
    void onFailure(String error);

}
