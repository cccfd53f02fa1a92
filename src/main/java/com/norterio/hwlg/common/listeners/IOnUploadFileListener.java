/*
 * onSuccess receives the uploaded file's URL, and onFail receives a message to show.
 */
package com.norterio.hwlg.common.listeners;

/**
 * The end of a file upload: the file's URL, or why it failed.
 */
public interface IOnUploadFileListener {
    void onSuccess(String url);

    void onFail(String msg);
}
