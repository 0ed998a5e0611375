/*
 * Sends the comment, like, task and emoji requests to the backend. Each public method builds an
 * HttpRequestParams body, posts it with sendPost to an ApiCommentConfig URL, parses the response
 * into an entity for a CtLiteracyFetchBack, and passes failures to onFail as a string. The three
 * posting methods share a follow-up chain: they report the new comment, then request the
 * first-comment task, fall back to the daily task, and report a TaskBean to a second callback.
 * Text and voice posts also request a trade mark when a space class id is given. The only instance
 * state is the logger.
 */
package com.evrirex.contentcommon.comment.store;

import android.content.Context;
import android.text.TextUtils;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.contentcommon.R;
import com.evrirex.contentcommon.comment.entity.BasicCommentEntity;
import com.evrirex.contentcommon.comment.entity.CommentLikeEntity;
import com.evrirex.contentcommon.comment.entity.CommentListBean;
import com.evrirex.contentcommon.comment.entity.DeleteCommentEntity;
import com.evrirex.contentcommon.comment.entity.EmojiListBean;
import com.evrirex.contentcommon.comment.entity.EmojiPackageEntity;
import com.evrirex.contentcommon.comment.entity.ReplyCommentEntity;
import com.evrirex.contentcommon.comment.entity.TaskBean;
import com.evrirex.contentcommon.comment.entity.VideoCommentEntity;
import com.evrirex.contentcommon.comment.entity.VideoViewPointResultEntity;
import com.evrirex.contentcommon.comment.interfaceback.CtLiteracyFetchBack;
import com.evrirex.contentcommon.comment.utils.CtGsonUtil;
import com.evrirex.contentcommon.comment.utils.JsonParseUtil;
import com.evrirex.contentcommon.entity.EmojiBean;
import com.evrirex.contentcommon.readers.ResultEntity;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;

/**
 * Builds a new HttpCallBack for each request, so no request data is kept on the instance between
 * calls.
 */
public class CommentStore extends BaseHttpBusiness {
    private final Logger logger = LoggerFactory.getLogger("CommentStore");
    /**
     * Serves as the limit of both paged list requests and as the multiplier that turns a page
     * index into a row offset.
     */
    public static final int PAGE_SIZE = 20;
    /**
     * Compared only in getMemeUserAdd's business-error handler, where a response with exactly this
     * code lets the server message be toasted.
     */
    public static final int OFFLINE_CODE = 80080005;

    public CommentStore(Context context) {
        super(context);
    }

    /**
     * 获取评论基础信息接口
     *
     * @param resourceId 资源id
     * @param callBack   返回数据
     */
    public void getBasicCommentInfo(String resourceId, final CtLiteracyFetchBack<BasicCommentEntity> callBack) {
        String commentBasicInfoUrl = ApiCommentConfig.API_COMMENT_BASIC_INFO;
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("resourceId", resourceId);
        httpRequestParams.addBodyParam("origin", "1");
        // On success the whole JSON object is parsed with GSONUtil into BasicCommentEntity and
        // forwarded unchanged.
        sendPost(commentBasicInfoUrl, httpRequestParams, new HttpCallBack(false) {

            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                BasicCommentEntity entity = GSONUtil.fromJson(responseEntity.getJsonObject().toString(), BasicCommentEntity.class);
                callBack.onDataSuccess(entity);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                // A business error reports the literal string "0" to the caller instead of the
                // server's message, while a transport failure below passes its own message text.
                callBack.onFail("0");
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                callBack.onFail(msg);
            }
        });
    }

    /**
     * 获取指定资源下的评论列表
     *
     * @param resourceId 资源id
     * @param order      排序
     * @param pageNum    页码
     * @param callBack   评论回调
     */
    public void loadCommentData(String resourceId, String order, int pageNum, final CtLiteracyFetchBack<VideoCommentEntity> callBack) {
        String commentBasicInfoUrl = ApiCommentConfig.API_COMMENT_LIST;
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("resourceId", resourceId);
        httpRequestParams.addBodyParam("order", order);
        // type is always "1" for this list, and the order string is passed through exactly as
        // given.
        httpRequestParams.addBodyParam("type", "1");
        // pageNum is a page index, not a row offset: pageNum 0 asks for offset 0, pageNum 2 asks
        // for offset 40, each with limit 20.
        int offset = PAGE_SIZE * pageNum;
        httpRequestParams.addBodyParam("offset", "" + offset);
        httpRequestParams.addBodyParam("limit", "" + PAGE_SIZE);
        // Unlike every other request here, this callback uses the no-argument HttpCallBack
        // constructor.
        sendPost(commentBasicInfoUrl, httpRequestParams, new HttpCallBack() {

            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                // Parsing goes through JsonParseUtil rather than plain GSON, and the resulting
                // entity is forwarded as is.
                VideoCommentEntity videoCommentEntity = JsonParseUtil.getVideoCommentList(responseEntity.getJsonObject().toString());
                callBack.onDataSuccess(videoCommentEntity);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                callBack.onFail(msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                callBack.onFail(responseEntity.getErrorMsg());
            }
        });
    }

    /**
     * 课中观点投票
     */
    public void submitViewPoint(int topicId, int result, final CtLiteracyFetchBack<VideoViewPointResultEntity> callBack) {
        String url = ApiCommentConfig.API_SUBMIT_VIEW_POINT;
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        // Both ints travel as decimal strings, so topicId 7 and result 1 are sent as "7" and "1".
        httpRequestParams.addBodyParam("topicId", "" + topicId);
        httpRequestParams.addBodyParam("result", "" + result);
        sendPost(url, httpRequestParams, new HttpCallBack(false) {

            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                // A success response without a JSON object is turned into a failure carrying the
                // response's error message, so onDataSuccess is never given a parse of a missing
                // body.
                if (responseEntity.getJsonObject() == null) {
                    callBack.onFail(responseEntity.getErrorMsg());
                    return;
                }
                VideoViewPointResultEntity videoViewPointResultEntity = GSONUtil.fromJson(
                        responseEntity.getJsonObject().toString(), VideoViewPointResultEntity.class);
                callBack.onDataSuccess(videoViewPointResultEntity);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                callBack.onFail(responseEntity.getErrorMsg());
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                callBack.onFail(msg);
            }
        });
    }

    /**
     * 回复详情页列表接口
     *
     * @param topicId    资源id
     * @param commentId  评论id
     * @param offset     页码
     * @param callBack   评论回调
     */
    public void replyCommentlist(String topicId, String commentId, int offset, final CtLiteracyFetchBack<ReplyCommentEntity> callBack) {
        String commentBasicInfoUrl = ApiCommentConfig.API_COMMENT_REPLY_LIST;
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("topicId", topicId);
        httpRequestParams.addBodyParam("commentId", commentId);
        // offset is a page index here too: offset 3 becomes a row offset of 60 with limit 20.
        int oft = PAGE_SIZE * offset;
        httpRequestParams.addBodyParam("offset", "" + oft);
        httpRequestParams.addBodyParam("limit", "" + PAGE_SIZE);
        sendPost(commentBasicInfoUrl, httpRequestParams, new HttpCallBack(false) {

            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                ReplyCommentEntity entity = JsonParseUtil.getReplyCommentList(responseEntity.getJsonObject().toString());
                callBack.onDataSuccess(entity);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                callBack.onFail(responseEntity.getErrorMsg());
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                callBack.onFail(msg);
            }
        });
    }


    /**
     * 发评
     *
     * @param replyBean    回复列表item
     * @param topicId      资源id
     * @param commentId    回复评论id
     * @param content      评论内容
     * @param emojiBean    表情
     * @param callBack     评论回调
     * @param taskCallBack 任务回调
     */
    public void addComment(final CommentListBean replyBean, String topicId, String commentId, final String content, final EmojiBean emojiBean, final String spaceClassId, final CtLiteracyFetchBack<CommentListBean> callBack, final CtLiteracyFetchBack<TaskBean> taskCallBack) {
        String commentBasicInfoUrl = ApiCommentConfig.API_COMMENT_ADD;
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("topicId", topicId);

        // commentId, content and faceId are each sent only when present, so a reply carries
        // commentId and a plain comment on the topic does not.
        if (!TextUtils.isEmpty(commentId)) {
            httpRequestParams.addBodyParam("commentId", commentId);
        }
        if (!TextUtils.isEmpty(content)) {
            httpRequestParams.addBodyParam("content", content);
        }
        // A faceId of 0 counts as no emoji; such an EmojiBean is not sent but is still attached to
        // the returned bean below.
        if (null != emojiBean && emojiBean.faceId != 0) {
            httpRequestParams.addBodyParam("faceId", "" + emojiBean.faceId);
        }

        sendPost(commentBasicInfoUrl, httpRequestParams, new HttpCallBack(false) {

            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                // The parser receives the current user's stuId, and the same id is then written
                // onto the bean, so the returned comment is marked as the current user's own.
                CommentListBean commentListBean = JsonParseUtil.addComment(UserBll.getInstance().getMyUserInfoEntity().getStuId(), responseEntity.getJsonObject().toString());
                commentListBean.userId = UserBll.getInstance().getMyUserInfoEntity().getStuId();
                // Text posts get type 1; the voice and reciter posts below use type 2.
                commentListBean.type = 1;
                // When replying, the target user and user type are copied from replyBean only if
                // replyBean has a user id and the server left replyUserList.userId empty. For
                // example, replying to a bean whose userList.userId is "42" with an empty server
                // value shows "42" as the reply target. replyUserList is read without a null
                // check, so the parser must always fill it.
                if (null != replyBean) {//回复
                    if (replyBean.userList != null && !TextUtils.isEmpty(replyBean.userList.userId)) {
                        if (TextUtils.isEmpty(commentListBean.replyUserList.userId)) {//无回复
                            commentListBean.replyUserList = replyBean.userList;
                            commentListBean.replyUserType = replyBean.userType;
                        }
                    }
                }
                // createTime is the local clock in milliseconds and replaces whatever the parser
                // set. The chosen emojiBean is attached so the caller can render it without
                // reloading the list.
                commentListBean.createTime = System.currentTimeMillis();
                commentListBean.emojiBean = emojiBean;
                // The comment callback fires before the task request is made, so the caller gets
                // the new comment regardless of how the task lookup ends.
                callBack.onDataSuccess(commentListBean);
                final TaskBean taskBean = new TaskBean();
                // A non-empty badge icon marks the task as a badge case, which suppresses the
                // score toasts in both task lookups; userBadgeList is read without a null check.
                if (!TextUtils.isEmpty(commentListBean.userBadgeList.icon)) {
                    taskBean.isBadge = true;
                }
                // The same taskCallBack is handed on, and either the first-comment task or its
                // daily fallback reports to it.
                getCommentNewTask(taskBean, taskCallBack);

                // The trade mark request runs only when a space class id is given, and its outcome
                // is only logged, never reported to either callback.
                if (!TextUtils.isEmpty(spaceClassId)) {
                    getTradeMark(spaceClassId);
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                callBack.onFail(responseEntity.getErrorMsg());
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                callBack.onFail(msg);
            }
        });
    }

    /**
     * 发表语音接口
     *
     * @param replyBean      回复列表item
     * @param topicId        资源id
     * @param commentId      回复评论id
     * @param voiceUrl       语音url
     * @param sign           语音文件签名
     * @param voiceTime      语音时长
     * @param callBack       评论回调
     * @param taskCallBack   任务回调
     */
    public void addVoiceComment(final CommentListBean replyBean, String topicId, String commentId, final String voiceType, final String voiceUrl, String sign, long voiceTime, final String spaceClassId, final CtLiteracyFetchBack<CommentListBean> callBack, final CtLiteracyFetchBack<TaskBean> taskCallBack) {
        String commentBasicInfoUrl = ApiCommentConfig.API_COMMENT_ADD_VOICE;
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("topicId", topicId);
        // As in addComment, commentId is sent only when non-empty. voiceType, voiceUrl and sign
        // are always sent, and voiceTime is left out when it is 0.
        if (!TextUtils.isEmpty(commentId)) {
            httpRequestParams.addBodyParam("commentId", commentId);
        }
        httpRequestParams.addBodyParam("voiceType", voiceType);
        httpRequestParams.addBodyParam("voiceUrl", voiceUrl);
        httpRequestParams.addBodyParam("sign", sign);
        if (voiceTime != 0) {
            httpRequestParams.addBodyParam("voiceTime", "" + voiceTime);
        }

        sendPost(commentBasicInfoUrl, httpRequestParams, new HttpCallBack(false) {

            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                CommentListBean commentListBean = JsonParseUtil.addComment(UserBll.getInstance().getMyUserInfoEntity().getStuId(), responseEntity.getJsonObject().toString());
                commentListBean.userId = UserBll.getInstance().getMyUserInfoEntity().getStuId();
                // voiceUrl comes from the request argument, not the response, so the bean points
                // at the audio the caller supplied.
                commentListBean.voiceUrl = voiceUrl;
                commentListBean.type = 2;
                // Uses the same reply-target rule as addComment. No emoji is attached to voice
                // posts.
                if (null != replyBean) {
                    if (replyBean.userList != null && !TextUtils.isEmpty(replyBean.userList.userId)) {
                        if (TextUtils.isEmpty(commentListBean.replyUserList.userId)) {
                            commentListBean.replyUserList = replyBean.userList;
                            commentListBean.replyUserType = replyBean.userType;
                        }
                    }
                }
                commentListBean.createTime = System.currentTimeMillis();
                callBack.onDataSuccess(commentListBean);

                final TaskBean taskBean = new TaskBean();
                if (!TextUtils.isEmpty(commentListBean.userBadgeList.icon)) {
                    taskBean.isBadge = true;
                }
                getCommentNewTask(taskBean, taskCallBack);

                if (!TextUtils.isEmpty(spaceClassId)) {
                    getTradeMark(spaceClassId);
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                callBack.onFail(msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                callBack.onFail(responseEntity.getErrorMsg());
            }
        });

    }


    /**
     * 跟读评测发表
     *
     * @param topicId        资源id
     * @param content        用户输入评论
     * @param resultEntity   评测bean实体
     * @param callBack       评论回调
     * @param taskCallBack   任务回调
     */
    public void getAddReciterComment(String topicId, final String content, final ResultEntity resultEntity, final String spaceClassId, final CtLiteracyFetchBack<CommentListBean> callBack, final CtLiteracyFetchBack<TaskBean> taskCallBack) {
        String commentBasicInfoUrl = ApiCommentConfig.API_ADD_RECITER_COMMENT;
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("topicId", topicId);
        // score, voiceUrl and voiceTime all come from resultEntity, so it must be non-null; only
        // content is optional.
        httpRequestParams.addBodyParam("score", "" + resultEntity.getScore());
        if (!TextUtils.isEmpty(content)) {
            httpRequestParams.addBodyParam("content", content);
        }
        httpRequestParams.addBodyParam("voiceUrl", resultEntity.getAudioUrl());
        httpRequestParams.addBodyParam("voiceTime", "" + resultEntity.getAudioDuration());

        sendPost(commentBasicInfoUrl, httpRequestParams, new HttpCallBack(false) {

            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                CommentListBean commentListBean = JsonParseUtil.addComment(UserBll.getInstance().getMyUserInfoEntity().getStuId(), responseEntity.getJsonObject().toString());

                // reciterInfo is filled from the local evaluation result rather than the response,
                // so its title, tips, star, audio and item data match what the caller evaluated.
                // reciterInfo must already exist on the parsed bean.
                commentListBean.reciterInfo.title = resultEntity.getTitle();
                commentListBean.reciterInfo.tips = resultEntity.getEvaluateTitle();
                commentListBean.reciterInfo.star = resultEntity.getEvaluateStar();
                commentListBean.reciterInfo.duration = resultEntity.getAudioDuration();
                commentListBean.reciterInfo.audioUrl = resultEntity.getAudioUrl();
                commentListBean.reciterInfo.sourceType = resultEntity.getSourceType();
                commentListBean.reciterInfo.itemId = resultEntity.getItemId();

                // The typed text is used only as a fallback when the server returned no content.
                if (TextUtils.isEmpty(commentListBean.content)) {
                    commentListBean.content = content;
                }

                commentListBean.userId = UserBll.getInstance().getMyUserInfoEntity().getStuId();
                // Reciter posts use type 2 like voice posts, and they skip the reply-target copy.
                commentListBean.type = 2;
                commentListBean.createTime = System.currentTimeMillis();
                callBack.onDataSuccess(commentListBean);
                final TaskBean taskBean = new TaskBean();
                // isReciter suppresses the score toasts in both task lookups, while the TaskBean
                // is still reported.
                taskBean.isReciter = true;
                getCommentNewTask(taskBean, taskCallBack);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                callBack.onFail(responseEntity.getErrorMsg());
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                callBack.onFail(msg);
            }
        });
    }

    /**
     * 删除评论
     *
     * @param topicId     资源id
     * @param commentId   回复评论id
     */
    public void removeComment(String topicId, String commentId, final CtLiteracyFetchBack<DeleteCommentEntity> callBack) {
        String commentBasicInfoUrl = ApiCommentConfig.API_COMMENT_DELETE;
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        // topicId is optional for delete, like and unlike, and commentId is always sent.
        if (!TextUtils.isEmpty(topicId)) {
            httpRequestParams.addBodyParam("topicId", topicId);
        }
        httpRequestParams.addBodyParam("commentId", commentId);
        sendPost(commentBasicInfoUrl, httpRequestParams, new HttpCallBack(false) {

            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // CtGsonUtil builds the entity straight from the ResponseEntity. Only success and
                // onPmFailure are overridden in this callback.
                DeleteCommentEntity deleteCommentEntity = CtGsonUtil.fromJson(DeleteCommentEntity.class, responseEntity);
                callBack.onDataSuccess(deleteCommentEntity);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                callBack.onFail(msg);
            }
        });
    }

    /**
     * 点赞
     */
    public void addLike(String topicId, String commentId, final CtLiteracyFetchBack<CommentLikeEntity> callBack) {
        String commentBasicInfoUrl = ApiCommentConfig.API_COMMENT_ADD_LIKE;
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        if (!TextUtils.isEmpty(topicId)) {
            httpRequestParams.addBodyParam("topicId", topicId);
        }
        httpRequestParams.addBodyParam("commentId", commentId);
        sendPost(commentBasicInfoUrl, httpRequestParams, new HttpCallBack(false) {

            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                CommentLikeEntity commentLikeEntity = CtGsonUtil.fromJson(CommentLikeEntity.class, responseEntity);
                callBack.onDataSuccess(commentLikeEntity);
            }

            // Both onFailure and onPmFailure forward their message to onFail.
            @Override
            public void onFailure(String postUrl, Exception e, String msg) {
                callBack.onFail(msg);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                callBack.onFail(msg);
            }
        });
    }


    /**
     * 取消点赞
     *
     * @param topicId    资源id
     * @param commentId  评论id
     */
    public void unLike(String topicId, String commentId, final CtLiteracyFetchBack<CommentLikeEntity> callBack) {
        String unLikeUrl = ApiCommentConfig.API_COMMENT_UNLIKE;
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        if (!TextUtils.isEmpty(topicId)) {
            httpRequestParams.addBodyParam("topicId", topicId);
        }
        httpRequestParams.addBodyParam("commentId", commentId);
        sendPost(unLikeUrl, httpRequestParams, new HttpCallBack(false) {

            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                CommentLikeEntity commentLikeEntity = CtGsonUtil.fromJson(CommentLikeEntity.class, responseEntity);
                callBack.onDataSuccess(commentLikeEntity);
            }

            @Override
            public void onFailure(String postUrl, Exception e, String msg) {
                callBack.onFail(msg);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                callBack.onFail(msg);
            }
        });
    }

    /**
     * 获取首次评论任务，失败时改查日常评论任务
     *
     * @param taskBean                  任务bean
     * @param taskCallBack              回调
     */
    public void getCommentNewTask(final TaskBean taskBean, final CtLiteracyFetchBack<TaskBean> taskCallBack) {
        String url = ApiCommentConfig.API_COMMENT_TASK;
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        // Mission "5" is the first-comment task. Any business error or failure falls through to
        // the daily task, mission "11", with the same TaskBean.
        String missionId = "5";
        httpRequestParams.addBodyParam("mission_id", missionId);
        sendPost(url, httpRequestParams, new HttpCallBack(false) {
            @Override
            public void onPmError(ResponseEntity responseEntity) {
                getCommentDayTask(taskBean, taskCallBack);
            }

            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                // The score from the response is toasted only for plain comments, meaning neither
                // reciter nor badge posts; a score of 10 yields a toast containing "+10".
                int score = JsonParseUtil.getCommentTask(responseEntity.getJsonObject().toString());
                if (!taskBean.isReciter && !taskBean.isBadge) {
                    XesToastUtils.showToast("首次评论成功,+" + score + "学思力，请前往成长主页领取");
                }
                //埋点上报
                XrsBury.showBury(ContextManager.getContext().getString(R.string.show_12_08_009), Integer.valueOf(5));
                // The score is stored on the caller's TaskBean, which is then reported as success;
                // the same object is the one passed down the fallback path.
                taskBean.score = score;
                taskCallBack.onDataSuccess(taskBean);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                getCommentDayTask(taskBean, taskCallBack);
            }
        });
    }


    /**
     * 获取日常评论任务
     *
     * @param taskBean                  任务bean
     * @param taskCallBack              回调
     */
    public void getCommentDayTask(final TaskBean taskBean, final CtLiteracyFetchBack<TaskBean> taskCallBack) {
        String url = ApiCommentConfig.API_COMMENT_TASK;
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        String missionId = "11";//每日评论
        httpRequestParams.addBodyParam("mission_id", missionId);
        sendPost(url, httpRequestParams, new HttpCallBack(false) {
            @Override
            public void onPmError(ResponseEntity responseEntity) {
                // A daily-task business error still ends in success for the task callback. It
                // shows the generic posted toast for plain comments and reports taskBean with its
                // score left as it was.
                if (!taskBean.isReciter && !taskBean.isBadge) {
                    XesToastUtils.showToastAtCenter("评论发表成功");
                }
                taskCallBack.onDataSuccess(taskBean);
            }

            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                // Score handling matches the first-comment task, with the daily toast text, and
                // the show event carries mission id 11 instead of 5.
                int score = JsonParseUtil.getCommentTask(responseEntity.getJsonObject().toString());
                if (!taskBean.isReciter && !taskBean.isBadge) {
                    XesToastUtils.showToast("每日评论成功,+" + score + "学思力");
                }
                //埋点上报
                XrsBury.showBury(ContextManager.getContext().getString(R.string.show_12_08_009), Integer.valueOf(11));
                taskBean.score = score;
                taskCallBack.onDataSuccess(taskBean);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                // A transport failure behaves like the business error above. Across the handlers
                // of both task requests, the task callback receives only onDataSuccess, never
                // onFail.
                if (!taskBean.isReciter && !taskBean.isBadge) {
                    XesToastUtils.showToastAtCenter("评论发表成功");
                }
                taskCallBack.onDataSuccess(taskBean);
            }
        });
    }

    /**
     * 获取表情包列表
     */
    public void getMemeUserList(final CtLiteracyFetchBack<EmojiListBean> callBack) {
        String url = ApiCommentConfig.API_MEMEUSER_LIST;
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        // No body params are added to this request.
        sendPost(url, httpRequestParams, new HttpCallBack(false) {

            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                EmojiListBean emojiListBean = JsonParseUtil.getMemeUserList(responseEntity.getJsonObject().toString());
                // Null or empty package lists and face lists are skipped, and the whole list is
                // passed on once every face carries its package's memeId.
                if (emojiListBean.memeList != null && emojiListBean.memeList.size() > 0) {
                    for (int i = 0; i < emojiListBean.memeList.size(); i++) {
                        EmojiPackageEntity emojiPackageEntity = emojiListBean.memeList.get(i);
                        if (emojiPackageEntity.faceList != null && emojiPackageEntity.faceList.size() > 0) {
                            for (EmojiBean emojiBean : emojiPackageEntity.faceList) {
                                emojiBean.memeId = emojiPackageEntity.memeId;//给每个表情加上母bean的memeId
                            }
                        }
                    }
                }
                callBack.onDataSuccess(emojiListBean);
            }

            @Override
            public void onFailure(String postUrl, Exception e, String msg) {
                callBack.onFail(msg);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                callBack.onFail(msg);
            }
        });
    }

    /**
     * 我的表情包添加接口
     *
     * @param isToast  是否吐司提醒无法领取的原因
     * @param memeId   表情包id
     */
    public void getMemeUserAdd(final boolean isToast, int memeId, final CtLiteracyFetchBack<EmojiPackageEntity> callBack) {
        String url = ApiCommentConfig.API_MEMEUSER_ADD;
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("memeId", "" + memeId);
        sendPost(url, httpRequestParams, new HttpCallBack(false) {

            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                // The added package is forwarded as parsed, without the per-face memeId fill that
                // getMemeUserList does.
                EmojiPackageEntity emojiPackageEntity = CtGsonUtil.fromJson(EmojiPackageEntity.class, responseEntity);
                callBack.onDataSuccess(emojiPackageEntity);
            }

            @Override
            public void onFailure(String postUrl, Exception e, String msg) {
                callBack.onFail(msg);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                callBack.onFail(msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                // The server message is toasted only when isToast is set and the code equals
                // OFFLINE_CODE. In every case the caller gets the business code as a decimal
                // string, such as "80080005" for the offline code, while the failure handlers pass
                // message text.
                if (isToast) {
                    if (responseEntity.getBusinessCode() == OFFLINE_CODE) {
                        XesToastUtils.showToast(responseEntity.getErrorMsg());
                    }
                }
                callBack.onFail(responseEntity.getBusinessCode() + "");
            }
        });
    }

    /**
     * @param memeId 表情包id
     */
    public void getMemeDetail(int memeId, final CtLiteracyFetchBack<EmojiPackageEntity> callBack) {
        String url = ApiCommentConfig.API_MEME_DETAIL;
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("memeId", "" + memeId);
        sendPost(url, httpRequestParams, new HttpCallBack(false) {

            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                // The package detail is parsed with CtGsonUtil; both failure handlers forward
                // their message.
                EmojiPackageEntity entity = CtGsonUtil.fromJson(EmojiPackageEntity.class, responseEntity);
                callBack.onDataSuccess(entity);
            }

            @Override
            public void onFailure(String postUrl, Exception e, String msg) {
                callBack.onFail(msg);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                callBack.onFail(msg);
            }
        });
    }

    /**
     * 生成商标
     *
     * @param class_id 课程ID
     */
    public void getTradeMark(String class_id) {
        String url = ApiCommentConfig.API_TRADE_MARK;
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("class_id", class_id);
        // There is no callback parameter, so each outcome of the trade mark request is only logged
        // at debug level.
        sendPost(url, httpRequestParams, new HttpCallBack(false) {

            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                logger.d("getTradeMark onPmSuccess");
            }

            @Override
            public void onFailure(String postUrl, Exception e, String msg) {
                logger.d("getTradeMark onFailure");
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                logger.d("getTradeMark onPmFailure");
            }
        });
    }
}
