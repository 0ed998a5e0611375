/*
 * Turns caller-supplied parameters into POST bodies and sends them through sendPost, which
 * delivers the response to the given HttpCallBack. getFilterData and getTeacherList copy every map
 * entry into the body, and a null map sends no body parameters. getFollowed builds its body from
 * three fixed fields.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.http;

import android.content.Context;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.parentsmeeting.modules.xesmall.course.config.CourseFilterConfig;

import java.util.Map;
import java.util.Set;

public class CourseFilterHttpManager extends BaseHttpBusiness {
    public CourseFilterHttpManager(Context context) {
        super(context);
    }

    public void getFilterData(Map<String, String> params, HttpCallBack httpCallBack) {
        HttpRequestParams postData = new HttpRequestParams();
        if (params != null) {
            Set<String> keys = params.keySet();
            // The entries are copied when the call is made, so entries added to the map afterwards
            // are not sent with this request.
            for (String key : keys) {
                postData.addBodyParam(key, params.get(key));
            }
        }
        sendPost(CourseFilterConfig.URL_COURSE_SYNC_FILTER, postData, httpCallBack);
    }

    public void getTeacherList(Map<String, String> params, HttpCallBack httpCallBack) {
        HttpRequestParams postData = new HttpRequestParams();
        if (params != null) {
            Set<String> keys = params.keySet();
            for (String key : keys) {
                postData.addBodyParam(key, params.get(key));
            }
        }
        sendPost(CourseFilterConfig.URL_COURSE_TEAHCER_LIST, postData, httpCallBack);
    }

    public void getFollowed(String creatorId, String type, String location, final HttpCallBack httpCallBack) {
        HttpRequestParams postData = new HttpRequestParams();
        postData.addBodyParam("creatorId", creatorId);
        postData.addBodyParam("type", type);
        // The location argument is sent under the key "follow_channel".
        postData.addBodyParam("follow_channel", location);
        sendPost(AppConfig.HTTP_GALAXY + "/Follow/Follow/follow", postData, httpCallBack);
    }


}
