/*
 * Defines the message objects that the answer screens and their business logic pass to each other.
 * They cover page refreshes, question-list results, image upload progress and outcome, chat
 * messages arriving or changing, resends, recalls, queue info, question status changes and
 * satisfaction ratings. Each message is a static nested class that holds public fields or private
 * fields with getters. A constructor sets them, and the class has no other behavior. All but one
 * extend AnswerEvent, so a receiver can accept the base type and branch on the concrete class;
 * payload-free classes carry their meaning through their type alone.
 */
package com.evrirex.parentsmeeting.modules.answer.event;

import android.widget.ProgressBar;

import com.evrirex.parentsmeeting.modules.answer.entity.AnswerMessageEntity;
import com.evrirex.parentsmeeting.modules.answer.entity.AnswerQuestionInfo;
import com.evrirex.parentsmeeting.modules.answer.entity.AnswerRecordEntity;
import com.evrirex.parentsmeeting.modules.answer.entity.AnswerTotalRecordEntity;
import com.evrirex.parentsmeeting.modules.answer.entity.PushAnswerNoticeEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Base type for the nested messages; it declares no fields or methods, so it serves only as a
 * common type to receive and dispatch on.
 */
public class AnswerEvent {

    /**
     * 用来调用要更新页面状态
     */
    public static class UpdatePageEvent extends AnswerEvent {
    }

    /**
     * 点击去答疑按钮
     * 没有有效答疑单的时候触发，跳转提问页面
     */
    public static class OnHaveAnswerServiceEvent extends AnswerEvent {
        /**
         * Question info passed on so the asking page can be opened with it; stored exactly as
         * given, so it may be null.
         */
        public AnswerQuestionInfo info;

        public OnHaveAnswerServiceEvent(AnswerQuestionInfo info) {
            this.info = info;
        }
    }

    /**
     * 获取我的空间额外的信息，并有数据
     */
    public static class OnExtraDataReceivedEvent extends AnswerEvent {
        /**
         * Extra space data, present only when there is data to show; stored by reference.
         */
        public AnswerTotalRecordEntity mEntity;

        public OnExtraDataReceivedEvent(AnswerTotalRecordEntity mEntity) {
            this.mEntity = mEntity;
        }
    }

    /**
     * 没有答疑记录 显示广告位
     * 没有答疑记录 隐藏广告位
     */
    public static class OnHaveAnswerServicePageEvent extends AnswerEvent {
    }

    /**
     * Carries a text message, readable only through getMessage, for the case opposite to
     * OnHaveAnswerServiceEvent; the private field has no setter, so the text is fixed once
     * constructed.
     */
    public static class OnNoHaveAnswerServiceEvent extends AnswerEvent {
        private String message;

        public OnNoHaveAnswerServiceEvent(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    /**
     * 在我的空间，根据筛选的条件，获取空间提问记录
     */
    public static class OnGetAnswerQuestionDataEvent extends AnswerEvent {

        /**
         * Filter type chosen in the space list, returned by getmType so the receiver can tell
         * which filtered request these records answer.
         */
        private int mType;
        private AnswerTotalRecordEntity data;


        /**
         * Arguments come data first and type second, the reverse of the field declaration order.
         */
        public OnGetAnswerQuestionDataEvent(AnswerTotalRecordEntity data, int type) {
            this.data = data;
            mType = type;
        }

        public AnswerTotalRecordEntity getData() {
            return data;
        }

        public int getmType() {
            return mType;
        }
    }

    /**
     * 第一次初始化答疑，将数据显示出来
     */
    public static class OnAnswerDetailUserInfoInitEvent {

        /**
         * Unlike the other messages, this class does not extend AnswerEvent, so a receiver that
         * accepts only AnswerEvent will not see it; its five strings describe the asker and the
         * question for the first render of the detail page.
         */
        public String userHeadImg;
        public String userNickName;
        public String uploadTime;
        public String answerImgPath;
        public String remark;

        public OnAnswerDetailUserInfoInitEvent(String userHeadImg, String userNickName, String uploadTime, String answerImgPath, String remark) {
            this.userHeadImg = userHeadImg;
            this.userNickName = userNickName;
            this.uploadTime = uploadTime;
            this.answerImgPath = answerImgPath;
            this.remark = remark;
        }
    }

    /**
     * 答疑提问 开始上传
     */
    public static class OnStartUploadAnswerEvent extends AnswerEvent {
    }

    /**
     * 正在上传中的状态，更新进度条
     */
    public static class OnAnswerUploadingEvent extends AnswerEvent {

        public int currentProgress;//上传的进度 总数为100

        /**
         * The value is stored without clamping, so a receiver sees whatever number the uploader
         * reports.
         */
        public OnAnswerUploadingEvent(int currentProgress) {
            this.currentProgress = currentProgress;
        }
    }

    /**
     * 上传成功
     */
    public static class OnAnswerUploadSuccessEvent extends AnswerEvent {

        /**
         * Record for the finished upload, handed over so the receiver can show or keep it.
         */
        public AnswerRecordEntity mAnswerRecordEntity;

        public OnAnswerUploadSuccessEvent(AnswerRecordEntity answerRecordEntity) {
            mAnswerRecordEntity = answerRecordEntity;
        }
    }

    /**
     * 上传失败
     */
    public static class OnAnswerUploadFailedEvent extends AnswerEvent {

        /**
         * Error text for the failed upload, stored as passed, null included.
         */
        public String businessError;

        public OnAnswerUploadFailedEvent(String businessError) {
            this.businessError = businessError;
        }
    }

    /**
     * 重新上传
     */
    public static class OnReUploadEvent extends AnswerEvent {

        /**
         * Description text carried over so the retry can send it again with the question.
         */
        public String remark;

        public OnReUploadEvent(String remark) {
            this.remark = remark;
        }
    }

    /**
     * 关闭 裁剪图片页面
     */
    public static class OnCloseAnswerCropPageEvent extends AnswerEvent {
    }

    /**
     * 新的消息，通知到业务层，如文本，语音，动画播放，指令
     */
    public static class OnNewAnswerMessageToBusinessEvent extends AnswerEvent {

        public String questionId;
        /**
         * Defaults to a fresh empty list, so the one-argument constructor yields an empty but
         * non-null list and the single-message constructor appends to it; several merged messages
         * can travel in one event.
         */
        public List<AnswerMessageEntity> lstAnswerMessageEntity = new ArrayList<>();//合并的消息

        public OnNewAnswerMessageToBusinessEvent(String questionId) {
            this.questionId = questionId;
        }

        public OnNewAnswerMessageToBusinessEvent(String questionId, AnswerMessageEntity messageEntity) {
            this.questionId = questionId;
            this.lstAnswerMessageEntity.add(messageEntity);
        }

        /**
         * Stores the caller's list reference, not a copy, so later changes to that list show
         * through the event, and passing null leaves the field null despite the default.
         */
        public OnNewAnswerMessageToBusinessEvent(String questionId, List<AnswerMessageEntity> lstAnswerMessageEntity) {
            this.questionId = questionId;
            this.lstAnswerMessageEntity = lstAnswerMessageEntity;
        }
    }

    /**
     * 答疑消息更新 </br>
     * 更新发送语音消息的进度  </br>
     * 语音消息下载完成  </br>
     * 接收或者发送的消息状态，发送成功，已读 未读  </br>
     */
    public static class OnAnswerMessageUpdateEvent extends AnswerEvent {

        /**
         * The message whose progress, download state or sent/read state changed; one event type
         * covers all those updates.
         */
        public AnswerMessageEntity messageEntity;


        public OnAnswerMessageUpdateEvent(AnswerMessageEntity messageEntity) {
            this.messageEntity = messageEntity;
        }
    }

    /**
     * Payload-free signal; only its class carries meaning.
     */
    public static class OnShowAnswerMessageToViewEvent extends AnswerEvent {
    }

    /**
     * 再次发送答疑消息
     */
    public static class OnAnswerMessageAgainSendEvent extends AnswerEvent {

        public AnswerMessageEntity messageEntity;


        public OnAnswerMessageAgainSendEvent(AnswerMessageEntity messageEntity) {
            this.messageEntity = messageEntity;
        }
    }

    /**
     * 撤回消息
     */
    public static class OnAnswerMessageRecallEvent extends AnswerEvent {

        /**
         * The message the user chose to withdraw, stored by reference.
         */
        public AnswerMessageEntity messageEntity;


        public OnAnswerMessageRecallEvent(AnswerMessageEntity messageEntity) {
            this.messageEntity = messageEntity;
        }
    }

    /**
     * 在答疑详情页面，获取答疑记录失败
     */
    public static class OnGetAnswerRecordFailureDataEvent extends AnswerEvent {

        /**
         * Page number of the request that failed, read through getCurPage.
         */
        private int mCurPage;
        private String mTipWord;
        /**
         * Public, unlike its two private siblings, so it is read directly rather than through a
         * getter.
         */
        public boolean isNetError;

        public OnGetAnswerRecordFailureDataEvent(int mCurPage, String mTipWord, boolean isNetError) {
            this.mCurPage = mCurPage;
            this.mTipWord = mTipWord;
            this.isNetError = isNetError;
        }

        public int getCurPage() {
            return mCurPage;
        }

        public String getmTipWord() {
            return mTipWord;
        }
    }


    /**
     * 举手出现，答疑消息栏位key乱
     */
    public static class OnShowAnswerMessageDisperseEvent extends AnswerEvent {

        public boolean isShowDisperse;
        public String disperse;

        /**
         * Both values are stored exactly as passed; the flag decides showing and the string holds
         * the text to show.
         */
        public OnShowAnswerMessageDisperseEvent(boolean isShowDisperse, String disperse) {
            this.isShowDisperse = isShowDisperse;
            this.disperse = disperse;
        }
    }

    /**
     * 答疑消息控制权限
     */
    public static class OnShowAnswerMessageControlEvent extends AnswerEvent {

        public boolean isShowMessageControl;

        public OnShowAnswerMessageControlEvent(boolean isShowMessageControl) {
            this.isShowMessageControl = isShowMessageControl;
        }
    }

    /**
     * 老师接通
     */
    public static class OnShowTeacherReciveEvent extends AnswerEvent {
    }

    /**
     * Counterpart to OnHaveAnswerServicePageEvent; both carry no data, so receivers tell them
     * apart only by class.
     */
    public static class OnNoHaveAnswerServicePageEvent extends AnswerEvent {
    }

    public static class OnAnswerLineUp extends AnswerEvent {
        /**
         * Raw JSON object forwarded without parsing, so each receiver must read its keys itself.
         */
        public JSONObject object;

        public OnAnswerLineUp(JSONObject object) {
            this.object = object;
        }
    }

    /**
     * 答疑问题状态改变
     */
    public static class OnAnswerQuestionStatusChangeEvent extends AnswerEvent {

        /**
         * Pushed notice describing the status change, passed through unchanged.
         */
        public PushAnswerNoticeEntity noticeEntity;

        public OnAnswerQuestionStatusChangeEvent(PushAnswerNoticeEntity noticeEntity) {
            this.noticeEntity = noticeEntity;
        }

    }

    /**
     * 答疑当前状态
     */
    public static class OnAnswerQuestionStatusEvent extends AnswerEvent {

        public int questionStatus;
        public String questionID;
        /**
         * Not set by the constructor, so it stays 0 and lastMessageContent stays null until a
         * sender assigns them after construction.
         */
        public int lastMessageType;
        public String lastMessageContent;

        public OnAnswerQuestionStatusEvent(String questionID, int questionStatus) {
            this.questionID = questionID;
            this.questionStatus = questionStatus;
        }

    }

    /**
     * 答疑评价满意度
     */
    public static class OnAnswerTeacherSurveryTeacher extends AnswerEvent {

        /**
         * Rating value stored as passed with no range check, paired with the message being rated.
         */
        public int star;
        public AnswerMessageEntity answerMessageEntity;

        public OnAnswerTeacherSurveryTeacher(AnswerMessageEntity answerMessageEntity, int star) {
            this.answerMessageEntity = answerMessageEntity;
            this.star = star;
        }

    }

    /**
     * 答疑评价成功
     */
    public static class OnAnswerSurverySuccessEvent extends AnswerEvent {

        /**
         * Id of the question whose rating went through, so receivers can update just that
         * question.
         */
        public String questionId;

        public OnAnswerSurverySuccessEvent(String questionId) {
            this.questionId = questionId;
        }

    }

    /**
     * 答疑评价页面关闭
     */
    public static class OnAnswerEvalutionClosePageEvent extends AnswerEvent {

    }
    /**
     * Payload-free request to show the rating page, the counterpart of
     * OnAnswerEvalutionClosePageEvent.
     */
    public static class OnAnswerShowEvalutionPageEvent extends AnswerEvent {
    }

    /**
     * 问题已读
     */
    public static class OnAnswerQuestionReaedEvent extends AnswerEvent {
        /**
         * Id of the question that became read.
         */
        public String questionId;

        public OnAnswerQuestionReaedEvent(String questionId) {
            this.questionId = questionId;
        }
    }

    /**
     * 点击发送问卷调查消息
     */
    public static class SendSurveryMessageEvent extends AnswerEvent {
        /**
         * Id of the question the survey message belongs to.
         */
        public String questionId;


        public SendSurveryMessageEvent(String questionId) {
            this.questionId = questionId;

        }
    }

    /**
     * 语音消息，下载文件
     */
    public static class AnswerChatMessageVoiceDownload extends AnswerEvent {
        public AnswerMessageEntity entity;
        /**
         * The progress bar view travels with the message so the download code can drive that exact
         * bar.
         */
        public ProgressBar pbReceive;

        public AnswerChatMessageVoiceDownload(AnswerMessageEntity entity, ProgressBar pbReceive) {
            this.entity = entity;
            this.pbReceive = pbReceive;
        }
    }

    public static class AnswerChatMessageSaveDBEvent extends AnswerEvent {
        /**
         * Message entity to be written to the local database, stored by reference.
         */
        public AnswerMessageEntity entity;

        public AnswerChatMessageSaveDBEvent(AnswerMessageEntity entity) {
            this.entity = entity;
        }
    }
}
