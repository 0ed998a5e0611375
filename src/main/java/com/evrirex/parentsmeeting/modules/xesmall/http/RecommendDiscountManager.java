/*
 * Sends JSON-body POST requests for course bundle discounts: one fetches recommended discount data
 * and one checks the current course selection. Each builds a raw HashMap that sendJsonPost
 * serializes, so lists go out as JSON arrays.
 */
package com.evrirex.parentsmeeting.modules.xesmall.http;

import android.content.Context;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.xesmall.config.XesMallConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecommendDiscountManager extends BaseHttpBusiness{

    public RecommendDiscountManager(Context mContext) {
        super(mContext);
    }

    public void getRecommendDiscountInfo(String courseId, List<String> choosedCourseList, String classId
            , int withCourseInfos, List<String> choosedClassIdList, HttpCallBack requestCallBack){
        // The selected course and class id lists are added only when XesEmptyUtils.size reports
        // more than zero, so an empty list leaves the key out. courseId and classId are always
        // put. withCourseInfos is sent as text, for example 1 becomes "1".
        Map paramMap = new HashMap();
        paramMap.put("courseId", courseId);
        if (XesEmptyUtils.size(choosedCourseList) > 0) {
            paramMap.put("choosedCourseIds", choosedCourseList);
        }
        paramMap.put("classId", classId);
        paramMap.put("withCourseInfos", "" + withCourseInfos);
        if (XesEmptyUtils.size(choosedClassIdList) > 0) {
            paramMap.put("choosedClassIds", choosedClassIdList);
        }
        sendJsonPost(XesMallConfig.URL_RECOMMEND_DISCOUNT_INFO, paramMap, requestCallBack);
    }

    public void checkSelectedCourse(String courseId, List<String> choosedCourseList, String classId
            , List<String> choosedClassIdList, HttpCallBack requestCallBack){
        // Builds the same map as getRecommendDiscountInfo but without withCourseInfos, and posts
        // it to the sign-up check endpoint.
        Map paramMap = new HashMap();
        paramMap.put("courseId", courseId);
        if (XesEmptyUtils.size(choosedCourseList) > 0) {
            paramMap.put("choosedCourseIds", choosedCourseList);
        }
        paramMap.put("classId", classId);
        if (XesEmptyUtils.size(choosedClassIdList) > 0) {
            paramMap.put("choosedClassIds", choosedClassIdList);
        }
        sendJsonPost(XesMallConfig.URL_RECOMMEND_DISCOUNT_SIGIN_UP_CHECK, paramMap, requestCallBack);
    }
}
