/*
 * Builds the free-course requests and hands them to BaseHttpBusiness.sendPost, which returns each
 * reply through the given HttpCallBack. Each method creates fresh HttpRequestParams, adds its
 * values as string body parameters and posts to one FreeCourseConfig address. Integers are turned
 * into decimal text with + "". No method checks its arguments, and none parses the reply; parsing
 * is done by the callback's owner.
 */
package com.evrirex.parentsmeeting.modules.freecourse.http;

import android.content.Context;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.parentsmeeting.modules.freecourse.config.FreeCourseConfig;

/**
 * 免费课的请求管理类
 * */
public class FreeCourseHttpManager  extends BaseHttpBusiness{

	/**
	 * The context goes to BaseHttpBusiness, which performs the actual posting.
	 */
	public FreeCourseHttpManager(Context context) {
		super(context);
	}
	
	/**
	 * 获取筛选条件
	 * */
	public void getFreeCourseFilterList(HttpCallBack callback){
		HttpRequestParams req = new HttpRequestParams();
		// No body parameters are added, so this is an empty POST.
		sendPost(FreeCourseConfig.URL_FREE_COURSE_FILTER_LIST, req, callback);
	}

	/**
	 * 获取专题列表
	 * */
	public void getFreeCourseTopicList(HttpCallBack callback){
		HttpRequestParams req = new HttpRequestParams();
		// Posts to a topic address that carries its own host, not AppConfig.HTTP_HOST.
		sendPost(FreeCourseConfig.URL_FREECOURSE_TOPIC, req, callback);
	}
	/**
	 * 查询课程列表
	 * */
	public void queryFreeCourseList(String gradeID, String subjectID, int curPage, HttpCallBack callback){
		HttpRequestParams req = new HttpRequestParams();
		req.addBodyParam("gradeId",gradeID);
		req.addBodyParam("subjectId", subjectID);
		// The page goes out as text, e.g. 2 becomes "2"; no lower bound is checked.
		req.addBodyParam("curpage", curPage + "");
		sendPost(FreeCourseConfig.URL_FREE_COURSE_QUERY_LIST, req, callback);
	}
	/**
	 * 查询专题课程列表
	 * */
	public void requestTopicDetailList(int id, int page, HttpCallBack callback){
		HttpRequestParams req = new HttpRequestParams();
		// The topic id is sent under the key bid, the same key uploadHeart uses.
		req.addBodyParam("bid",id+"");
		req.addBodyParam("page", page + "");
		sendPost(FreeCourseConfig.URL_FREECOURSE_TOPIC_COURSES, req, callback);
	}
	/**
	 * 心跳接口
	 * */
	public void uploadHeart(String couserid, String bid, HttpCallBack callback){
		HttpRequestParams req = new HttpRequestParams();
		// The argument couserid is sent under the key courseid.
		req.addBodyParam("courseid",couserid);
		req.addBodyParam("bid", bid);
		sendPost(FreeCourseConfig.URL_FREECOURSE_TOPIC_COURSE_UPLOAD_HEART, req, callback);
	}
	
	/**
	 * 根据课程ID,获取免费课信息
	 */
	public void getFreeCourses(String courseID, HttpCallBack callback) {
		HttpRequestParams req = new HttpRequestParams();
		req.addBodyParam("courseId",courseID);
		sendPost(FreeCourseConfig.URL_FREE_COURSE_DETAIL, req, callback);
	}
	
	
}
