/*
 * Wraps the course-detail server calls: detail lookup, sign-up checks, cart count,
 * recommendations, full-gift and renewal queries, the suYang filter, outline and preview, comments
 * and likes, and class choice. Each method builds a fresh HttpRequestParams, fills only the fields
 * its endpoint needs, and sends it with the inherited sendGet or sendPost. Results arrive only
 * through the passed HttpCallBack, and no state is kept between calls. Several methods add
 * optional fields only when they are non-empty, so the server sees those fields as absent rather
 * than blank.
 */
package com.evrirex.parentsmeeting.modules.xesmall.http;

import android.content.Context;
import android.text.TextUtils;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.lib.analytics.umsagent.UmsAgentTrayPreference;
import com.evrirex.lib.analytics.umsagent.UmsConstants;
import com.evrirex.parentsmeeting.modules.xesmall.config.XesMallConfig;

import java.util.HashMap;
import java.util.Set;

public class CourseDetailHttpManager extends BaseHttpBusiness {

    public CourseDetailHttpManager(Context _context) {
        super(_context);
    }

    /**
     * @description 获取商城科目分类
     */
    public void getMallDesc(String subjectId, final HttpCallBack requestCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        // This is the only request here that calls setCloseDefaultParams(true); it then sends the
        // single subject_ids field as a GET.
        params.setCloseDefaultParams(true);
        params.addBodyParam("subject_ids", subjectId);
        sendGet(XesMallConfig.URL_POST_MALL_DESC, params, requestCallBack);
    }

    /**
     * 课程详情-获取报名情况
     *
     * @param requestCallBack
     */
    public void getSignUpDialog(String courseId, String classId, HttpCallBack requestCallBack) {
        // Posts to the same URL as getSignUpDialog2 with only the course and class ids, and
        // without checkType, origin or sourceId.
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("courseId", courseId);
        params.addBodyParam("classId", classId);
        sendPost(XesMallConfig.URL_COURSE_DETAIL_DIALOG, params, requestCallBack);
    }


    /**
     * 课程详情-获取报名情况
     *
     * @param requestCallBack
     */
    public void getSignUpDialog2(String courseId, String classId, int checkType, int origin, HttpCallBack requestCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("courseId", courseId);
        params.addBodyParam("classId", classId);
        // The ints become strings by concatenation, so checkType 2 is sent as "2".
        params.addBodyParam("checkType", checkType + "");
        params.addBodyParam("origin", origin + "");

        // sourceId is read from the analytics tray preference with an empty default, and it is
        // added only when the stored value is non-empty.
        String sourceId = UmsAgentTrayPreference.getInstance().getString(UmsConstants.UMSAGENT_XES_APP_SOURCE_ID, "");
        if (!TextUtils.isEmpty(sourceId)) {
            params.addBodyParam("sourceId", sourceId);
        }

        sendPost(XesMallConfig.URL_COURSE_DETAIL_DIALOG, params, requestCallBack);
    }

    /**
     * 课程详情新接口 查询
     *
     * @param enstuId
     * @param courseId
     * @param groupId
     * @param classId
     * @param batchId
     * @param requestCallBack
     */
    public void courseDetailNew(String enstuId, String courseId, String groupId, String classId, String batchId, HttpCallBack requestCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("courseId", courseId);
        // groupId and batchId are sent only when non-empty. courseId is always sent, both as a
        // body field and at the end of the URL.
        if (!TextUtils.isEmpty(groupId)) {
            params.addBodyParam("groupId", groupId);
        }
        if (!TextUtils.isEmpty(batchId)) {
            params.addBodyParam("batchId", batchId);
        }
        // classId is also dropped when it is the four-letter text "null", not only when empty.
        if (!TextUtils.isEmpty(classId) && !"null".equals(classId)) {
            params.addBodyParam("classId", classId);
        }
        // The URL ends with courseId, so courseId "123" posts to URL_COURSE_DETAIL_MALL followed
        // by "123".
        sendPost(XesMallConfig.URL_COURSE_DETAIL_MALL + courseId, params, requestCallBack);
    }

    /**
     * @description 新增素养进度课程跳转接口
     */
    public void suYangDetail(String proId, HttpCallBack requestCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        // proId goes only into the path, appended to the list URL. No body fields are added.
        sendGet(XesMallConfig.URL_SU_YANG_DETAIL_LIST + proId, params, requestCallBack);
    }

    /**
     * @description 素养进度课筛选接口
     */
    public void suYangFilter(String proId, HashMap<String, String> filterMap, HttpCallBack requestCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("projectId", proId);
        // filterMap must be non-null because keySet() is called on it directly. Each entry becomes
        // a body field after projectId, and an empty map sends projectId alone.
        Set<String> keySet = filterMap.keySet();
        if (keySet != null && keySet.size() > 0) {
            for (String key : keySet) {
                params.addBodyParam(key, filterMap.get(key));
            }
        }
        sendGet(XesMallConfig.URL_SU_YANG_FILTER, params, requestCallBack);
    }

    /**
     * @description 素养进度课大纲接口
     */
    public void suYangOutline(HashMap<String, String> filterMap, HttpCallBack requestCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        // Copies the map the same way as suYangFilter but adds no fixed field, so an empty map
        // sends a GET with no fields of its own. filterMap must be non-null.
        Set<String> keySet = filterMap.keySet();
        if (keySet != null && keySet.size() > 0) {
            for (String key : keySet) {
                params.addBodyParam(key, filterMap.get(key));
            }
        }
        sendGet(XesMallConfig.URL_SU_YANG_OUTLINE, params, requestCallBack);
    }

    /**
     * @description 素养进度课预览接口
     */
    public void suYangPreview(String planId, HttpCallBack requestCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        // planId is sent as a GET field rather than appended to the path, unlike suYangDetail.
        params.addBodyParam("planId", planId);
        sendGet(XesMallConfig.URL_SU_YANG_PREVIEW, params, requestCallBack);
    }

    /**
     * @param enstuId
     * @param requestCallBack
     * @description 获取购物车中的课程数量
     */
    public void getCourseCartCount(String enstuId, HttpCallBack requestCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        // The post carries no body fields of its own.
        sendPost(XesMallConfig.URL_SHOP_CART_COUNT, params, requestCallBack);
    }


    /**
     * @param callBack
     * @description 获取猜你喜欢课程
     */
    public void getRecommendCourse(String gradeId, String stuId, String courseId, HttpCallBack callBack) {
        HttpRequestParams params = new HttpRequestParams();
        // All three ids are added without emptiness checks, unlike the optional fields of
        // courseDetailNew.
        params.addBodyParam("gradeId", gradeId);
        params.addBodyParam("stuId", stuId);
        params.addBodyParam("courseId", courseId);
        sendPost(XesMallConfig.URL_GUESS_LIKE_COURSE_NEW, params, callBack);
    }

    /**
     * 获取满赠课程详情。
     *
     * @param requestCallBack
     */
    public void getFreeBillDetail(String courseId, HttpCallBack requestCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("courseId", courseId);
        sendPost(XesMallConfig.URL_GIFTCARD_GET_INFO, params, requestCallBack);
    }

    /**
     * 获取续报信息。
     *
     * @param requestCallBack
     */
    public void getRenewalCenterList2(HttpCallBack requestCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        sendPost(XesMallConfig.URL_XESMALL_GET_RENEWAL_CENTER_2, params, requestCallBack);
    }

    /**
     * Differs from getRenewalCenterList2 only in its endpoint constant; neither adds a body field.
     */
    public void getRenewalCenterList3(HttpCallBack requestCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        sendPost(XesMallConfig.URL_XESMALL_GET_RENEWAL_CENTER_6, params, requestCallBack);
    }

    /**
     * 获取每日推荐续报课程接口。
     *
     * @param requestCallBack
     */
    public void getRenewalRecommendList(String provinceId, String searchCourseId, String searchClassId, HttpCallBack requestCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        // The searched course and class and the province are all added unconditionally, in this
        // order.
        params.addBodyParam("searchCourseId", searchCourseId);
        params.addBodyParam("searchClassId", searchClassId);
        params.addBodyParam("provinceId", provinceId);
        sendPost(XesMallConfig.URL_XESMALL_GET_RENEWAL_RECOMMEND, params, requestCallBack);
    }

    /**
     * 检验续报接口
     *
     * @param originCourseId
     * @param originClassId
     * @param requestCallBack
     */
    public void checkRenewPass(String originCourseId, String originClassId, HttpCallBack requestCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        // Sends both origin ids. checkRecommendRenewPass below checks with a single classId
        // against its own endpoint.
        params.addBodyParam("originCourseId", originCourseId);
        params.addBodyParam("originClassId", originClassId);
        sendPost(XesMallConfig.URL_XESMALL_GET_RENEWAL_CENTER_CHECK, params, requestCallBack);
    }

    public void checkRecommendRenewPass(String classId, HttpCallBack requestCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("classId", classId);
        sendPost(XesMallConfig.URL_XESMALL_GET_RENEWAL_CENTER_CHECK_RECOMMEND, params, requestCallBack);
    }

    /**
     * 获取限流状态。
     *
     * @param requestCallBack
     */
    public void getRateLimit(HttpCallBack requestCallBack) {
        // The post carries no fields; the result is read only through the callback.
        HttpRequestParams params = new HttpRequestParams();
        sendPost(XesMallConfig.URL_XESMALL_GET_RENEW_DEGRADE_TIME, params, requestCallBack);
    }

    /**
     * 获取评论列表。
     *
     * @param courseId        课程id
     * @param courseType      课程类型
     * @param requestCallBack
     */
    public void getCommentMessage(String courseId, String courseType, HttpCallBack requestCallBack) {
        String url = XesMallConfig.URL_POST_GET_COMMENT_MESSAGE;
        HttpRequestParams params = new HttpRequestParams();
        // courseType is sent under the key origin and courseId under cid; the like and cancel
        // calls below reuse these keys.
        params.addBodyParam("origin", courseType);
        params.addBodyParam("cid", courseId);
        sendPost(url, params, requestCallBack);
    }

    /**
     * 评论列表 点赞接口
     *
     * @param messageId
     * @param courseId
     * @param courseType
     * @param requestCallBack
     */
    public void postClickLikeMessage(String messageId, String courseId, String courseType, HttpCallBack requestCallBack) {
        String url = XesMallConfig.URL_POST_LIKE_COMMENT_MESSAGE;
        HttpRequestParams params = new HttpRequestParams();
        // Like and cancel-like send the same three fields mid, cid and origin and differ only in
        // their URL constant.
        params.addBodyParam("mid", messageId);
        params.addBodyParam("cid", courseId);
        params.addBodyParam("origin", courseType);
        sendPost(url, params, requestCallBack);

    }

    /**
     * 评论列表 取消点赞接口
     *
     * @param messageId
     * @param courseId
     * @param courseType
     * @param requestCallBack
     */
    public void postCancelLikeMessage(String messageId, String courseId, String courseType, HttpCallBack requestCallBack) {
        String url = XesMallConfig.URL_POST_CANCEL_LIKE_COMMENT_MESSAGE;
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("mid", messageId);
        params.addBodyParam("cid", courseId);
        params.addBodyParam("origin", courseType);
        sendPost(url, params, requestCallBack);
    }

    /**
     * 素养 为你选课检查接口
     *
     * @param projectId
     * @param requestCallBack
     */
    public void postCheckFoyYou(String projectId, HttpCallBack requestCallBack) {
        // Checking and choosing share URL_SU_YANG_CHECK_FOR_YOU; a check sends projectId alone.
        String url = XesMallConfig.URL_SU_YANG_CHECK_FOR_YOU;
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("projectId", projectId);
        sendPost(url, params, requestCallBack);
    }


    /**
     * 选择预约课程接口
     *
     * @param projectId
     * @param sourceId
     * @param requestCallBack
     */
    public void postChoseClassForYou(String projectId, String sourceId, HttpCallBack requestCallBack) {
        // Same URL as postCheckFoyYou. The added sourceId field is the only thing that sets this
        // request apart from the check.
        String url = XesMallConfig.URL_SU_YANG_CHECK_FOR_YOU;
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("projectId", projectId);
        params.addBodyParam("sourceId", sourceId);
        sendPost(url, params, requestCallBack);
    }

    /**
     * 续报课程列表
     */
    public void getContinueReportList(String courseId, HttpCallBack requestCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        // courseId is the only field, with no emptiness check.
        params.addBodyParam("courseId", courseId);
        sendPost(XesMallConfig.URL_GET_CONTINUE_REPORT_LIST, params, requestCallBack);
    }

    /**
     * 续报课程详情（含联报课程）
     */
    public void getContinueReportDetail(String classId, String courseId, HttpCallBack requestCallBack) {
        // classId comes first here while most methods take courseId first. Both are Strings, so
        // swapping the two arguments still compiles but sends each value under the wrong key.
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("classId", classId);
        params.addBodyParam("courseId", courseId);
        sendPost(XesMallConfig.URL_GET_CONTINUE_REPORT_DETAIL, params, requestCallBack);
    }
}
