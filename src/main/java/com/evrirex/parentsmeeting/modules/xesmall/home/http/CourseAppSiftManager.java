/*
 * Posts caller-supplied filter fields to the mall sift endpoint, starting from the base parameters
 * returned by getHttpParameter and adding each map entry as a body field.
 */
package com.evrirex.parentsmeeting.modules.xesmall.home.http;

import android.content.Context;

import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;

import java.util.Map;

public class CourseAppSiftManager extends MallBaseHttpBusiness {
    public CourseAppSiftManager(Context context) {
        super(context);
    }

    public void getSyncCourseSift(Map<String, String> map, HttpCallBack callBack) {
        HttpRequestParams params = getHttpParameter();
        // A null map is allowed and sends only the base parameters.
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                params.addBodyParam(entry.getKey(), entry.getValue());
            }
        }
        sendPost("https://api.mall.example/mall/app/sift", params, callBack);
    }
}
