/*
 * Builds form-encoded POST requests for a course's study plans, a single plan, knowledge points
 * and course details, and passes each one to a shared BaseHttpBusiness that delivers the reply to
 * the caller's HttpCallBack. Most requests add the current student's id and role, which are read
 * from UserBll at call time, so a user must be logged in before these methods are called. Nothing
 * is cached or parsed here: each method sends one request and returns at once. Hiding or restoring
 * a course goes through ApiHelper instead of the shared sender.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvvm.middleschool;

import android.content.Context;
import android.text.TextUtils;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.data.remote.ApiEndPoint;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.data.remote.ApiHelper;

public class MiddleSchoolPlanListRepository {

    /**
     * One sender shared by every request method except hideCourse.
     */
    private final BaseHttpBusiness mHttpManager;
    private Context mContext;

    public MiddleSchoolPlanListRepository(Context context) {
        mHttpManager = new BaseHttpBusiness(context);
    }

    /**
     * Sends only the course and plan ids, without the student id or role that the other plan
     * requests carry.
     */
    public void getCourseInfo(String stuCouId, String planId, HttpCallBack httpCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("stuCouId", stuCouId);
        httpRequestParams.addBodyParam("planId", planId);
        mHttpManager.sendPost(ApiEndPoint.PRECISION_LEARNING_COURSE_INFO, httpRequestParams, httpCallBack);
    }

    public void getPlanList(String stuCouId, String planId, String action, String page, String from, HttpCallBack httpCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        // Student id and role are fetched fresh on every call, so the next request reflects a
        // change of user.
        httpRequestParams.addBodyParam("stuId", UserBll.getInstance().getMyUserInfoEntity().getStuId());
        httpRequestParams.addBodyParam("stuCouId", stuCouId);
        httpRequestParams.addBodyParam("planId", planId);
        httpRequestParams.addBodyParam("action", action);
        httpRequestParams.addBodyParam("page", page);
        httpRequestParams.addBodyParam("stuMode", "" + UserBll.getInstance().getMyUserInfoEntity().getRole());
        // The optional source marker is sent only when it is non-empty; null or "" leaves the key
        // out entirely rather than posting a blank value.
        if (!TextUtils.isEmpty(from)) {
            httpRequestParams.addBodyParam("from", from);
        }
        mHttpManager.sendPost(ApiEndPoint.PRECISION_LEARNING_SCHEDULE_LIST, httpRequestParams, httpCallBack);
    }

    public void getOnePlan(String stuCouId, String planId, String type, HttpCallBack httpCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("stuId", UserBll.getInstance().getMyUserInfoEntity().getStuId());
        httpRequestParams.addBodyParam("stuCouId", stuCouId);
        httpRequestParams.addBodyParam("planId", planId);
        httpRequestParams.addBodyParam("type", type);
        httpRequestParams.addBodyParam("stuMode", "" + UserBll.getInstance().getMyUserInfoEntity().getRole());
        mHttpManager.sendPost(ApiEndPoint.PRECISION_LEARNING_ONE_SCHEDULE, httpRequestParams, httpCallBack);
    }

    public void getKnowledgeList(String stuCouId, String planId, String standard, String page, String from, HttpCallBack httpCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("stuId", UserBll.getInstance().getMyUserInfoEntity().getStuId());
        httpRequestParams.addBodyParam("stuCouId", stuCouId);
        httpRequestParams.addBodyParam("planId", planId);
        // The standard argument is posted under the "action" key, the same key getPlanList uses
        // for its action argument.
        httpRequestParams.addBodyParam("action", standard);
        // Page size is fixed at three items; callers can only choose the page.
        httpRequestParams.addBodyParam("size", "3");
        httpRequestParams.addBodyParam("page", page);
        if (!TextUtils.isEmpty(from)) {
            httpRequestParams.addBodyParam("from", from);
        }
        mHttpManager.sendPost(ApiEndPoint.PRECISION_LEARNING_KNOWLEDGE_LIST, httpRequestParams, httpCallBack);
    }

    public void getKnowledgeDetail(String stuCouId, String planId, String knowledgeId, HttpCallBack httpCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("stuId", UserBll.getInstance().getMyUserInfoEntity().getStuId());
        httpRequestParams.addBodyParam("stuCouId", stuCouId);
        httpRequestParams.addBodyParam("planId", planId);
        httpRequestParams.addBodyParam("knowledgeId", knowledgeId);
        mHttpManager.sendPost(ApiEndPoint.PRECISION_LEARNING_KNOWLEDGE_DETAIL, httpRequestParams, httpCallBack);
    }

    /**
     * Builds a new ApiHelper on the application-wide context for each call, independent of the
     * context given to the constructor, and passes the arguments through unchanged.
     */
    public void hideCourse(String op, String course_id, String type, HttpCallBack httpCallBack) {
        ApiHelper apiHelper = new ApiHelper(BaseApplication.getContext());
        apiHelper.hideAndRestore(op, course_id, type, httpCallBack);
    }
}
