/*
 * Gets temporary cloud storage credentials (STS) for uploads. It reuses a locally cached response
 * while that response is still fresh, and otherwise requests a new one through XesCloudStsHttp.
 * getStsToken tries getLocalSts first; a network reply is parsed by praseSts and parseEntity,
 * handed to the caller, published in XesCloudConfig.cloudEntity and cached with its request time.
 * praseSts also stores the duration on every parse, so the cache check depends on values written
 * by both paths. postCallBack separately reports an uploaded path to the server and ignores the
 * reply.
 */
package com.evrirex.component.cloud.http;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseBll;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.component.cloud.config.XesCloudConfig;
import com.evrirex.component.cloud.entity.CloudEntity;
import com.evrirex.component.cloud.entity.XesCloudEntity;
import com.evrirex.lib.framework.utils.string.MD5Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 云存储 通信层
 */
public class XesCloudHttp extends BaseBll {

    /**
     * Sends the actual POST requests; it is created once per instance in the constructor.
     */
    XesCloudStsHttp xesCloudStsHttp;
    /**提前时间*/
    private final int PRE_TIME = 300;

    public XesCloudHttp(Context context) {
        super(context);
        xesCloudStsHttp = new XesCloudStsHttp(context);
    }

    /**
     * Builds the request signature: the MD5 of the fixed literal joined with the current Unix time
     * in seconds, followed by '&' and the same time, all Base64-encoded. Base64.DEFAULT wraps its
     * output with line breaks and a trailing newline, so they are removed to keep the value a
     * single form field.
     */
    public String getSign(){
        long stamp = System.currentTimeMillis() / 1000;
        String currentTime = stamp + "";
        String signValue = MD5Utils.disgest("STS_SIGN_SECRET_PLACEHOLDER&" + currentTime);
        signValue = signValue + "&" +currentTime;
        signValue = Base64.encodeToString(signValue.getBytes(), Base64.DEFAULT);
        return signValue.replace("\n","");
    }


    /**
     * Passes the cached STS response to the callback and returns true only when every check
     * passes. A cached JSON string must exist, the seconds since it was fetched plus the 300 s
     * margin must be under the stored duration, and the parsed Ali entity must expire more than
     * 300 s from now. With duration 3600, a cache fetched 3000 s ago passes (3300 < 3600) but one
     * fetched 3400 s ago fails. A parse error or a missing Ali entity returns false without
     * calling the callback.
     */
    private boolean getLocalSts(final AbstractBusinessDataCallBack httpCallBack){
        String localSign = mShareDataManager.getString("sp_cloud_sts_sign_data","", 2);
        int duration = mShareDataManager.getInt("sp_cloud_sts_sign_data_duration",0, 2);
        long lastTime = mShareDataManager.getLong("sp_cloud_sts_sign_data_post_data",0, 2);
        long currentTime = System.currentTimeMillis() - lastTime;
        boolean urlCloud = false;
        if(!TextUtils.isEmpty(localSign)){
            if (currentTime / 1000 + PRE_TIME < duration ){
                try {
                    JSONObject jsonObject = new JSONObject(localSign);
                    XesCloudEntity entity = praseSts(jsonObject);
                    if(null != entity && entity.getAliEntity() != null){
                        long expire = entity.getAliEntity().getExpiration();
                        long current = System.currentTimeMillis() / 1000;
                        if(expire > current + PRE_TIME){
                            // Keeps the original fetch time rather than the current time, so the
                            // entity carries the real age of the cached credentials.
                            entity.setPostTime(lastTime);
                            httpCallBack.onDataSucess(entity);
                            urlCloud = true;
                        }
                    }
                } catch (JSONException e) {
                    urlCloud = false;
                    e.printStackTrace();
                }
            }
        }
        return urlCloud;
    }

    public void getStsToken(final AbstractBusinessDataCallBack httpCallBack){
        getStsToken(httpCallBack, false);
    }

    public void postCallBack(String path){
        if(!TextUtils.isEmpty(path)){
            path = Base64.encodeToString(path.getBytes(),Base64.DEFAULT);
        }else{
            path = "";
        }
        xesCloudStsHttp.postCallBack(path, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {

            }

        });
    }

    /**
     * With isHttp false, a cache hit ends the call. With isHttp true, the network request is made
     * anyway, so the callback can be called twice: first with the cached entity, then with the
     * fresh one.
     */
    public void getStsToken(final AbstractBusinessDataCallBack httpCallBack, boolean isHttp){
        boolean urlCloud = getLocalSts(httpCallBack);
        if(urlCloud){
            if(!isHttp){
                return;
            }
        }
        String appId = "APP_ID_PLACEHOLDER";
        String sign = getSign();
        xesCloudStsHttp.getStsToken(appId, sign, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                /**返回结果集解析*/
                JSONObject jsonObject = (JSONObject)responseEntity.getJsonObject();
                // Null comes back only when parsing throws; a reply without authInfo still yields
                // an entity with no cloud entries.
                XesCloudEntity entity = praseSts(jsonObject);
                long currentTime = System.currentTimeMillis();
                // The callback runs before the static config and the cache are updated. The stored
                // time is when this reply was handled, which getLocalSts later measures elapsed
                // time from.
                if(null != entity){
                    entity.setPostTime(currentTime);
                    Log.d("TEST_CLOUD_getStsToken=","----------------:" + entity.getDuration());
                    httpCallBack.onDataSucess(entity);
                    XesCloudConfig.cloudEntity = entity;
                    mShareDataManager.put("sp_cloud_sts_sign_data_post_data", currentTime, 2);
                    mShareDataManager.put("sp_cloud_sts_sign_data", jsonObject.toString(), 2);
                } else {
                    // Every failure path here reports code 0 to the caller, with a fixed message,
                    // the server's error message or the transport message.
                    httpCallBack.onDataFail(0, "返回数据错误");
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                httpCallBack.onDataFail(0, responseEntity.getErrorMsg());
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                httpCallBack.onDataFail(0, msg);
            }
        });
    }

    /**
     * 解析结果集
     */
    private XesCloudEntity praseSts(JSONObject jsonObject){
        // Returns null only if an exception is thrown, for example when an authInfo entry is not
        // an object or has no 'sts' object, so that parseEntity dereferences null.
        try {
            XesCloudEntity entity = new XesCloudEntity();
            JSONArray jsArray = jsonObject.optJSONArray("authInfo");
            entity.setDuration(jsonObject.optInt("duration"));
            // Stored even when re-parsing the cached JSON. A missing field stores 0, which makes
            // the next cache check fail, since elapsed + 300 < 0 is never true.
            mShareDataManager.put("sp_cloud_sts_sign_data_duration", entity.getDuration(), 2);
            if(null != jsArray && jsArray.length() > 0){
                for(int i = 0; i < jsArray.length(); i ++){
                    JSONObject dataJson = jsArray.optJSONObject(i);
                    CloudEntity entity1 = parseEntity(dataJson);
                    // cloudFirst records the type of the first entry, whatever that type is.
                    if(i == 0){
                        entity.setCloudFirst(entity1.getCloudType());
                    }
                    // Type 1 fills the Ali slot and type 2 the QQ slot. A later entry of the same
                    // type replaces an earlier one, and other types are dropped.
                    if(entity1.getCloudType() == 1){//阿里云
                        entity.setAliEntity(entity1);
                    } else if(entity1.getCloudType() == 2){
                        entity.setQqEntity(entity1);
                    }
                }
            }
            return entity;
        } catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /***
     * 解析对象
     */
    private CloudEntity parseEntity(JSONObject dataJson){
        JSONObject jsonSts = dataJson.optJSONObject("sts");
        CloudEntity entity = new CloudEntity();
        entity.setCloudType(dataJson.optInt("type"));//云通道类型
        entity.setBucket(dataJson.optString("bucket"));
        entity.setAccessKeyId(jsonSts.optString("secretId"));
        entity.setSecretKeyId(jsonSts.optString("secretKey"));
        entity.setSecurityToken(jsonSts.optString("token"));
        // Read as an int and compared in getLocalSts against the current time in seconds.
        entity.setExpiration(jsonSts.optInt("expiration"));
        JSONObject jsonHost = dataJson.optJSONObject("host");
        if(null != jsonHost){
            try {
                // Only the first host of each list is kept; a missing or empty list leaves that
                // host unset.
                JSONArray jsImg = jsonHost.optJSONArray("img");
                if (null != jsImg && jsImg.length() > 0){
                    entity.setImgHost(jsImg.optString(0));
                }
                JSONArray jsVideo = jsonHost.optJSONArray("mv");
                if (null != jsVideo && jsVideo.length() > 0){
                    entity.setVideoHost(jsVideo.optString(0));
                }
            } catch (Exception e){
                e.printStackTrace();
            }

        }
        return entity;
    }
}
