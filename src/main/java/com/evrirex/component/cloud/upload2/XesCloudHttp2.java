/*
 * Fetches STS upload credentials and publishes them in XesCloudConfig.cloudEntity2. getStsToken
 * signs the request with getSign and calls XesCloudStsHttp. On success, praseSts builds an
 * XesCloudEntity, turning each authInfo entry into a CloudEntity through parseEntity and filing it
 * by cloud type. The result gets a post time and, for longer-lived tokens, an early refresh time.
 * Errors and failures are only logged, so any earlier cloudEntity2 stays in place.
 */
package com.evrirex.component.cloud.upload2;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.evrirex.common.base.BaseBll;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.component.cloud.config.XesCloudConfig;
import com.evrirex.component.cloud.entity.CloudEntity;
import com.evrirex.component.cloud.entity.XesCloudEntity;
import com.evrirex.component.cloud.http.XesCloudStsHttp;
import com.evrirex.lib.framework.utils.string.MD5Utils;

import org.json.JSONArray;
import org.json.JSONObject;

public class XesCloudHttp2 extends BaseBll {
    /**
     * Safety margin in seconds (5 minutes) subtracted from the token lifetime, so credentials are
     * treated as stale before they really expire.
     */
    private final int PRE_TIME = 5*60;


    XesCloudStsHttp xesCloudStsHttp;

    public XesCloudHttp2(Context mContext) {
        super(mContext);
        xesCloudStsHttp = new XesCloudStsHttp(mContext);
    }

    /**
     * Takes the current Unix time in seconds, digests "key&timestamp" with MD5Utils, appends
     * "&timestamp" and Base64-encodes the whole string. The server can then read the timestamp
     * back and check the digest.
     */
    public String getSign()//获得签名
    {
        long timeStamp = System.currentTimeMillis() / 1000;
        String key = "YOUR_SIGN_KEY";
        String sinStr = MD5Utils.disgest(key + "&" + timeStamp)+"&"+timeStamp;
        String i = Base64.encodeToString(sinStr.getBytes(), Base64.DEFAULT);
        // Base64.DEFAULT wraps long output and ends it with a newline. Removing these leaves one
        // unbroken sign string.
        i = i.replace("\n", "");
        return i;
    }
    public void getStsToken( ) {
        Log.d("cloud_new_tag", "getStsTokenStart");
       String sign = this.getSign();
        xesCloudStsHttp.getStsToken("YOUR_APP_ID",sign, new HttpCallBack(false) {

            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                XesCloudEntity cloudEntity = praseSts(jsonObject);
                long currTime = System.currentTimeMillis();
                if (cloudEntity != null) {
                    cloudEntity.setPostTime(currTime);
                    // Lifetimes are in seconds and times in milliseconds. For example, a duration
                    // of 3600 sets lastTime to currTime + (3600 - 300) * 1000, which is 55 minutes
                    // ahead. A duration of 300 or less leaves lastTime unset.
                    if (cloudEntity.getDuration() > PRE_TIME) {
                        //防止过期 提前获取
                        cloudEntity.setLastTime(currTime + (cloudEntity.getDuration()-PRE_TIME)* 1000);
                    }
                }

                // A null result from praseSts means parsing failed. In that case the previously
                // stored entity is kept.
                if (cloudEntity != null) {
                    XesCloudConfig.cloudEntity2 = cloudEntity;
                }
                Log.d("cloud_new_tag", "getStsToken:onPmSuccess");
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                Log.d("cloud_new_tag", "getStsToken:onPmError"+responseEntity.getErrorMsg());
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                Log.d("cloud_new_tag", "getStsToken:onPmFailure"+msg);
            }
        });
    }

    /**
     * Reads the token duration and every authInfo entry. Returns null if any exception occurs
     * while parsing.
     */
    private XesCloudEntity praseSts(JSONObject jsonObject) {
        XesCloudEntity cloudEntity = new XesCloudEntity();
        try {
            JSONArray authInfoArr = jsonObject.optJSONArray("authInfo");
            int duration = jsonObject.optInt("duration");
            cloudEntity.setDuration(duration);
            if (authInfoArr != null && authInfoArr.length() > 0) {
                for (int i = 0; i < authInfoArr.length(); i++) {
                    JSONObject cloudObj = authInfoArr.optJSONObject(i);
                    CloudEntity cloudEntity1 = parseEntity(cloudObj);
                    // The type of the first entry is recorded as the preferred cloud.
                    if (i == 0) {
                        cloudEntity.setCloudFirst(cloudEntity1.getCloudType());
                    }
                    // Type 1 goes to the ali slot and type 2 to the qq slot. Other types are
                    // dropped, and a later entry of the same type replaces an earlier one.
                    if (cloudEntity1.getCloudType() == 1) {
                        cloudEntity.setAliEntity(cloudEntity1);
                    } else if (cloudEntity1.getCloudType() == 2) {
                        cloudEntity.setQqEntity(cloudEntity1);
                    }
                }
            }
            return cloudEntity;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * Copies type, bucket, the STS key, secret, token and expiration, plus optional hosts, into a
     * CloudEntity. The caller must pass an object that contains "sts".
     */
    private CloudEntity parseEntity(JSONObject jsonObject) {
        JSONObject jsonObject2 = jsonObject.optJSONObject("sts");
        CloudEntity cloudEntity = new CloudEntity();
        cloudEntity.setCloudType(jsonObject.optInt("type"));
        cloudEntity.setBucket(jsonObject.optString("bucket"));
        cloudEntity.setAccessKeyId(jsonObject2.optString("secretId"));
        cloudEntity.setSecretKeyId(jsonObject2.optString("secretKey"));
        cloudEntity.setSecurityToken(jsonObject2.optString("token"));
        cloudEntity.setExpiration(jsonObject2.optInt("expiration"));

        // Hosts are optional, and only the first address in each "img" or "mv" array is used. A
        // missing array leaves that host unset.
        JSONObject hostJson = jsonObject.optJSONObject("host");
        if (hostJson != null) {
            try {
                JSONArray imgArr = hostJson.optJSONArray("img");
                if (imgArr != null && imgArr.length() > 0) {
                    String imgHost = imgArr.optString(0);
                    cloudEntity.setImgHost(imgHost);
                }
                JSONArray mvArr = hostJson.optJSONArray("mv");
                if (mvArr != null && mvArr.length() > 0) {
                    String videoUrl = mvArr.optString(0);
                    cloudEntity.setVideoHost(videoUrl);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return cloudEntity;
    }
}
