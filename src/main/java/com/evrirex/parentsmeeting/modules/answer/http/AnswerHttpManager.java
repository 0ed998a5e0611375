/*
 * Builds and sends the answer module's network requests, covering question lists, question details
 * and chat history, chat text and voice, recall, ratings and surveys. Read marks, queue info,
 * closing a question and loading grade and subject choices go through it too. Each request method
 * creates a new HttpRequestParams and adds string body fields. It then hands those fields, a fixed
 * endpoint and the caller's HttpCallBack to the inherited sendPost, so results reach the caller
 * only through that callback. Numbers and booleans become strings before being added. aliUpload
 * alone does not post: it starts an asynchronous file upload whose outcome arrives through its
 * listener.
 */
package com.evrirex.parentsmeeting.modules.answer.http;

import android.content.Context;
import android.text.TextUtils;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.component.cloud.XesCloudUploadBusiness;
import com.evrirex.component.cloud.config.CloudDir;
import com.evrirex.component.cloud.entity.CloudUploadEntity;
import com.evrirex.component.cloud.listener.XesStsUploadListener;
import com.evrirex.lib.framework.are.ContextManager;

/**
 * Declares no fields, so each request depends only on its arguments and on what BaseHttpBusiness
 * keeps from the constructor's context.
 */
public class AnswerHttpManager extends BaseHttpBusiness {

    public AnswerHttpManager(Context context) {
        super(context);
    }

    /**
     * 获取提问记录，包括未解决，已解决
     *
     * @param page
     * @param httpCallBack
     */
    public void getMyQuestionList(int gradeID, int subjectID, int page, HttpCallBack httpCallBack) {
        // A zero grade or subject id is left out of the body rather than sent as "0"; for example
        // gradeID 0, subjectID 5 and page 2 post only subject_id=5 and page=2.
        HttpRequestParams mHttpParams = new HttpRequestParams();
        if (gradeID != 0) {
            mHttpParams.addBodyParam("grade_id", gradeID + "");
        }
        if (subjectID != 0) {
            mHttpParams.addBodyParam("subject_id", subjectID + "");
        }
        mHttpParams.addBodyParam("page", page + "");
        sendPost("https://api.service.example/oas/questionapp/getmyquestionlist", mHttpParams, httpCallBack);
    }

    /**
     * 获取课堂记录, 展示某个人的课堂问题列表
     *
     * @param page
     * @param httpCallBack
     */
    public void getClassQuestionList(int gradeID, int subjectID, int page, HttpCallBack httpCallBack) {
        // Same filtering as getMyQuestionList: a zero id omits its field, while page is always
        // sent.
        HttpRequestParams mHttpParams = new HttpRequestParams();
        if (gradeID != 0) {
            mHttpParams.addBodyParam("grade_id", gradeID + "");
        }
        if (subjectID != 0) {
            mHttpParams.addBodyParam("subject_id", subjectID + "");
        }
        mHttpParams.addBodyParam("page", String.valueOf(page));
        sendPost("https://api.service.example/oas/questionapp/getclassquestionlist", mHttpParams, httpCallBack);
    }

    /**
     * 答疑单详细信息
     *
     * @param questionID
     * @param answerRight
     * @param httpCallBack
     */
    public void getQuestionInfo(String questionID, int answerRight, HttpCallBack httpCallBack) {
        HttpRequestParams mHttpParams = new HttpRequestParams();
        mHttpParams.addBodyParam("question_id", questionID);
        // answerRight goes out as its decimal string, so 1 becomes "1".
        mHttpParams.addBodyParam("answerRight", String.valueOf(answerRight));
        sendPost("https://api.service.example/oas/questionapp/answerinfo", mHttpParams, httpCallBack);
    }

    /**
     * 上传答疑内容
     * <param key="nick_name">答疑用户昵称</param>
     * <param key="head_img_url">答疑用户头像</param>
     * <param key="text_remark">提问描述</param>
     * <param key="img_url">阿里云上传的图片地址</param>
     * <param key="subject_id">答疑科目id</param>
     * <param key="grade_id">答疑年级id</param>
     */
    public void uploadAnswerQuestion(String uid, String nickName, String headImgUrl, String imgUrl, String textRemark, String subjectID, String gradeID, String appuserId, HttpCallBack httpCallBack) {
        HttpRequestParams mHttpParams = new HttpRequestParams();

        // These three fields are added unconditionally, even when null or empty, while subject,
        // grade and group below are added only when TextUtils.isEmpty is false, meaning neither
        // null nor zero length.
        mHttpParams.addBodyParam("nick_name", nickName);
        mHttpParams.addBodyParam("head_img_url", headImgUrl);
        mHttpParams.addBodyParam("text_remark", textRemark);
        if (!TextUtils.isEmpty(subjectID)) {
            mHttpParams.addBodyParam("subject_id", subjectID + "");
        }
        if (!TextUtils.isEmpty(gradeID)) {
            mHttpParams.addBodyParam("grade_id", gradeID);
        }
        if (!TextUtils.isEmpty(appuserId)) {
            // The appuserId argument is sent under the key groupId.
            mHttpParams.addBodyParam("groupId", appuserId);
        }

        // Sent whether or not the caller supplied an address.
        mHttpParams.addBodyParam("img_url", imgUrl);

        sendPost("https://api.service.example/oas/questionapp/uploadquestion", mHttpParams, httpCallBack);
    }

    /**
     * 答疑详情
     *
     * @param answerId
     * @param msgIncreaseId
     * @param isAll         true=1  false=0
     * @param httpCallBack
     */
    public void requestAnswerDetail(String roomId, String answerId, long msgIncreaseId, boolean isAll, int offset, HttpCallBack httpCallBack) {
        HttpRequestParams mHttpParams = new HttpRequestParams();
        mHttpParams.addBodyParam("question_id", answerId);
        // A negative msgIncreaseId omits the field, so -1 asks without a starting message id while
        // 0 and above are sent; type becomes "1" when isAll is true and "0" otherwise, and offset
        // is always sent.
        if (msgIncreaseId >= 0) {
            mHttpParams.addBodyParam("msg_increase_id", msgIncreaseId + "");
        }
        mHttpParams.addBodyParam("type", isAll ? "1" : "0");
        mHttpParams.addBodyParam("offset", offset + "");
        sendPost("https://api.service.example/oas/questionapp/getdetail", mHttpParams, httpCallBack);
    }


    /**
     * 获取图文消息内容
     *
     * @param questionId
     * @param refMsgIds
     * @param httpCallBack
     */
    public void requestAnswerDocent(String roomId, String questionId, String refMsgIds, HttpCallBack httpCallBack) {
        HttpRequestParams mHttpParams = new HttpRequestParams();
        // The questionId argument travels under the key msg_id, together with the referenced
        // message ids string passed through as given.
        mHttpParams.addBodyParam("msg_id", questionId);
        mHttpParams.addBodyParam("ref_msg_ids", refMsgIds);
        sendPost("https://api.service.example/oas/questionapp/getmsginfos", mHttpParams, httpCallBack);
    }

    /**
     * 发送不只是文本
     *
     * @param questionId
     * @param content
     * @param contentType
     * @param httpCallBack
     */
    public void sendNewMessageForText(String roomId, String questionId, String content, int contentType, HttpCallBack httpCallBack) {
        HttpRequestParams mHttpParams = new HttpRequestParams();
        // Shares its endpoint with sendNewMessageForVoice; the two differ by body fields, this one
        // sending content, with contentType telling which kind of content it is.
        mHttpParams.addBodyParam("question_id", questionId);
        mHttpParams.addBodyParam("content", content);

        mHttpParams.addBodyParam("content_type", contentType + "");
        sendPost("https://api.service.example/oas/questionapp/interactchat", mHttpParams, httpCallBack);
    }

    /**
     * 发送语音
     *
     * @param questionId
     * @param audio_url
     * @param contentType
     * @param contentLength
     * @param httpCallBack
     */
    public void sendNewMessageForVoice(String roomId, String questionId, String audio_url, int contentType, int contentLength, HttpCallBack httpCallBack) {
        HttpRequestParams mHttpParams = new HttpRequestParams();
        mHttpParams.addBodyParam("question_id", questionId);
        // Sends the audio address and its length instead of a content field; contentLength goes
        // out as a decimal string with no unit conversion.
        mHttpParams.addBodyParam("audio_url", audio_url);
        mHttpParams.addBodyParam("content_type", contentType + "");
        mHttpParams.addBodyParam("content_length", contentLength + "");
        sendPost("https://api.service.example/oas/questionapp/interactchat", mHttpParams, httpCallBack);
    }

    /**
     * 阿里云的上传接口
     *
     * @param imagePath
     * @param listener
     */
    public void aliUpload(String imagePath, XesStsUploadListener listener) {
        // Uses the context from ContextManager rather than the constructor's context, and builds a
        // fresh upload object on every call.
        XesCloudUploadBusiness xesCloudUploadBusiness = new XesCloudUploadBusiness(ContextManager.getContext());
        CloudUploadEntity mCloudUploadEntity = new CloudUploadEntity();
        // Type 1 and the IM_FILE cloud directory are fixed, so every file sent here gets the same
        // type and directory; the call returns at once and success or failure is reported to the
        // listener.
        mCloudUploadEntity.setType(1);
        mCloudUploadEntity.setFilePath(imagePath);
        mCloudUploadEntity.setCloudPath(CloudDir.IM_FILE);
        xesCloudUploadBusiness.asyncUpload(mCloudUploadEntity, listener);
    }

    /**
     * 撤回消息
     *
     * @param roomId
     * @param questionId
     * @param msgIncreaseId
     * @param httpCallBack
     */
    public void requestRecallMessage(String roomId, String questionId, long msgIncreaseId, HttpCallBack httpCallBack) {
        HttpRequestParams httpParams = new HttpRequestParams();
        httpParams.addBodyParam("question_id", questionId);
        // The message is named by its question id plus its increase id, sent under the same key
        // name requestAnswerDetail uses.
        httpParams.addBodyParam("msg_increase_id", msgIncreaseId + "");
        sendPost("https://api.service.example/oas/questionapp/recallmsg", httpParams, httpCallBack);
    }

    /**
     * 老师满意度调查
     *
     * @param roomId
     * @param questionId
     * @param star
     * @param httpCallBack
     */
    public void requestTeacherServery(String roomId, String questionId, int star, HttpCallBack httpCallBack) {
        HttpRequestParams httpParams = new HttpRequestParams();
        // This request names the question field questionId, unlike the question_id used by the
        // other methods here, and posts to a different endpoint than requestTeacherEvalution.
        httpParams.addBodyParam("questionId", questionId);
        httpParams.addBodyParam("star", star + "");
        sendPost("https://api.service.example/oas/questionapp/survery", httpParams, httpCallBack);
    }

    /**
     * 老师评价问卷调查
     * true:1 false:0
     * @param roomId
     * @param questionId
     * @param is_solved
     * @param is_satisfied
     * @param need_improve
     * @param other_suggestion
     * @param httpCallBack
     */
    public void requestTeacherEvalution(String roomId, String questionId, int is_solved, int is_satisfied, int need_improve, String other_suggestion, HttpCallBack httpCallBack) {
        HttpRequestParams httpParams = new HttpRequestParams();
        httpParams.addBodyParam("question_id", questionId);
        // The three int flags go out as their decimal strings with no check that they are 0 or 1;
        // other_suggestion is added as given.
        httpParams.addBodyParam("is_solved", String.valueOf(is_solved));
        httpParams.addBodyParam("is_satisfied", String.valueOf(is_satisfied));
        httpParams.addBodyParam("need_improve", String.valueOf(need_improve));
        httpParams.addBodyParam("other_suggestion", other_suggestion);
        sendPost("https://api.service.example/oas/questionapp/survey", httpParams, httpCallBack);
    }

    /**
     * 问题已读
     *
     * @param roomId
     * @param questionId
     * @param httpCallBack
     */
    public void rqeustAnswerReaded(String roomId, String questionId, HttpCallBack httpCallBack) {
        HttpRequestParams httpParams = new HttpRequestParams();
        // Only the question id is sent to mark it read.
        httpParams.addBodyParam("question_id", questionId);
        sendPost("https://api.service.example/oas/questionapp/setquestionread", httpParams, httpCallBack);
    }

    /**
     * 获取当前排麦学生人数
     *
     * @param questionId
     * @param httpCallBack
     */
    public void requesLineUpInfo(String questionId, HttpCallBack httpCallBack) {
        HttpRequestParams httpParams = new HttpRequestParams();
        // Single-field request, built the same way as closeQuestion and rqeustAnswerReaded.
        httpParams.addBodyParam("question_id", questionId);
        sendPost("https://api.service.example/oas/questionapp/getwaitlineinfo", httpParams, httpCallBack);
    }

    /**
     * 结束答疑
     *
     * @param questionId
     * @param httpCallBack
     */
    public void closeQuestion(String questionId, HttpCallBack httpCallBack) {
        HttpRequestParams httpParams = new HttpRequestParams();
        httpParams.addBodyParam("question_id", questionId);
        sendPost("https://api.service.example/oas/questionapp/setquestionclose", httpParams, httpCallBack);
    }

    /**
     * 新的答疑选择年级和科目列表
     *
     * @param httpCallBack
     */
    public void requestGradeSubject(HttpCallBack httpCallBack) {
        HttpRequestParams httpParams = new HttpRequestParams();
        // Posts with no body fields at all, the only request here that adds none.
        sendPost("https://api.service.example/oas/questionapp/getstugradeandsubject", httpParams, httpCallBack);
    }

}
