/*
 * Downloads one file over HttpURLConnection on a background thread into APK_UPGRADE, under the
 * name given to setFileName. It reports progress to a ProgressBar and a TextView, and on
 * completion hands the file to OkHttpDownloadApk.installApk. The setters for the file name, the
 * progress views and the activity must all be called before execute, because doInBackground,
 * onProgressUpdate and onPostExecute read those fields without checks. The done flag carries
 * success from the worker thread to onPostExecute, which then either installs or deletes the file.
 */
package com.norterio.hwlg.net.download;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;

/**
 * 下载 异步任务.
 */

public class DownloadTask extends AsyncTask<String, Integer, Void> {

    /**
     * The same folder is checked by OkHttpDownloadApk.download for an already downloaded file.
     */
    public static String APK_UPGRADE = Environment.getExternalStorageDirectory() + "/DownLoad/apk";//默认升级APK文件的存放路径。

    private ProgressBar progressBar;
    private TextView tvProgress;

    private Activity context;




    private String fileName ="";//文件名


    private File file = null;


    /**
     * Being static, it holds the content length read most recently by any instance.
     */
    private static int FILE_LEN = 0;

    private int totalSize = 0;

    /**
     * Set only after every byte has been written and flushed; a non-200 status or any exception
     * leaves it false.
     */
    private boolean done;

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public void setTvProgress(TextView tvProgress) {
        this.tvProgress = tvProgress;
    }




    /**
     * 开始执行异步下载任务.
     */
    @Override
    protected Void doInBackground(String... params) {
        String downloadUrl = params[0];
        InputStream in = null;
        FileOutputStream out = null;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(downloadUrl).openConnection();

            connection.setConnectTimeout(25000);
            connection.setReadTimeout(25000);
            // Any status other than 200 skips the copy and falls through to return null with done
            // still false.
            if(connection.getResponseCode() == HttpURLConnection.HTTP_OK){
                in = connection.getInputStream();
                // getContentLength returns -1 when the length is unknown; the guard below then
                // publishes no progress, but the copy still runs.
                FILE_LEN = connection.getContentLength();
                //创建文件对象
                File apkDir = new File(APK_UPGRADE,fileName);
                //父目录不存在时先创建
                if(!apkDir.getParentFile().exists()){
                    apkDir.getParentFile().mkdirs();
                }
                //文件输出流
                out = new FileOutputStream(apkDir);
                byte[] buffer = new byte[8024];
                int len =0;
                // per is one more than the number of progress reports made so far; each report
                // raises the threshold by a tenth of FILE_LEN.
                int per = 1;

                int countRead = 0;
                while ((len = in.read(buffer)) != -1) {

                    countRead += len;
                    //把下载的文件写入到指定的目录下。
                    out.write(buffer, 0, len);

                    /*
                        每执行一次publishProgress 就会在主线程中
                        的 onProgressUpdate() 函数执行一次更新任务
                     */
                    if(FILE_LEN > 0 && (per-1) * (FILE_LEN / 10) < countRead){
                        // At most one report is made per read. With FILE_LEN 100000 and full
                        // 8024-byte reads, the first read reports 8%. The next report waits until
                        // countRead passes 10000 (16048, so 16%), then 20000, and so on.
                        per ++;
                        // The product is taken as a long because countRead times 100 would
                        // overflow an int once more than about 21 MB has been read.
                        publishProgress((int) (countRead * 100L / FILE_LEN));
                    }
                }
                out.flush();
                done = true;
                return null;
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Both streams are closed on every path, including after the early return in the
            // success branch.
            if(in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if(out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * 执行后台任务中 会执行一次
     * @param value 当前执行的进度.
     */
    @Override
    protected void onProgressUpdate(Integer... value) {
        Logger.e("进度值："+value[0]);
        // Runs on the main thread. The max is 100, so the value matches the percent shown in
        // tvProgress.
        progressBar.setProgress(value[0]);
        progressBar.setMax(100);
        tvProgress.setText(value[0]+"%");
        super.onProgressUpdate(value);
    }

    /**
     * 当前耗时任务执行完成后会执行
     * @param aVoid  由 doInBackground() 传递过来的.
     */
    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        //执行安装操作.
        File apk = new File(APK_UPGRADE, fileName);
        // Only a complete download is installed; a failed one leaves no partial file behind.
        if (done) OkHttpDownloadApk.installApk(apk, context); else apk.delete();

        Logger.e("onPostExecute");
    }

    /**
     * 耗时任务执行前 会执行
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        Logger.e("onPreExecute");

    }

    public void setActivity(Activity context) {
        this.context = context;
    }
}
