/*
 * Holds one graded answer region: exercise id, grading status, a position box, the latex,
 * normalAns and regAnswers strings, a video URL, error details and two bitmaps built on demand.
 * initImages renders the bitmaps through LatexFunction.getLatexImage. freeImages hands them to
 * RecycleThread and clears the fields, so initImages can render them again later. isProcessError()
 * and isResultCorrect() derive their result from status. The class is Parcelable; writeToParcel
 * and the Parcel constructor must keep the same field order, and the bitmaps are never parceled.
 */
package com.evrirex.parentsmeeting.modules.exercise.entity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.evrirex.lib.log.LoggerFactory;

import java.util.ArrayList;
import java.util.List;

public class MarkDataInfo implements Parcelable {

    /**
     * 习题编号
     */
    public int testId;
    /**
     * 批改状态
     */
    public int status;
    public int left;
    public int top;
    public int width;
    public int height;
    /**
     * 提交答案
     */
    public String latex;
    /**
     * 标准答案
     */
    public String normalAns;
    /**
     * 规范答案
     */
    public String regAnswers;
    //批改标签
    public Bitmap normalImage;
    //批改结果图
    public Bitmap answerImage;

    public boolean reportError;

    public String videoUrl;
    //题目类型，1为等式解题步骤
    public int topicType;

    public List<MarkErrorInfo> errorInfos;

    /**
     * Only written to and read from the parcel; the isProcessError() getter works from status and
     * does not read this field.
     */
    public boolean isProcessError; //过程是否有误

    /**
     * Only written to and read from the parcel; the isResultCorrect() getter works from status and
     * does not read this field.
     */
    public boolean isResultCorrect; //结果是否正确

    public boolean symbolSovers;

    public MarkDataInfo() {

    }

    /**
     * 初始化图片
     */
    public void initImages(Context context, String answerColor){
        // The early return needs both bitmaps. When latex is empty only answerImage is built, so
        // each later call renders answerImage again.
        if(normalImage != null && answerImage != null) {
            return;
        }
        try {
            if (!TextUtils.isEmpty(latex)) {
                // Both images use the same question text and size 15. answerImage fills the blanks
                // with regAnswers in answerColor, and normalImage fills them with normalAns in a
                // fixed colour.
                answerImage = LatexFunction.getLatexImage(context, latex, regAnswers, 15, "#D59951", answerColor);
                normalImage = LatexFunction.getLatexImage(context, latex, normalAns, 15, "#D59951", "#64C157");
            } else if (!TextUtils.isEmpty(regAnswers)) {
                // Passing the bare marker sends getLatexImage into its answers-only branch.
                answerImage = LatexFunction.getLatexImage(context, "[blank=8]", regAnswers, 15, "#D59951", answerColor);
            }
        } catch (Exception e) {
            LoggerFactory.getLogger("exercise").i(" get latext error" + latex);
        }
    }
    /**
     * 释放图片
     */
    public void freeImages(){
        // Each field is set to null after its bitmap is handed to RecycleThread, so this object
        // keeps no reference to it.
        if(normalImage != null){
            new RecycleThread(normalImage).start();
            normalImage = null;
        }
        if(answerImage != null){
            new RecycleThread(answerImage).start();
            answerImage = null;
        }
    }

    public int getTestId() {
        return testId;
    }

    public void setTestId(int testId) {
        this.testId = testId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getLeft() {
        return left;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getLatex() {
        return latex;
    }

    public void setLatex(String latex) {
        this.latex = latex;
    }

    public String getNormalAns() {
        return normalAns;
    }

    public void setNormalAns(String normalAns) {
        this.normalAns = normalAns;
    }

    public String getRegAnswers() {
        return regAnswers;
    }

    public void setRegAnswers(String regAnswers) {
        this.regAnswers = regAnswers;
    }

    public Bitmap getNormalImage() {
        return normalImage;
    }

    public void setNormalImage(Bitmap normalImage) {
        this.normalImage = normalImage;
    }

    public Bitmap getAnswerImage() {
        return answerImage;
    }

    public void setAnswerImage(Bitmap answerImage) {
        this.answerImage = answerImage;
    }

    public boolean isReportError() {
        return reportError;
    }

    public void setReportError(boolean reportError) {
        this.reportError = reportError;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getTopicType() {
        return topicType;
    }

    public void setTopicType(int topicType) {
        this.topicType = topicType;
    }

    public List<MarkErrorInfo> getErrorInfos() {
        return errorInfos;
    }

    public void setErrorInfos(List<MarkErrorInfo> errorInfos) {
        this.errorInfos = errorInfos;
    }

    // 状态 -2、-3、-4、-5 视为过程有误
    public boolean isProcessError() {
        // Status -2, -3, -4 or -5 means a faulty process. Any other value, including 0 and 1,
        // gives false.
        return status == -3 || status == -4 || status == -2 || status == -5;
    }

    // 状态 1 及过程有误的状态视为结果正确
    public boolean isResultCorrect() {
        // Status 1 or any process-error status counts as a correct result. Status 0 does not.
        return status == 1
                || status == -3 || status == -4 || status == -2 || status == -5;
    }

    public boolean isEquation(){
        return topicType == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.testId);
        dest.writeInt(this.status);
        dest.writeInt(this.left);
        dest.writeInt(this.top);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeString(this.latex);
        dest.writeString(this.normalAns);
        dest.writeString(this.regAnswers);
        dest.writeByte(this.reportError ? (byte) 1 : (byte) 0);
        dest.writeString(this.videoUrl);
        dest.writeInt(this.topicType);
        dest.writeList(this.errorInfos);
        dest.writeByte(this.isProcessError ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isResultCorrect ? (byte) 1 : (byte) 0);
        dest.writeByte(this.symbolSovers ? (byte) 1 : (byte) 0);
    }

    protected MarkDataInfo(Parcel in) {
        this.testId = in.readInt();
        this.status = in.readInt();
        this.left = in.readInt();
        this.top = in.readInt();
        this.width = in.readInt();
        this.height = in.readInt();
        this.latex = in.readString();
        this.normalAns = in.readString();
        this.regAnswers = in.readString();
        this.reportError = in.readByte() != 0;
        this.videoUrl = in.readString();
        this.topicType = in.readInt();
        this.errorInfos = new ArrayList<MarkErrorInfo>();
        // errorInfos is always a new ArrayList before readList fills it, so it is never null after
        // unparceling.
        in.readList(this.errorInfos, MarkErrorInfo.class.getClassLoader());
        this.isProcessError = in.readByte() != 0;
        this.isResultCorrect = in.readByte() != 0;
        this.symbolSovers = in.readByte() != 0;
    }

    public static final Creator<MarkDataInfo> CREATOR = new Creator<MarkDataInfo>() {
        @Override
        public MarkDataInfo createFromParcel(Parcel source) {
            return new MarkDataInfo(source);
        }

        @Override
        public MarkDataInfo[] newArray(int size) {
            return new MarkDataInfo[size];
        }
    };
}
