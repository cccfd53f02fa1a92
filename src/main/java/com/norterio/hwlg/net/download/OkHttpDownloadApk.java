/*
 * Offers two ways to fetch an update package, and installs packages through the system installer.
 * The static download path reuses a file already in DownloadTask.APK_UPGRADE or starts a
 * DownloadTask, which calls installApk when it finishes. The instance method downloadAppVersionApk
 * instead fetches the bytes with the shared AsyncHttpClient and hands them to an ApkCallback,
 * without saving or installing them. getFileSize formats byte counts for display.
 */
package com.norterio.hwlg.net.download;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.BinaryHttpResponseHandler;
import com.norterio.hwlg.app.App;
import com.orhanobut.logger.Logger;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.math.BigDecimal;

public class OkHttpDownloadApk {
    /**
     * The static client is created here, so getInstance must be called before
     * downloadAppVersionApk uses it; all three timeouts are 5000 ms.
     */
    private OkHttpDownloadApk(){
        client = new AsyncHttpClient();
        client.setTimeout(5000);
        client.setConnectTimeout(5000);
        client.setResponseTimeout(5000);
    }
    private static OkHttpDownloadApk instance;

    public static OkHttpDownloadApk getInstance(){
        if (null == instance) {
            instance = new OkHttpDownloadApk();
        }
        return instance;
    }

    /**
     * 将字节数格式化为 B、KB、MB、GB，KB 及以上保留两位小数（四舍五入）
     *
     * @param size 字节数
     * @return 格式化后的大小
     */
    public static String getFileSize(long size) {
        // The thresholds are powers of 1024. For example, 1536 bytes gives 1.50, printed as
        // "1.5KB", and 1048576 bytes gives "1.0MB" because doubleValue drops trailing zeros.
        if (size < 1024L) {
            return size + "B";
        }
        if (size < 1048576L) {
            BigDecimal bigDecimal = new BigDecimal((double) size / 1024.0).setScale(2, BigDecimal.ROUND_HALF_UP);
            return bigDecimal.doubleValue() + "KB";
        }
        if (size < 1073741824L) {
            BigDecimal bigDecimal = new BigDecimal((double) size / 1024.0 / 1024.0).setScale(2, BigDecimal.ROUND_HALF_UP);
            return bigDecimal.doubleValue() + "MB";
        }
        BigDecimal bigDecimal = new BigDecimal((double) size / 1024.0 / 1024.0 / 1024.0).setScale(2, BigDecimal.ROUND_HALF_UP);
        return bigDecimal.doubleValue() + "GB";
    }
    private static AsyncHttpClient client;

    /**
     * 下载APK文件;
     * 下载完成之后执行安装操作
     */
    public static void download(String downFileUrl, ProgressBar progressBar, TextView tvProgress, Activity context) {
        // The name is the last path segment. split drops trailing empty strings, so a URL ending
        // in a slash yields the segment before it, and any query string stays in the name.
        String[] downFileUrls=downFileUrl.split("/");
        String downFileName=downFileUrls[downFileUrls.length-1];


        File file = new File(DownloadTask.APK_UPGRADE, downFileName);

        // An existing file with that name is installed as it is, with no new download.
        if(file.exists()){
            installApk(file,context);
        }else {
            //本地下载apk文件
            DownloadTask downloadTask = new DownloadTask();
            downloadTask.setProgressBar(progressBar);
            downloadTask.setTvProgress(tvProgress);
            downloadTask.setActivity(context);
            downloadTask.setFileName(downFileName);
            downloadTask.execute(downFileUrl);
        }



    }

    /**
     * 安装APK文件
     */
    public static void installApk(File file, Activity context) {

        // From Android 8.0 an app needs the user's permission to install packages. Without that
        // permission this only opens the settings screen and returns, so installApk must be called
        // again once permission is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean haveInstallPermission = App.getContext().getPackageManager().canRequestPackageInstalls();
            if (!haveInstallPermission) {
                startInstallPermissionSettingActivity();
                return;
            }
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri apkUri = getUriForFile(file);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From Android 7.0 file URIs cannot be shared with other apps, so getUriForFile returns a
        // FileProvider content URI and the installer is granted access to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        }
        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        context.startActivity(intent);
        // The calling activity is finished right after the installer is launched.
        context.finish();
    }


    public static void startInstallPermissionSettingActivity() {

        Uri packageURI = Uri.parse("package:" + App.getContext().getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.getContext().startActivity(intent);

    }

    public static Uri getUriForFile(File file) {
        Logger.e("getUriForFile",App.getContext().getPackageName());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            // The authority must match a FileProvider declared for the package name plus
            // ".fileprovider", and the file must lie in one of its configured paths; otherwise
            // FileProvider throws.
            return FileProvider.getUriForFile(App.getContext(), App.getContext().getPackageName() + ".fileprovider", file);

        } else {

            return Uri.fromFile(file);

        }

    }


    //下载文件
    public void downloadAppVersionApk(String downloadUrl, final ApkCallback callback){
        // 设置允许请求的返回类型
        String[] allowedTypes = new String[]{".*"};
        //下载apk包
        client.get(downloadUrl, new BinaryHttpResponseHandler(allowedTypes) {
            @Override
            public void onStart() {
                callback.onStart();
            }

            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                callback.onProgress(bytesWritten,totalSize);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] binaryData) {
                if(callback == null){
                    return;
                }
                // A success callback with any status other than 200 is reported to the listener as
                // a failure.
                if(statusCode == 200){
                    callback.onSuccess(headers,binaryData);
                } else {
                    callback.onFailure("下载失败");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] binaryData, Throwable error) {
                if(callback != null){
                    // The listener receives the throwable's message after a fixed prefix; the
                    // status code is not passed on.
                    callback.onFailure("状态码："+error.getMessage());
                }
            }
        });

    }
}
