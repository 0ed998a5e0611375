/*
 * Wraps the community content endpoints in one process-wide object. It covers work details, author
 * and teacher profiles, paged comment and reply lists, likes, posting, deleting and pinning
 * comments, view and share counts, reports and an eye-care push. Each public method builds a fresh
 * map of request fields, serializes it with JsonUtil into an HttpRequestParams, and sends it
 * through the inherited sendJsonPost (sendGet for the reason list) to a URL taken from
 * CommentDataConfig. Most methods answer through an anonymous HttpCallBack that either parses the
 * JSON into an entity for a GetCommunityDataCallback or just signals a NoDataCallback. The report
 * and push helpers instead hand the raw response to the caller's own HttpCallBack, and user-scoped
 * methods read the current student id from UserBll at call time.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.community.data;

import android.content.Context;
import android.text.TextUtils;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.community.callback.GetCommunityDataCallback;
import com.evrirex.parentsmeeting.modules.contentcenter.community.callback.NoDataCallback;
import com.evrirex.parentsmeeting.modules.contentcenter.community.config.CommentDataConfig;
import com.evrirex.parentsmeeting.modules.contentcenter.community.entity.CommentListEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.community.entity.CommunityExpertInfoEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.community.entity.CommunityTeacherInfoEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.community.entity.CommunityWorkDetailEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能 ：评论业务类
 */
public class CommentDataBll extends BaseHttpBusiness {

	/**
	 * Page size sent by all three paged list requests (comments, replies and anchored replies), so
	 * changing it changes how many items every page asks the server for.
	 */
	public static final int PAGE_SIZE = 20;

	/**
	 * Volatile so that the double-checked locking in getInstance never lets another thread see a
	 * reference to a partly built object.
	 */
	private static volatile CommentDataBll instance = null;
	private Context context;

	/**
	 * Private so the only way to get an instance is getInstance; the context goes straight to
	 * BaseHttpBusiness.
	 */
	private CommentDataBll(Context context) {
		super(context);
	}

	public static CommentDataBll getInstance(Context context) {
		// The first check skips the lock once the instance exists; the second check under the
		// class lock stops two threads that both saw null from each creating an instance.
		if (instance == null) {
			synchronized (CommentDataBll.class) {
				if (instance == null) {
					// The application context is stored rather than the caller's, so an Activity
					// passed in is not held for the life of the process; the context from the
					// first call is used and contexts from later calls are ignored.
					instance = new CommentDataBll(context.getApplicationContext());
				}
			}
		}
		return instance;
	}

	/**
	 * 获取作品详情
	 *
	 * @param id       作品id
	 * @param callback
	 */
	public void getCommunityDetail(String id, final GetCommunityDataCallback<CommunityWorkDetailEntity> callback) {
		HttpRequestParams params = new HttpRequestParams();
		Map<String, String> param = new HashMap<>();
		// The work id travels as a JSON string here, while the profile lookups below send their id
		// as a number.
		param.put("id", id);
		params.setJson(JsonUtil.toJson(param));
		sendJsonPost(CommentDataConfig.URL_COMMUNITY_WORK_DETAIL, params, new HttpCallBack(false) {
			@Override
			public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
				// The whole data object of the response is re-serialized and mapped onto the
				// entity, so field names in CommunityWorkDetailEntity must match the server JSON.
				CommunityWorkDetailEntity entityFromJson = JsonUtil.getEntityFromJson(responseEntity.getJsonObject().toString(), CommunityWorkDetailEntity.class);
				callback.onDataSuccess(entityFromJson);
			}

			@Override
			public void onPmFailure(Throwable error, String msg) {
				callback.onDataFail(msg);
			}

			@Override
			public void onPmError(ResponseEntity responseEntity) {
				// On a server-side error this method passes the response's business code to
				// onDataFail, whereas the other lookups pass the error message.
				callback.onDataFail(responseEntity.getBusinessCode());
			}
		});
	}


	/**
	 * 获取投稿人信息
	 *
	 * @param id       作品id
	 * @param callback
	 */
	public void getExpertInfo(int id, final GetCommunityDataCallback<CommunityExpertInfoEntity> callback) {
		HttpRequestParams params = new HttpRequestParams();
		// Declared as Map<String, Integer> so the id is written as a JSON number.
		Map<String, Integer> param = new HashMap<>();
		param.put("id", id);
		params.setJson(JsonUtil.toJson(param));
		sendJsonPost(CommentDataConfig.URL_COMMUNITY_EXPERT_INFO, params, new HttpCallBack(false) {
			@Override
			public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
				CommunityExpertInfoEntity entityFromJson = JsonUtil.getEntityFromJson(responseEntity.getJsonObject().toString(), CommunityExpertInfoEntity.class);
				callback.onDataSuccess(entityFromJson);
			}

			@Override
			public void onPmFailure(Throwable error, String msg) {
				callback.onDataFail(msg);
			}

			@Override
			public void onPmError(ResponseEntity responseEntity) {
				// A request that reached the server but was rejected reports the server's error
				// message; onPmFailure above covers transport failures with the framework's
				// message.
				callback.onDataFail(responseEntity.getErrorMsg());
			}
		});
	}

	/**
	 * 获取老师信息
	 *
	 * @param id       老师id
	 * @param callback
	 */
	public void getTeacherInfo(int id, final GetCommunityDataCallback<CommunityTeacherInfoEntity> callback) {
		HttpRequestParams params = new HttpRequestParams();
		Map<String, Integer> param = new HashMap<>();
		param.put("id", id);
		params.setJson(JsonUtil.toJson(param));
		// Same request and response shape as getExpertInfo; only the endpoint and the entity type
		// differ.
		sendJsonPost(CommentDataConfig.URL_COMMUNITY_TEACHER_INFO, params, new HttpCallBack(false) {
			@Override
			public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
				CommunityTeacherInfoEntity entityFromJson = JsonUtil.getEntityFromJson(responseEntity.getJsonObject().toString(), CommunityTeacherInfoEntity.class);
				callback.onDataSuccess(entityFromJson);
			}

			@Override
			public void onPmFailure(Throwable error, String msg) {
				callback.onDataFail(msg);
			}

			@Override
			public void onPmError(ResponseEntity responseEntity) {
				callback.onDataFail(responseEntity.getErrorMsg());
			}
		});
	}

	/**
	 * 评论列表
	 *
	 * @param objectId
	 * @param pageNum
	 * @param anchorCommentId 如果需要定位第一条且展开楼中楼则为需要展开楼中楼的评论id
	 * @param callBack
	 */
	public void getComment(String objectId, int pageNum, String anchorCommentId, final GetCommunityDataCallback<CommentListEntity> callBack) {
		HttpRequestParams params = new HttpRequestParams();
		String url;
		Map<String, Object> param = new HashMap<>();
		// Fixed fields: tenant "community", userType 0 and objectType 1 are sent on every comment
		// list request regardless of the caller.
		param.put("tenantId", "community");
		param.put("userType", 0);
		param.put("objectId", objectId);
		param.put("objectType", 1);
		param.put("pageNum", pageNum);
		param.put("pageSize", PAGE_SIZE);
		// TextUtils.isEmpty is true for both null and "", so only a non-empty anchor switches to
		// the V2 list endpoint. For example, "57" posts to URL_COMMUNITY_COMMENT_LIST_V2 with
		// anchorCommentId 57 as a number, while null posts to the plain list URL without that
		// field.
		if (!TextUtils.isEmpty(anchorCommentId)) {
			url = CommentDataConfig.URL_COMMUNITY_COMMENT_LIST_V2;
			// Integer.valueOf throws NumberFormatException for a non-numeric anchor, and that
			// happens before any request is sent.
			param.put("anchorCommentId", Integer.valueOf(anchorCommentId));
		} else {
			url = CommentDataConfig.URL_COMMUNITY_COMMENT_LIST;
		}
		params.setJson(JsonUtil.toJson(param));
		sendJsonPost(url, params, new HttpCallBack(false) {

			@Override
			public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
				// Both endpoints are parsed into the same CommentListEntity, so the V2 response
				// must keep the list shape.
				CommentListEntity entityFromJson = JsonUtil.getEntityFromJson(responseEntity.getJsonObject().toString(), CommentListEntity.class);
				callBack.onDataSuccess(entityFromJson);
			}

			@Override
			public void onPmFailure(Throwable error, String msg) {
				callBack.onDataFail(msg);
			}

			@Override
			public void onPmError(ResponseEntity responseEntity) {
				callBack.onDataFail(responseEntity.getErrorMsg());
			}
		});
	}

	/**
	 * 评论回复列表
	 *
	 * @param commentId 评论id
	 * @param pageNum   页数
	 * @param callBack
	 */
	public void getReply(int commentId, int pageNum,String objectId, final GetCommunityDataCallback<CommentListEntity> callBack) {
		HttpRequestParams params = new HttpRequestParams();
		Map<String, Object> param = new HashMap<>();
		param.put("tenantId", "community");
		// userId is added only for a logged-in user, so anonymous visitors can still page through
		// replies. Integer.parseInt throws if the stored student id is not numeric.
		if (AppBll.getInstance().isAlreadyLogin()) {
			param.put("userId", Integer.parseInt(UserBll.getInstance().getMyUserInfoEntity().getStuId()));
		}
		param.put("userType", 0);
		// commentId selects whose replies are listed; objectId is sent alongside it as a string.
		param.put("commentId", commentId);
		param.put("objectId", objectId);
		param.put("pageNum", pageNum);
		param.put("pageSize", PAGE_SIZE);

		params.setJson(JsonUtil.toJson(param));
		sendJsonPost(CommentDataConfig.URL_COMMUNITY_COMMENT_REPLY, params, new HttpCallBack(false) {
			@Override
			public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
				CommentListEntity entityFromJson = JsonUtil.getEntityFromJson(responseEntity.getJsonObject().toString(), CommentListEntity.class);
				callBack.onDataSuccess(entityFromJson);
			}

			@Override
			public void onPmFailure(Throwable error, String msg) {
				callBack.onDataFail(msg);
			}

			@Override
			public void onPmError(ResponseEntity responseEntity) {
				callBack.onDataFail(responseEntity.getErrorMsg());
			}
		});
	}

	/**
	 *
	 * 新接口，增加高亮指定楼中楼功能
	 *
	 * @param pageNum
	 * @param objectId
	 * @param anchorCommentId
	 * @param callBack
	 */
	public void getReplyV2(int pageNum, String objectId, int anchorCommentId,final GetCommunityDataCallback<CommentListEntity> callBack) {
		HttpRequestParams params = new HttpRequestParams();
		Map<String, Object> param = new HashMap<>();
		param.put("tenantId", "community");
		if (AppBll.getInstance().isAlreadyLogin()) {
			param.put("userId", Integer.parseInt(UserBll.getInstance().getMyUserInfoEntity().getStuId()));
		}
		param.put("userType", 0);
		param.put("objectId", objectId);
		param.put("pageNum", pageNum);
		param.put("pageSize", PAGE_SIZE);
		// Unlike getReply there is no commentId; the server locates the thread from objectId and
		// the anchor, which is always sent, even when it is 0.
		param.put("anchorCommentId", anchorCommentId);

		params.setJson(JsonUtil.toJson(param));
		sendJsonPost(CommentDataConfig.URL_COMMUNITY_COMMENT_REPLY_V2, params, new HttpCallBack(false) {
			@Override
			public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
				CommentListEntity entityFromJson = JsonUtil.getEntityFromJson(responseEntity.getJsonObject().toString(), CommentListEntity.class);
				callBack.onDataSuccess(entityFromJson);
			}

			@Override
			public void onPmFailure(Throwable error, String msg) {
				callBack.onDataFail(msg);
			}

			@Override
			public void onPmError(ResponseEntity responseEntity) {
				callBack.onDataFail(responseEntity.getErrorMsg());
			}
		});
	}

	/**
	 * 点赞
	 *
	 * @param objectId 被点赞主体的id
	 * @param type     xxxClub.xxx
	 * @param callBack
	 */
	public void like(String objectId, int type, final NoDataCallback callBack) {
		// Operation code 0 means like, as listed in likeOrUnlike.
		likeOrUnlike(objectId, type, 0, callBack);
	}

	/**
	 * 取消点赞
	 *
	 * @param objectId 被点赞主体的id
	 * @param type     xxxClub.xxx
	 * @param callBack
	 */
	public void unLike(String objectId, int type, final NoDataCallback callBack) {
		// Operation code 1 means unlike; otherwise the request matches like.
		likeOrUnlike(objectId, type, 1, callBack);
	}

	/**
	 * 点赞/取消点赞
	 *
	 * @param objectId  被点赞/取消的主体的id
	 * @param type      xxxClub.xxx
	 * @param operation 0=点赞，1=取消点赞
	 */
	private void likeOrUnlike(String objectId, int type, int operation, final NoDataCallback callBack) {
		HttpRequestParams params = new HttpRequestParams();
		Map<String, Object> param = new HashMap<>();
		param.put("tenantId", "community");
		// No login check is made here, unlike the reply lists, so callers must ensure a user is
		// logged in before liking; parseInt throws on a non-numeric student id.
		param.put("userId", Integer.parseInt(UserBll.getInstance().getMyUserInfoEntity().getStuId()));
		param.put("objectId", objectId);
		// The caller's type goes out as objectType, so the same endpoint serves likes on works,
		// comments or any other object kind the server accepts.
		param.put("objectType", type);
		param.put("operation", operation);

		params.setJson(JsonUtil.toJson(param));
		sendJsonPost(CommentDataConfig.URL_COMMUNITY_LIKE, params, new HttpCallBack(false) {
			@Override
			public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
				// The response body is ignored; success only tells the caller the toggle was
				// accepted.
				callBack.onDataSuccess();
			}

			@Override
			public void onPmFailure(Throwable error, String msg) {
				callBack.onDataFail(msg);
			}

			@Override
			public void onPmError(ResponseEntity responseEntity) {
				callBack.onDataFail(responseEntity.getErrorMsg());
			}
		});
	}

	/**
	 * 添加评论(评论别人的帖子或作品不需要toUserId)
	 *
	 * @param objectId 被评论主体的id
	 * @param type     xxxClub.xxx
	 * @param content  评论内容
	 * @param authorId 作者id(必传) -1为不传
	 * @param byReplyCommentId 回复的指定楼中楼评论id，为空则不传
	 * @param callback
	 */
	public void addComment(String objectId, int type, String content, int authorId,String byReplyCommentId,final GetCommunityDataCallback<ResponseEntity> callback) {
		HttpRequestParams params = new HttpRequestParams();
		Map<String, Object> param = new HashMap<>();
		param.put("tenantId", "community");
		// The current user becomes the comment author; this reads UserBll at call time, so a
		// logged-out state fails here rather than on the server.
		param.put("userId", Integer.parseInt(UserBll.getInstance().getMyUserInfoEntity().getStuId()));
		param.put("userType", 0);
		param.put("objectId", objectId);
		param.put("objectType", type);
		param.put("content", content);
		// -1 is the sentinel for leaving objectUserId out entirely, rather than sending -1 to the
		// server.
		if (authorId != -1) {
			param.put("objectUserId", authorId);
		}
		// The field is omitted for null or "". For example, "88" is sent as the string "88", which
		// attaches the new comment to nested comment 88.
		if (!TextUtils.isEmpty(byReplyCommentId)) {
			param.put("byReplyCommentId", String.valueOf(byReplyCommentId));
		}

		params.setJson(JsonUtil.toJson(param));
		sendJsonPost(CommentDataConfig.URL_COMMUNITY_COMMENT_ADD, params, new HttpCallBack(false) {
			@Override
			public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
				// The raw ResponseEntity is passed on so the caller can read whatever the server
				// returns for the new comment.
				callback.onDataSuccess(responseEntity);
			}

			@Override
			public void onPmFailure(Throwable error, String msg) {
				callback.onDataFail(msg);
			}

			@Override
			public void onPmError(ResponseEntity responseEntity) {
				callback.onDataFail(responseEntity.getErrorMsg());
			}
		});
	}

	/**
	 * 回复评论
	 *
	 * @param objectId 被评论主体的id
	 * @param type     xxxClub.xxx
	 * @param toUserId 被回复人的userId
	 * @param content  评论内容
	 * @param authorId 作者id(必传) -1为不传
	 * @param byReplyCommentId 回复的指定楼中楼评论id，为空则不传
	 * @param callback
	 */
	public void replyComment(String objectId, int type,int toUserId, String content, int authorId,String byReplyCommentId,final GetCommunityDataCallback<ResponseEntity> callback) {
		HttpRequestParams params = new HttpRequestParams();
		Map<String, Object> param = new HashMap<>();
		param.put("tenantId", "community");
		param.put("userId", Integer.parseInt(UserBll.getInstance().getMyUserInfoEntity().getStuId()));
		param.put("userType", 0);
		// toUserId is the only field that sets this apart from addComment; both post to
		// URL_COMMUNITY_COMMENT_ADD, so the server tells a reply from a top-level comment by its
		// presence.
		param.put("toUserId",toUserId);
		param.put("objectId", objectId);
		param.put("objectType", type);
		param.put("content", content);
		if (authorId != -1) {
			param.put("objectUserId", authorId);
		}
		if (!TextUtils.isEmpty(byReplyCommentId)) {
			param.put("byReplyCommentId", String.valueOf(byReplyCommentId));
		}

		params.setJson(JsonUtil.toJson(param));
		sendJsonPost(CommentDataConfig.URL_COMMUNITY_COMMENT_ADD, params, new HttpCallBack(false) {
			@Override
			public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
				callback.onDataSuccess(responseEntity);
			}

			@Override
			public void onPmFailure(Throwable error, String msg) {
				callback.onDataFail(msg);
			}

			@Override
			public void onPmError(ResponseEntity responseEntity) {
				callback.onDataFail(responseEntity.getErrorMsg());
			}
		});
	}

	/**
	 * 删除评论
	 *
	 * @param commentId 评论id
	 * @param callback
	 */
	public void deleteComment(int commentId, final NoDataCallback callback) {
		HttpRequestParams params = new HttpRequestParams();
		Map<String, Object> param = new HashMap<>();
		param.put("tenantId", "community");
		// Sends the current user's id along with the comment id, so the server can check who is
		// deleting.
		param.put("userId", Integer.parseInt(UserBll.getInstance().getMyUserInfoEntity().getStuId()));
		param.put("userType", 0);
		param.put("commentId", commentId);
		params.setJson(JsonUtil.toJson(param));
		sendJsonPost(CommentDataConfig.URL_COMMUNITY_COMMENT_DELETE, params, new HttpCallBack(false) {
			@Override
			public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
				callback.onDataSuccess();
			}

			@Override
			public void onPmFailure(Throwable error, String msg) {
				callback.onDataFail(msg);
			}

			@Override
			public void onPmError(ResponseEntity responseEntity) {
				callback.onDataFail(responseEntity.getErrorMsg());
			}
		});
	}

	/**
	 * 评论置顶/取消置顶
	 *
	 * @param commentId 评论id
	 * @param operation 0=置顶，1=取消置顶
	 * @param callback
	 */
	public void topComment(int commentId, int operation, final NoDataCallback callback) {
		HttpRequestParams params = new HttpRequestParams();
		Map<String, Object> param = new HashMap<>();
		param.put("tenantId", "community");
		param.put("userId", Integer.parseInt(UserBll.getInstance().getMyUserInfoEntity().getStuId()));
		param.put("userType", 0);
		param.put("commentId", commentId);
		// The caller chooses the direction: 0 pins and 1 unpins; any other value is sent
		// unchanged.
		param.put("operation", operation);
		params.setJson(JsonUtil.toJson(param));
		sendJsonPost(CommentDataConfig.URL_COMMUNITY_COMMENT_TOP, params, new HttpCallBack(false) {
			@Override
			public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
				callback.onDataSuccess();
			}

			@Override
			public void onPmFailure(Throwable error, String msg) {
				callback.onDataFail(msg);
			}

			@Override
			public void onPmError(ResponseEntity responseEntity) {
				callback.onDataFail(responseEntity.getErrorMsg());
			}
		});
	}

	/**
	 * 删除/启用 作品
	 *
	 * @param objectId  主体的id
	 * @param valid     1-启用，-1-禁用
	 * @param callback
	 */
	public void setValid(String objectId, int valid, final NoDataCallback callback) {
		HttpRequestParams params = new HttpRequestParams();
		Map<String, Object> param = new HashMap<>();
		// Unlike the comment calls, this body carries no tenantId or userId, only the work id and
		// the valid flag.
		param.put("id",objectId);
		param.put("valid",valid);
		params.setJson(JsonUtil.toJson(param));
		sendJsonPost(CommentDataConfig.URL_COMMUNITY_WORK_VALID, params, new HttpCallBack(false) {
			@Override
			public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
				callback.onDataSuccess();
			}

			@Override
			public void onPmFailure(Throwable error, String msg) {
				callback.onDataFail(msg);
			}

			@Override
			public void onPmError(ResponseEntity responseEntity) {
				callback.onDataFail(responseEntity.getErrorMsg());
			}
		});
	}

	/**
	 * 增加浏览量/增加分享数(结果不回调)
	 * @param objectId  主体的id
	 * @param updateType    1-浏览量+1 2-分享+1
	 * @param callback
	 */
	public void updateView(String objectId,int updateType,final NoDataCallback callback){
		HttpRequestParams params = new HttpRequestParams();
		Map<String, Object> param = new HashMap<>();
		param.put("objectId",objectId);
		param.put("updateType",updateType);
		// updateType 1 adds a view and 2 adds a share; the value is sent as given, with no range
		// check.
		param.put("tenantId","community");
		params.setJson(JsonUtil.toJson(param));
		// All three handlers are empty, so the outcome, including failure, is dropped without
		// reaching the callback parameter.
		sendJsonPost(CommentDataConfig.URL_COMMUNITY_VIEW_SHARE, params, new HttpCallBack(false) {
			@Override
			public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
			}

			@Override
			public void onPmFailure(Throwable error, String msg) {
			}

			@Override
			public void onPmError(ResponseEntity responseEntity) {
			}
		});
	}

	/**
	 * 举报评论
	 * @param objectId  作品ID,悬赏ID
	 * @param reportUserId  被举报用户的userId
	 * @param contentId 被举报的评论ID
	 * @param reportReason  举报原因
	 * @param callback
	 */
	public void reportComment(int reportUserId,String objectId,int contentId,int reportReason,final HttpCallBack callback){
		HttpRequestParams params = new HttpRequestParams();
		Map<String, Object> param = new HashMap<>();
		param.put("tenantId", "community");
		param.put("userId", Integer.parseInt(UserBll.getInstance().getMyUserInfoEntity().getStuId()));
		param.put("objectId",objectId);
		param.put("reportUserId",reportUserId);
		// The caller's contentId is sent under the key commentId.
		param.put("commentId",contentId);
		param.put("reportReason",reportReason);

		params.setJson(JsonUtil.toJson(param));
		// The caller's HttpCallBack goes straight to sendJsonPost, so the caller parses the
		// response and handles errors itself.
		sendJsonPost(CommentDataConfig.URL_COMMUNITY_REPORT_CONTENT, params, callback);
	}

	/**
	 * 获取举报原因列表
	 * @param callback
	 */
	public void getReportReasonList(final HttpCallBack callback){
		HttpRequestParams params = new HttpRequestParams();
		Map<String, Object> param = new HashMap<>();
		// The filter is set as a JSON body even though this request goes out through sendGet.
		param.put("reportType","ReasonList");

		params.setJson(JsonUtil.toJson(param));
		// The caller's callback receives the raw response and must parse the reason list itself.
		sendGet(CommentDataConfig.URL_COMMUNITY_REPORT_REASON_LIST, params, callback);
	}

	/**
	 * 护眼推流
	 * @param callback
	 */
	public void superVisionPush(String duration,final HttpCallBack callback){
		HttpRequestParams params = new HttpRequestParams();
		Map<String, Object> param = new HashMap<>();
		param.put("tenantId", "community");
		param.put("eventType", "timeRemind");

		// duration goes into a nested map under holdsMap, so it is serialized as an inner object
		// and not as a top-level field.
		Map<String, Object> holdsMap = new HashMap<>();
		holdsMap.put("duration", duration);

		param.put("holdsMap", holdsMap);

		params.setJson(JsonUtil.toJson(param));
		// A wrapper forwards each of the three outcomes unchanged to the caller's callback, so the
		// caller sees exactly what a direct call would deliver.
		sendJsonPost(CommentDataConfig.URL_SUPER_VISION_PUSH, params,new HttpCallBack(false) {
			@Override
			public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
				callback.onPmSuccess(responseEntity);
			}

			@Override
			public void onPmFailure(Throwable error, String msg) {
				callback.onPmFailure(error,msg);
			}

			@Override
			public void onPmError(ResponseEntity responseEntity) {
				callback.onPmError(responseEntity);
			}
		});
	}

	/**
	 * 举报
	 * @param id 作品id
	 * @param authorId 作者id
	 * @param title 作品标题
	 * @param callback
	 */
	public void report(String id,String authorId,String title,final HttpCallBack callback){
		HttpRequestParams params = new HttpRequestParams();
		Map<String, Object> param = new HashMap<>();
		param.put("id",id);
		// authorId and title are sent as strings, just as the caller passes them.
		param.put("authorId",authorId);
		param.put("title",title);

		params.setJson(JsonUtil.toJson(param));
		// As in superVisionPush, a pass-through wrapper forwards success, transport failure and
		// server error to the caller's callback.
		sendJsonPost(CommentDataConfig.URL_COMMUNITY_REPORT, params,new HttpCallBack(false) {
			@Override
			public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
				callback.onPmSuccess(responseEntity);
			}

			@Override
			public void onPmFailure(Throwable error, String msg) {
				callback.onPmFailure(error,msg);
			}

			@Override
			public void onPmError(ResponseEntity responseEntity) {
				callback.onPmError(responseEntity);
			}
		});
	}
}
