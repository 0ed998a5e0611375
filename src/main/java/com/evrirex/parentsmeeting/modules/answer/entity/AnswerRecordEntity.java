/*
 * Holds one question record for the answer module: its status and read codes, the asker, grade and
 * subject, the answering teacher, waiting details and the list of teacher reply messages. Status,
 * read state and question type are plain ints, checked against the constants in AnswerStatus,
 * ReadStatus, MYQUESTION_TYPE and CLASSQUESTION_TYPE. isSendMessage works out from answerStatus
 * whether the record is in one of the states that allow sending. getFormateTime and
 * revertSpannable are display helpers that work only on their arguments and never read the
 * record's fields. The class implements Serializable, so every non-transient field, including the
 * reply list, is part of its serialized form.
 */
package com.evrirex.parentsmeeting.modules.answer.entity;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.evrirex.lib.framework.utils.TimeUtils;
import com.evrirex.parentsmeeting.modules.answer.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AnswerRecordEntity implements Serializable {

    /**
     * Values for answerType. The field is a plain int, so nothing stops other numbers from being
     * set.
     */
    public static final int MYQUESTION_TYPE = 1;
    public static final int CLASSQUESTION_TYPE = 2;

    /**
     * This inner class holds only the codes for readStatus and is never instantiated. Because the
     * constants are compile-time ints, they can be read as ReadStatus.ANSWER_READ without an
     * enclosing instance.
     */
    public class ReadStatus {
        //未读
        public static final int ANSWER_NO_READ = 0;
        //已读
        public static final int ANSWER_READ = 1;
    }

    /**
     * Codes 0 to 7 for answerStatus. isSendMessage reads three of them, and any code outside this
     * set counts as no match there.
     */
    public class AnswerStatus {
        //已待回复
        public static final int WAIT_REPLYE = 0;
        //已拒绝
        public static final int ANSWER_REFUSE = 1;
        //已接收
        public static final int ANSWER_RECEIVE = 2;
        //已完成
        public static final int ANSWER_FINISHED = 3;
        //新问题
        public static final int ANSWER_ADD = 4;
        //已关闭
        public static final int ANSWER_CLOSE = 5;
        //正在回复
        public static final int ANSWER_REPLYING = 6;
        //已延时
        public static final int ANSWER_DELAY = 7;
    }

    /**
     * 问题id
     */
    private String questionId;

    /**
     * Starts false and changes only through setMark.
     */
    private boolean isMark = false;

    /**
     * 提问状态
     */
    private int answerStatus;

    /**
     * 提问时间
     */
    private String answerDate;

    /**
     * 提问reid
     */
    private String refId;

    /**
     * 结束时间
     */
    private String finishTime;

    /**
     * 提问年级
     */
    private String grade;

    /**
     * 提问学科
     */
    private String subject;

    /**
     * 最后一条消息类型
     */
    private int lastMessageType;

    /**
     * 最后一条消息内容
     */
    private String lastMessageContent;

    /**
     * 提问人
     */
    private String questionCreator;

    /**
     * 提问的图片
     */
    private String answerImage;

    /**
     * 是否已读
     */
    private int readStatus;
    /**
     * 拒绝回复原因
     */
    private String rejectReason;

    /**
     * 老师回复答案
     */
    private List<AnswerMessageEntity> lstAnswerMessage = new ArrayList<>();

    /**
     * 作答老师名称
     */
    private String teacherName;

    /**
     * 作答老师头像
     */
    private String answerHeadImage;

    /**
     * 问题类型 1：我的提问，2：课堂问答
     */
    private int answerType;

    /**
     * 问题回复时的倒计时
     */
    public String waitTime;

    /**
     * 问题提交人数
     */
    public String waitNum;

    /**
     * 问题等待的文案
     */
    public String waitText;

    /**
     * 拒绝的时候的根据时间段提示
     */
    private String tip;

    /**
     * 上传时间
     */
    private String uploadTime;

    /**
     * 标题名称
     */
    private String titleName;

    /**
     * 服务时间id
     */
    private String serviceTime;
    /**
     * 备注
     */
    private String remark;

    /**
     * True only for ANSWER_FINISHED (3), ANSWER_ADD (4) and ANSWER_REPLYING (6). For example,
     * status 5 (closed) or an unknown code such as 9 gives false.
     */
    public boolean isSendMessage() {
        return (answerStatus == AnswerStatus.ANSWER_FINISHED || answerStatus == AnswerStatus.ANSWER_ADD)
                || answerStatus == AnswerStatus.ANSWER_REPLYING;
    }

    /**
     * waitText, waitNum and waitTime are public fields, so code can bypass these accessors and
     * reach the same values directly.
     */
    public String getWaitText() {
        return waitText;
    }

    public void setWaitText(String waitText) {
        this.waitText = waitText;
    }

    public String getWaitNum() {
        return waitNum;
    }

    public void setWaitNum(String waitNum) {
        this.waitNum = waitNum;
    }

    public String getWaitTime() {
        return waitTime;
    }

    public void setWaitTime(String waitTime) {
        this.waitTime = waitTime;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public int getAnswerStatus() {
        return answerStatus;
    }

    public void setAnswerStatus(int answerStatus) {
        this.answerStatus = answerStatus;
    }

    public String getAnswerDate() {
        return answerDate;
    }

    public void setAnswerDate(String answerDate) {
        this.answerDate = answerDate;
    }

    public String getRefId() {
        return refId;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public int getLastMessageType() {
        return lastMessageType;
    }

    public void setLastMessageType(int lastMessageType) {
        this.lastMessageType = lastMessageType;
    }

    public String getLastMessageContent() {
        return lastMessageContent;
    }

    public void setLastMessageContent(String lastMessageContent) {
        this.lastMessageContent = lastMessageContent;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public String getQuestionCreator() {
        return questionCreator;
    }

    public void setQuestionCreator(String questionCreator) {
        this.questionCreator = questionCreator;
    }

    public String getAnswerImage() {
        return answerImage;
    }

    public void setAnswerImage(String answerImage) {
        this.answerImage = answerImage;
    }

    public int getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    public boolean isMark() {
        return isMark;
    }

    public void setMark(boolean mark) {
        isMark = mark;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    /**
     * Returns the stored list itself, so a caller that adds to it changes this record. It starts
     * as an empty list, but setLstAnswerMessage can replace it with null.
     */
    public List<AnswerMessageEntity> getLstAnswerMessage() {
        return lstAnswerMessage;
    }

    public void setLstAnswerMessage(List<AnswerMessageEntity> lstAnswerMessage) {
        this.lstAnswerMessage = lstAnswerMessage;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getAnswerHeadImage() {
        return answerHeadImage;
    }

    public void setAnswerHeadImage(String answerHeadImage) {
        this.answerHeadImage = answerHeadImage;
    }

    public String getUploadTime() {
        return uploadTime;
    }

    public void setUploadTime(String uploadTime) {
        this.uploadTime = uploadTime;
    }

    public int getAnswerType() {
        return answerType;
    }

    public void setAnswerType(int answerType) {
        this.answerType = answerType;
    }

    public String getServiceTime() {
        return serviceTime;
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }


    /**
     * The parameter shadows the uploadTime field, so only the passed string is used. Null, empty,
     * and the literal text "null" all give "". Any other string is parsed and then formatted again
     * with the same TimeUtils.dateFormatyyyyMMdd pattern.
     */
    public String getFormateTime(String uploadTime) {
        String formatTime = "";
        if (!TextUtils.isEmpty(uploadTime) && !uploadTime.equals("null")) {
            Date date = TimeUtils.string2Date(uploadTime, TimeUtils.dateFormatyyyyMMdd);
            formatTime = TimeUtils.long2String(date.getTime(), TimeUtils.dateFormatyyyyMMdd);
        }
        return formatTime;
    }

    /**
     * Colors part of the given string with R.color.COLOR_E74C3C and returns the result. The string
     * is not stored in the record.
     */
    public SpannableString revertSpannable(Context context, String badTeacherCount) {
        SpannableString spanRate = new SpannableString(badTeacherCount);
        ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(R.color.COLOR_E74C3C));
        // The span covers indexes 7 to 9, because the end index 10 is exclusive. For
        // "abcdefghijkl" it colors "hij". Strings shorter than 10 characters make setSpan throw
        // IndexOutOfBoundsException. With EXCLUSIVE_EXCLUSIVE, text inserted at either edge of the
        // span is not colored.
        spanRate.setSpan(span, 7, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanRate;
    }

}
