/*
 * Wraps the personal-centre server endpoints as one POST call per method, each building a fresh
 * HttpRequestParams, filling in body fields and sometimes file parts, and handing it to the
 * inherited sendPost with an endpoint from PersonalsConfig or, in one case, one built from
 * AppConfig. No method returns data: each result reaches the caller only through the HttpCallBack
 * it passed in. The instance keeps no state of its own beyond the Context given to the base class,
 * and no method depends on another having run first, so calls can be made in any order.
 */
package com.evrirex.parentsmeeting.modules.personals.http;

import android.content.Context;
import android.text.TextUtils;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.entity.MyUserInfoEntity;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.lib.framework.utils.DeviceUtils;
import com.evrirex.parentsmeeting.modules.personals.config.PersonalsConfig;

import java.io.File;
import java.util.List;

/**
 * 个人中心网络请求接口
 */
public class PersonalHttpManager extends BaseHttpBusiness{

	/**
	 * The Context is passed straight to BaseHttpBusiness, which owns it for every sendPost made by
	 * this instance.
	 */
	public PersonalHttpManager(Context context) {
		super(context);
	}

	/**
	 * Unlike the gold and coupon lists, the page number goes under "page" and no page size is
	 * sent, so the server decides how many rows come back. The fixed "ver" value goes with every
	 * call.
	 */
	public void getBalanceList(int curpage, HttpCallBack requestCallBack) {
		HttpRequestParams httpRequestParams = new HttpRequestParams();
		httpRequestParams.addBodyParam("page", String.valueOf(curpage));
		httpRequestParams.addBodyParam("ver","180601");
		sendPost(PersonalsConfig.URL_MYBALANCE_LIST, httpRequestParams,
				requestCallBack);
	}

	public void getMyAccount(final HttpCallBack requestCallBack) {
		HttpRequestParams httpRequestParams = new HttpRequestParams();
		sendPost(PersonalsConfig.URL_MY_ACCOUNT, httpRequestParams,requestCallBack);
	}

	/**
	 * 意见反馈
	 *
	 * @param requestCallBack
	 */
	public void feedback(String phone,int typeId,String typeName,int labId,List<String> mPicturesPath, String content, HttpCallBack requestCallBack) {
		// With a null or empty list no file parts are added, and the request goes out with only
		// the text fields.
		HttpRequestParams httpRequestParams = new HttpRequestParams();

		if(mPicturesPath!=null && mPicturesPath.size()>0){
			for(int i=0;i<mPicturesPath.size();i++){
				// Blank paths are skipped, but each part key keeps the path's index in the list.
				// For example, paths ["a", "", "c"] give parts file0 and file2, with no file1.
				if(!TextUtils.isEmpty(mPicturesPath.get(i))){
					httpRequestParams.addFileParam("file" + i, new File(mPicturesPath.get(i)));
				}
			}
		}
		httpRequestParams.addBodyParam("phone", phone);
		// The numeric ids are joined to an empty string, so they go as decimal text; for example,
		// typeId 7 is sent as "7".
		httpRequestParams.addBodyParam("type_id", "" + typeId);
		httpRequestParams.addBodyParam("type_name", typeName);
		httpRequestParams.addBodyParam("aes", "1");
		httpRequestParams.addBodyParam("label_ids", "" + labId);
		httpRequestParams.addBodyParam("content", content);
		httpRequestParams.addBodyParam("source","4");//4代表app
		sendPost(PersonalsConfig.URL_USER_FEEDBACK, httpRequestParams,requestCallBack);
	}

	/**
	 * 挽留弹窗-销户
	 * */
	public void deleteChildCount(final HttpCallBack callBack) {
		HttpRequestParams httpRequestParams = new HttpRequestParams();

		sendPost(PersonalsConfig.URL_USER_CHILD_COUNT_DELETE_NEW, httpRequestParams, callBack);
	}

	/**
	 * 挽留弹窗-暂不销户
	 * @param type:3子账号领双倍经验;4月天使双倍经验
	 * */
	public void bindChildCount(int type, final HttpCallBack callBack) {
		HttpRequestParams httpRequestParams = new HttpRequestParams();
		httpRequestParams.addBodyParam("type", "" + type);
		sendPost(PersonalsConfig.URL_USER_CHILD_COUNT_BIND_NEW, httpRequestParams, callBack);
	}

	/**
	 * 帮助中心
	 * */
	public void getHelpCenterData(String stuId, final HttpCallBack callBack) {
		HttpRequestParams httpRequestParams = new HttpRequestParams();
		// stuId is optional here: when it is null or empty, the field is left out and the request
		// is sent with an empty body.
		if (!TextUtils.isEmpty(stuId)) {
			httpRequestParams.addBodyParam("stuId", stuId);
		}
		sendPost(PersonalsConfig.URL_HELP_CENTER, httpRequestParams, callBack);
	}

	/**
	 * 帮助中心消息
	 * */
	public void getHelpCenterNotifications(final HttpCallBack callBack){
		HttpRequestParams httpRequestParams = new HttpRequestParams();
		sendPost(PersonalsConfig.URL_KEFU_NOTIFICATION, httpRequestParams, callBack);
	}

	public void exChangeCourse(String enstuId, String code, final HttpCallBack callBack) {
		HttpRequestParams httpRequestParams = new HttpRequestParams();
		// Only the code is placed in the request body.
		httpRequestParams.addBodyParam("code", code);
		sendPost(PersonalsConfig.URL_EXCHANGE_STATION, httpRequestParams, callBack);
	}

	public void cashCouponInfo(String stuId, String type, int pageIndex, HttpCallBack callBack){
		HttpRequestParams httpRequestParams = new HttpRequestParams();
		// The type argument is sent under the "status" key. Pages hold a fixed 10 rows, so
		// pageIndex 3 asks for rows 21 to 30 if the server counts pages from 1.
		httpRequestParams.addBodyParam("stuId", stuId);
		httpRequestParams.addBodyParam("status", type);
		httpRequestParams.addBodyParam("curpage", ""+pageIndex);
		httpRequestParams.addBodyParam("perpage", "10");
		sendPost(PersonalsConfig.URL_STU_CASH_COUPON, httpRequestParams, callBack);

	}

	/**
	 * 是否开启常见问题推荐功能
	 * @param stuId
	 * @param httpCallBack
	 */
	public void getRecommendData(String stuId,HttpCallBack httpCallBack) {
		HttpRequestParams httpRequestParams = new HttpRequestParams();
		// The student id is sent under the "userId" key, not "stuId".
		httpRequestParams.addBodyParam("userId",stuId);
		sendPost(PersonalsConfig.URL_RECOMMEND_CONFIG, httpRequestParams, httpCallBack);
	}

	/**
	 * 设置界面udc配置
	 *
	 * @param httpCallBack
	 */
	public void getUdc(HttpCallBack httpCallBack) {
		HttpRequestParams httpRequestParams = new HttpRequestParams();
		sendPost(PersonalsConfig.URL_SERVICE_CONTROL, httpRequestParams, httpCallBack);

	}

	/**
	 * 学号与合格证展示
	 */
	public void getStuNumberAndPassStatus(HttpCallBack httpCallBack) {
		HttpRequestParams httpRequestParams = new HttpRequestParams();
		sendPost(PersonalsConfig.STUNUMBER_AND_PASS_SHOW_STATUS, httpRequestParams, httpCallBack);

	}

	/**
	 * 头像昵称修改——获取年级列表
	 */
	public void getGradeList(String modifyTime, boolean isNeedTime, HttpCallBack httpCallBack) {
		HttpRequestParams httpRequestParams = new HttpRequestParams();
		// modify_time is added only when isNeedTime is true. Otherwise modifyTime is ignored even
		// if it is set, so a null modifyTime is never sent.
		if (isNeedTime){
			httpRequestParams.addBodyParam("modify_time", modifyTime);
		}
		sendPost(PersonalsConfig.URL_GET_GET_GRADE_LIST, httpRequestParams, httpCallBack);
	}

	public void getCustomServiceUrl(HttpCallBack callBack) {
		HttpRequestParams httpRequestParams = new HttpRequestParams();
		sendPost(PersonalsConfig.URL_CUSTOM_SERVICE_GET_URL, httpRequestParams, callBack);
	}

	public void getNewTaskProgressInfo(int updateAvatar, int updateNickname, HttpCallBack callBack) {
		HttpRequestParams httpRequestParams = new HttpRequestParams();
		// Both flags are turned into decimal strings, so callers pass whatever int values the
		// endpoint expects, such as 0 or 1.
		httpRequestParams.addBodyParam("update_avatar", updateAvatar + "");
		httpRequestParams.addBodyParam("update_nickname", updateNickname + "");
		sendPost(PersonalsConfig.URL_POST_MINE_NEW_TASK_PROGRESS_INFO, httpRequestParams, callBack);
	}

	/**
	 * 获取精品课与小班课接口
	 */
	public void getAppMineCollections(HttpCallBack callBack) {
		HttpRequestParams httpRequestParams = new HttpRequestParams();
		// The device manufacturer is read from DeviceUtils on every call rather than cached, so
		// the value always matches the current device.
		httpRequestParams.addBodyParam("manufacturer", DeviceUtils.getManufacturer());
		sendPost(PersonalsConfig.UEL_MINE_APP_BASE_API, httpRequestParams, callBack);
	}

	public void getOldLeadNewNot(HttpCallBack callBack) {
		HttpRequestParams httpRequestParams = new HttpRequestParams();
		// userId is attached only when the user is logged in and UserBll holds user info with a
		// non-empty stuId. In every other case the same request is still sent, just without that
		// field.
		if (AppBll.getInstance().isAlreadyLogin()) {
			MyUserInfoEntity myUserInfoEntity = UserBll.getInstance().getMyUserInfoEntity();
			if (myUserInfoEntity != null && !TextUtils.isEmpty(myUserInfoEntity.getStuId())) {
				httpRequestParams.addBodyParam("userId", myUserInfoEntity.getStuId());
			}
		}
		sendPost(PersonalsConfig.URL_POST_MINE_APP_OLD_LEAD_NEW, httpRequestParams, callBack);
	}

	/**
	 * 检测审核状态 接口
	 *
	 * @param callBack
	 */
	public void usersReviewStatus(HttpCallBack callBack){
		HttpRequestParams httpRequestParams = new HttpRequestParams();
		sendPost(PersonalsConfig.URL_USER_REVIEW_STATUS, httpRequestParams, callBack);
	}

	public void getAboutIllegal(HttpCallBack callBack){
		HttpRequestParams httpRequestParams = new HttpRequestParams();
		sendPost(PersonalsConfig.URL_POST_ABOUT_ILLEGAL, httpRequestParams, callBack);
	}

	/**
	 * 获取用户 高中 学科弹窗信息
	 * @param gradeId
	 * @param callBack
	 */
	public void getHighSchoolDialogInfo(String gradeId,HttpCallBack callBack){
		HttpRequestParams httpRequestParams = new HttpRequestParams();
		if (!TextUtils.isEmpty(gradeId)) {
			httpRequestParams.addBodyParam("gradeId",gradeId);
		}
		// The address is built by string concatenation from the mall host in AppConfig plus a
		// fixed path, so this call goes to a different host than the PersonalsConfig endpoints.
		sendPost(AppConfig.HTTP_HOST_MALL + "/app/home/sift/popup",httpRequestParams,callBack);
	}

	/**
	 * 获取注销开关状态
	 */
	public void getDeleteAccountSwitchStatus(HttpCallBack callBack) {
		HttpRequestParams httpRequestParams = new HttpRequestParams();
		sendPost(PersonalsConfig.URL_GET_DELETE_ACCOUNT_SWITCH_STATUS, httpRequestParams, callBack);
	}

	/**
	 * 获取注销账号原因列表
	 */
	public void getDeleteAccountReason(HttpCallBack callBack) {
		HttpRequestParams httpRequestParams = new HttpRequestParams();
		sendPost(PersonalsConfig.URL_GET_DELETE_ACCOUNT_REASON, httpRequestParams, callBack);
	}

	/**
	 * 获取注销账号弹窗文案
	 */
	public void getDeleteAccountContent(HttpCallBack callBack) {
		HttpRequestParams httpRequestParams = new HttpRequestParams();
		sendPost(PersonalsConfig.URL_GET_DELETE_ACCOUNT_CONTENT, httpRequestParams, callBack);
	}

	/**
	 * 注销账号
	 */
	public void deleteAccount(int reasonId, String content, HttpCallBack callBack) {
		HttpRequestParams httpRequestParams = new HttpRequestParams();
		// reasonId is sent as text through String.valueOf, and content is passed on as given, with
		// no empty check here.
		httpRequestParams.addBodyParam("reason_id", String.valueOf(reasonId));
		httpRequestParams.addBodyParam("content", content);
		sendPost(PersonalsConfig.URL_DELETE_ACCOUNT, httpRequestParams, callBack);
	}

	/**
	 * 获取学生课程使用统计
	 */
	public void getDeleteAccountCourseStatistics(HttpCallBack callBack) {
		HttpRequestParams httpRequestParams = new HttpRequestParams();
		sendPost(PersonalsConfig.URL_GET_DELETE_ACCOUNT_COURSES_STATISTICS, httpRequestParams, callBack);
	}

	/**
	 * 我的金币记录，按页取
	 */
	public void getMyGoldList(int curpage, HttpCallBack callBack) {
		HttpRequestParams httpRequestParams = new HttpRequestParams();
		// Like exChangeGiftRecord, paging uses curpage with a fixed perpage of 10, so callers move
		// through records by changing curpage alone.
		httpRequestParams.addBodyParam("curpage", "" + curpage);
		httpRequestParams.addBodyParam("perpage", "10");
		sendPost(PersonalsConfig.URL_GET_MY_GOLD_LIST, httpRequestParams, callBack);
	}

	/**
	 * 我的金币总数与到期提示
	 */
	public void getMyGoldTotal(HttpCallBack callBack) {
		HttpRequestParams httpRequestParams = new HttpRequestParams();
		sendPost(PersonalsConfig.URL_GET_MY_GOLD_TOTAL, httpRequestParams, callBack);
	}

	/**
	 * 金币兑换商城链接
	 */
	public void getExchangeUrl(HttpCallBack callBack) {
		HttpRequestParams httpRequestParams = new HttpRequestParams();
		sendPost(PersonalsConfig.URL_GET_GOLD_EXCHANGE_URL, httpRequestParams, callBack);
	}

	/**
	 * 兑换记录详情链接
	 */
	public void getExchangeDetailUrl(String url, HttpCallBack callBack) {
		HttpRequestParams httpRequestParams = new HttpRequestParams();
		// The caller's url is sent as a body field. The request itself still goes to the fixed
		// detail endpoint, not to this url.
		httpRequestParams.addBodyParam("url", url);
		sendPost(PersonalsConfig.URL_GET_GOLD_EXCHANGE_DETAIL_URL, httpRequestParams, callBack);
	}

	/**
	 * 金币兑换记录，每页十条
	 */
	public void exChangeGiftRecord(int curpage, HttpCallBack callBack) {
		HttpRequestParams httpRequestParams = new HttpRequestParams();
		// curpage is added to an empty string to make it text, so page 2 is sent as "2" with
		// perpage "10".
		httpRequestParams.addBodyParam("curpage", "" + curpage);
		httpRequestParams.addBodyParam("perpage", "10");
		sendPost(PersonalsConfig.URL_GET_GOLD_EXCHANGE_RECORD, httpRequestParams, callBack);
	}
}
