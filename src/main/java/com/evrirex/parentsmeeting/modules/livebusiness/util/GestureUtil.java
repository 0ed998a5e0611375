/*
 * Initialises the shared AlgoGesture instance. It fills a TalGestureParams with app and access
 * credentials from AlgoGestureInfo, the detection and classification model paths, a single worker
 * thread and an education type, then passes the params and the caller's callback to AlgoGesture's
 * init.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.util;

import android.content.Context;
import android.util.Log;

import com.garrora.ai.algo.gesture.AlgoGesture;
import com.garrora.ai.algo.gesture.entity.TalEduType;
import com.garrora.ai.algo.gesture.entity.TalGestureParams;
import com.garrora.ai.algo.gesture.interfaces.TalGestureInitCallback;
import com.evrirex.lib.framework.config.APPInfoConfig;
import com.evrirex.lib.framework.config.AlgoGestureInfo;
import com.evrirex.lib.framework.config.SDKInfo;

/**
 * 描述 手势工具类.
 */
public class GestureUtil {

    public static void init(Context context, String detModelPath, String clsModelPath, TalGestureInitCallback callback) {
        Log.d("GestureUtil", "detModelPath:"+detModelPath);
        Log.d("GestureUtil", "clsModelPath:"+clsModelPath);
        TalGestureParams params = new TalGestureParams();
        //接入key、secret
        String accessKey = AlgoGestureInfo.getAppKey();
        String accessSecret = AlgoGestureInfo.getSecretKey();
        params.appKey = accessKey;
        params.appSecret = accessSecret;
        params.accessKey = AlgoGestureInfo.getAccessKey();
        params.accessSecret = AlgoGestureInfo.getAccessSecret();
        params.detModelPath = detModelPath;
        params.clsModelPath = clsModelPath;
        params.threadNum = 1;
        // The education type follows the running business line: SUBJECT only when
        // SDKInfo.businessLineId equals the subject app id, and QUALITY for any other value,
        // including null.
        if (APPInfoConfig.SUBJECT_APPID.equals(SDKInfo.businessLineId)) {
            params.eduType = TalEduType.SUBJECT;
        } else {
            params.eduType = TalEduType.QUALITY;
        }
        AlgoGesture.getInstance().init(context, params, callback);
    }
}
