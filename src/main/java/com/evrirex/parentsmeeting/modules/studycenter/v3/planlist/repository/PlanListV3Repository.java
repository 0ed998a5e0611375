/*
 * Sends the lesson-list requests as POST calls through sendPost, each to an endpoint from
 * ApiConfig. Each method fills an HttpRequestParams body from its arguments. The plan requests
 * also add the logged-in user's student id and role, the app version code and the fixed system
 * name "android". Results come back only through the given HttpCallBack, and optional values are
 * omitted when empty rather than sent blank. hideCourse instead delegates to ApiHelper.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.repository;

import android.content.Context;
import android.text.TextUtils;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.lib.frameutils.os.AppUtils;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.data.remote.ApiHelper;
import com.evrirex.parentsmeeting.modules.studycenter.v3.config.ApiConfig;
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data.ThemeReq;

public class PlanListV3Repository extends BaseHttpBusiness {
    public PlanListV3Repository(Context context) {
        super(context);
    }

    /**
     * 课程/良师信息 等汇总数据
     * @param stuCouId 班级ID
     * @param type 系列课/单科
     * @param callBack 回调
     */
    public void getCourseInfo(String stuCouId, String type, HttpCallBack callBack) {
        // Both arguments are sent as given, with no empty check.
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("stuCouId", stuCouId);
        httpRequestParams.addBodyParam("type", type);
        sendPost(ApiConfig.INSTANCE.getCOURSE_INFO(), httpRequestParams, callBack);
    }

    /**
     * 中台接口 获取课表
     * @param stuCouId 班级ID
     * @param planId 节次ID，首次进入为空
     * @param themeId 主题ID
     * @param action next：向后，pre：向前，first：第一页，last：最后一页，空为首页
     * @param page 分页类型
     * @param type 训练营true,普通课false
     * @param course_subject 课程内学科
     * @param callBack 回调
     */
    public void getPlanList(String stuCouId, String planId, String themeId, String action, String page,
                            String type, String course_subject, HttpCallBack callBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        // stuId and stuMode are read from UserBll when the request is built, so they reflect
        // whoever is logged in at that moment.
        httpRequestParams.addBodyParam("stuId", UserBll.getInstance().getMyUserInfoEntity().getStuId());
        httpRequestParams.addBodyParam("stuCouId", stuCouId);
        httpRequestParams.addBodyParam("type", type);
        // planId, themeId, action, page and from are optional and left out of the body when empty.
        if (!TextUtils.isEmpty(planId)) {
            httpRequestParams.addBodyParam("planId", planId);
        }
        // The version code is turned into text by concatenation with an empty string.
        httpRequestParams.addBodyParam("appVersionNumber", "" + AppUtils.getAppVersionCode(mContext));
        httpRequestParams.addBodyParam("systemName", "android");
        if (!TextUtils.isEmpty(themeId)) {
            httpRequestParams.addBodyParam("themeId", themeId);
        }
        if (!TextUtils.isEmpty(action)) {
            httpRequestParams.addBodyParam("action", action);
        }
        if (!TextUtils.isEmpty(page)) {
            httpRequestParams.addBodyParam("page", page);
        }

        if (!TextUtils.isEmpty(course_subject)) {
            // course_subject is sent under the key "from", not under its own name.
            httpRequestParams.addBodyParam("from", course_subject);
        }

        // stuMode carries the user's role, converted to text the same way as the version code.
        httpRequestParams.addBodyParam("stuMode", "" + UserBll.getInstance().getMyUserInfoEntity().getRole());
        sendPost(ApiConfig.INSTANCE.getPLAN_LIST_V2(), httpRequestParams, callBack);
    }

    /**
     * 中台接口 获取主题列表
     * @param callBack
     */
    public void getThemeList(ThemeReq themeReq, HttpCallBack callBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        // A null request returns without posting, so the callback is never invoked in that case.
        if (themeReq == null) {
            return;
        }
        if (!TextUtils.isEmpty(themeReq.getCurrentPlanId())) {
            httpRequestParams.addBodyParam("currentPlanId", themeReq.getCurrentPlanId());
        }
        // stuCouId is always sent, even when empty; only currentPlanId is optional.
        httpRequestParams.addBodyParam("stuCouId", themeReq.getStuCouId());

        sendPost(ApiConfig.INSTANCE.getTHEME_LIST(), httpRequestParams, callBack);
    }

    /**
     * 获取单节课程
     *
     * @param stuCouId
     * @param planId
     * @param courseSubject
     * @param httpCallBack
     */
    public void getOnePlan(String stuCouId, String planId, String courseSubject, HttpCallBack httpCallBack) {
        // Unlike getPlanList, every argument here is sent without an empty check, and
        // courseSubject goes out under the key "type".
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("stuId", UserBll.getInstance().getMyUserInfoEntity().getStuId());
        httpRequestParams.addBodyParam("stuCouId", stuCouId);
        httpRequestParams.addBodyParam("planId", planId);
        httpRequestParams.addBodyParam("stuMode", "" + UserBll.getInstance().getMyUserInfoEntity().getRole());
        httpRequestParams.addBodyParam("type", courseSubject);
        httpRequestParams.addBodyParam("appVersionNumber", "" + AppUtils.getAppVersionCode(mContext));
        httpRequestParams.addBodyParam("systemName", "android");

        sendPost(ApiConfig.INSTANCE.getJANUS_PLAN_DETAIL(), httpRequestParams, httpCallBack);
    }

    /**
     * 隐藏课程
     *
     * @param type
     * @param classID
     * @param couType
     * @param httpCallBack
     */
    public void hideCourse(String type, String classID, String couType, HttpCallBack httpCallBack) {
        // Uses the application context from BaseApplication rather than this repository's
        // mContext, and passes the callback straight through.
        new ApiHelper(BaseApplication.getContext()).hideAndRestore(type, classID, couType, httpCallBack);
    }
}
