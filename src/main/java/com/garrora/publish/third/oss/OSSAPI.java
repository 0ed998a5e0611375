package com.garrora.publish.third.oss;

import com.garrora.publish.common.network.BaseRespCh;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 *
 * @desc : oss签名相关接口
 */
public interface OSSAPI {

    /**
     * 获取签名所需要的对象信息
     */
    @FormUrlEncoded
    @POST("v1/upload/prepare")
    Observable<BaseRespCh<OSSSignInfo>> getOSSSignInfo(@Field("type") String type);

}
