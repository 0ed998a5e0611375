/*
 * Builds the request Observable for a video URL lookup by fid. It takes the local time in seconds
 * adjusted by the header offset and sets an expiry six hours later. It then serializes fid, time
 * and expiry to JSON, encrypts that with AESUtils, and passes the result to
 * CourseAPI.getAliVideoUrl together with fid and the expiry.
 */
package com.garrora.publish.course.utils;

import com.garrora.publish.common.bean.AliVideoUrlQueryBean;
import com.garrora.publish.common.network.BaseRespCh;
import com.garrora.publish.common.network.config.HeaderHelper;
import com.garrora.publish.common.utils.AESUtils;
import com.garrora.publish.course.api.CourseAPI;
import com.garrora.publish.course.bean.AliVideoUrlInfoBean;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.network.Api;
import com.garrora.publish.framework.utils.GsonUtil;

import io.reactivex.Observable;

public class VideoInfoUtils {

    public static String TAG = VideoInfoUtils.class.getSimpleName();

    public static Observable<BaseRespCh<AliVideoUrlInfoBean>> getVideoUrlSync(String fid) {
        long current = (System.currentTimeMillis() / 1000);
        // The offset from HeaderHelper is divided by 1000, as is currentTimeMillis, so both values
        // are in seconds before they are added.
        long offsetTime = HeaderHelper.getOffsetTime() / 1000;
        //服务器和本地时间差
        long time = current + offsetTime;
        // 6 * 60 * 60 = 21600 seconds, so a time of 1000 gives an expiry of 22600.
        long expire_time = time + 6 * 60 * 60;
        AliVideoUrlQueryBean bean = new AliVideoUrlQueryBean();
        bean.setFid(fid);
        bean.setTime(time);
        bean.setExpire_time(expire_time);
        String json = GsonUtil.getInstance().objToJson(bean);
        String AES_Retoken = AESUtils.encryptAES(json);
        BookLogger.e(TAG, "offsetTime：" + offsetTime);
        // expire_time is sent both inside the encrypted token and as a separate argument.
        return Api.serviceStudy(CourseAPI.class).getAliVideoUrl(fid,
                10000004, AES_Retoken, expire_time);
    }

}
