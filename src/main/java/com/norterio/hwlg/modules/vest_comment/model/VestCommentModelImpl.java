/*
 * Both requests go to the same vestComments endpoint with App.uid. They differ only in the action
 * string, "get" or "del", and in whether an id is passed. Calls are returned without being
 * executed.
 */
package com.norterio.hwlg.modules.vest_comment.model;

import com.norterio.hwlg.app.App;
import com.norterio.hwlg.net.NetHelper;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class VestCommentModelImpl implements IVestCommentModel {

    @Override
    public Call<ResponseBody> getVestCommentList() {
        return NetHelper.getInstance().getMobileService().vestComments(App.uid, "get", null, null);
    }

    @Override
    public Call<ResponseBody> deleteVestComment(String id) {
        // The id goes in the fourth argument; the third is null in both requests.
        return NetHelper.getInstance().getMobileService().vestComments(App.uid, "del", null, id);
    }
}
