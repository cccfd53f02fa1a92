package com.norterio.hwlg.net.services;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 蒲公英更新检查服务
 */
public interface PGYService {

    /**
     * 检查更新
     * @return 更新结果
     */
    @FormUrlEncoded
    @POST("/apiv2/app/check")
    Call<ResponseBody> checkUpdate(@Field("_api_key") String apiKey,
                          @Field("appKey") String appKey,
                          @Field("buildVersion") String buildVersion,
                          @Field("buildBuildVersion") String buildBuildVersion,
                          @Field("channelKey") String channelKey);
}
