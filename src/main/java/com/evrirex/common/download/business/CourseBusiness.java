/*
 * Builds and sends the JSON POST asking the courseware preload endpoint what to fetch, optionally
 * attaching version lists saved locally through ShareDataManager. The caller may switch slim mode
 * with setSlim before calling getCoursePreload. That method assembles stuId, planId and versions
 * into a body, adds a student-course header, and posts with sendJsonPost to the URL held on the
 * callback.
 */
package com.evrirex.common.download.business;

import android.content.Context;

import com.alibaba.android.arouter.utils.TextUtils;
import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.framework.config.AppHostInfo;
import com.evrirex.lib.log.XesLog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CourseBusiness extends BaseHttpBusiness {

    /**
     * 课件预下载接口
     */
    public static String COURSEWARE_PRELOAD_URL = AppHostInfo.getHostStudentLive() + "/v1/student/courseware/preload";
    public static String COCOS_COURSEWARE_PRELOAD_URL = AppHostInfo.getHostStudentLive() + "/v1/student/classroom/drama/getCocos";

    /**
     * True by default; when false, the request body carries no versions object at all.
     */
    private boolean isSlim = true;

    public CourseBusiness(Context context) {
        super(context);
    }

    public void setSlim(boolean slim) {
        isSlim = slim;
    }

    /**
     * 请求课件预加载信息，瘦身模式下附带本地已保存的版本号
     *
     * @param stuId
     * @param planId
     * @param stuCouId
     * @param requestCallBack
     */
    public void getCoursePreload(int stuId, int planId, String stuCouId, HttpCallBack requestCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        // A URL already set on the callback wins; only an empty one is replaced, and the callback
        // object itself keeps the default afterwards.
        if (TextUtils.isEmpty(requestCallBack.url)) {
            requestCallBack.url = COURSEWARE_PRELOAD_URL;
        }
        JSONObject object = new JSONObject();
        try {
            if (!isSlim) {
                XesLog.d("不需要资源预加载瘦身，优网场次判断");
            } else {
                // A negative planId means no single plan, so versions are gathered for every key
                // listed under xes_preload_versions; zero takes the else branch and reads key "0".
                if (planId < 0) {
                    // Fixed-width yyyyMMdd strings compare in date order, so compareTo works as a
                    // date check.
                    String expiredDate = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date(System.currentTimeMillis()));
                    String savedDate = ShareDataManager.getInstance().getString("xes_preload_versions", "", 2);
                    // 最后一项是日期，其余为保存了版本号的 key
                    String[] savedDates = savedDate.split(",");
                    // Used only with at least one key plus a trailing date not before today, e.g.
                    // "k1,k2,D" with D >= today; otherwise versions is omitted.
                    if (savedDates.length > 1 && savedDates[savedDates.length - 1].compareTo(expiredDate) >= 0) {
                        JSONObject version = new JSONObject();
                        for (int i = 0; i < savedDates.length - 1; i++) {
                            JSONArray vers = new JSONArray();
                            String value = ShareDataManager.getInstance().getString(String.valueOf(savedDates[i]), "", 2);
                            String[] vs = value.split(",");
                            for (String v : vs) {
                                vers.put(v);
                            }
                            // An empty stored value splits into one empty string, so such keys are
                            // left out.
                            if (!TextUtils.isEmpty(value)) {
                                version.put(String.valueOf(savedDates[i]), vers);
                            }
                        }
                        object.put("versions", version);
                    }
                } else {
                    JSONArray versionArray = new JSONArray();
                    String value = ShareDataManager.getInstance().getString(String.valueOf(planId), "", 2);
                    String[] versions = value.split(",");
                    for (String v : versions) {
                        versionArray.put(v);
                    }
                    JSONObject version = new JSONObject();
                    if (!TextUtils.isEmpty(value)) {
                        version.put(String.valueOf(planId), versionArray);
                    }
                    // Unlike the negative branch, versions is always added here, possibly as an
                    // empty object.
                    object.put("versions", version);
                }
            }
            object.put("stuId", stuId);
            // planId values of zero or below are not sent.
            if (planId > 0) {
                object.put("planId", planId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(stuCouId)) {
            params.addHeaderParam("Stucouid", stuCouId);
        }
        params.setJson(object.toString());
        sendJsonPost(requestCallBack.url, params, requestCallBack);
    }
}
