/*
 * Supplies the unstarted request that adds one comment for the user id held in App.uid.
 */
package com.norterio.hwlg.modules.vest_comment.modules.add.model;

import com.norterio.hwlg.app.App;
import com.norterio.hwlg.net.NetHelper;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class AddVestCommentModelImpl implements IAddVestCommentModel {
    @Override
    public Call<ResponseBody> addVestComment(String content) {
        // The action is "add" and the last argument is null; the call is returned unstarted so the
        // presenter can enqueue it.
        return NetHelper.getInstance().getMobileService().vestComments(App.uid, "add", content, null);
    }
}
