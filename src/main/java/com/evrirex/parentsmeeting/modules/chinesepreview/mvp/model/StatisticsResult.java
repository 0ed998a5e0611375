/*
 * Models a statistics response that Gson fills from JSON. Nested static classes hold the student
 * info, the result summary, the per-question answers, the images and an optional pk block.
 * @SerializedName maps JSON keys that differ from field names, and unannotated fields use their
 * own field name as the key. Several count-like values are kept as Strings and converted to int
 * only in their getters through XesConvertUtils.stringToInt, while the int setters write them back
 * with String.valueOf. Gson writes fields directly by reflection, so setter logic does not run
 * during parsing.
 */
package com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model;

import com.google.gson.annotations.SerializedName;
import com.evrirex.lib.frameutils.string.XesConvertUtils;

import java.util.List;

public class StatisticsResult {

    @SerializedName("stuInfo")
    private StuInfo stuInfo;
    @SerializedName("result")
    private Result result;
    @SerializedName("answers")
    private List<Answer> answers;
    /**
     * The JSON key is lower-case expurl, and the key for goldAction below is getGoldAction, so
     * renaming these fields does not change what Gson reads.
     */
    @SerializedName("expurl")
    private String expUrl;

    @SerializedName("getGoldAction")
    private String goldAction;

    /**
     * Has no annotation, so Gson reads it from the key getShareAction. It is exposed both as raw
     * text by getShareAction and as an int by getGetShareAction, and both setShareAction and
     * setGetShareAction write it.
     */
    private String getShareAction;

    /**
     * These fields are also keyed by their own names. planNum and gradeId stay plain Strings,
     * while getGoldNum and getShareNum are converted only when read.
     */
    private String type;
    private String planNum;
    private String getGoldNum;
    private String getShareNum;
    private String gradeId;

    @SerializedName("pk")
    private PkEntity pkEntity;

    public PkEntity getPkEntity() {
        return pkEntity;
    }

    public void setPkEntity(PkEntity pkEntity) {
        this.pkEntity = pkEntity;
    }

    public String getGradeId() {
        return gradeId;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    /**
     * Hands the stored text to stringToInt on each call. For example, setGetShareNum(3) stores
     * "3", and this getter then passes "3" to stringToInt. The String overload of setGetShareNum
     * stores its text as given, with no conversion at write time.
     */
    public int getGetShareNum() {
        return XesConvertUtils.stringToInt(getShareNum);
    }

    public void setGetShareNum(int getShareNum) {
        this.getShareNum = String.valueOf(getShareNum);
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }


    public String getPlanNum() {
        return planNum;
    }

    public void setPlanNum(String planNum) {
        this.planNum = planNum;
    }

    /**
     * Follows the same round trip as the share count: setGetGoldNum(5) stores "5", which this
     * getter hands to stringToInt.
     */
    public int getGetGoldNum() {
        return XesConvertUtils.stringToInt(getGoldNum);
    }

    public void setGetGoldNum(int getGoldNum) {
        this.getGoldNum = String.valueOf(getGoldNum);
    }

    /**
     * Declared among the methods, as is finishNum below; field position has no effect on Gson,
     * which maps both by name.
     */
    private Images images;

    public Images getImages() {
        return images;
    }

    public void setImages(Images images) {
        this.images = images;
    }

    public String getFinishNum() {
        return finishNum;
    }

    public void setFinishNum(String finishNum) {
        this.finishNum = finishNum;
    }

    private String finishNum;

    public StuInfo getStuInfo() {
        return stuInfo;
    }

    public void setStuInfo(StuInfo stuInfo) {
        this.stuInfo = stuInfo;
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public List<Answer> getAnswers() {
        return answers;
    }

    public void setAnswers(List<Answer> answers) {
        this.answers = answers;
    }

    public String getExpUrl() {
        return expUrl;
    }

    public void setExpUrl(String expUrl) {
        this.expUrl = expUrl;
    }

    /**
     * goldAction holds the JSON text and is converted on every call; setGoldAction(int) stores its
     * String form, so the field keeps a single representation.
     */
    public int getGoldAction() {
        return XesConvertUtils.stringToInt(goldAction);
    }

    public void setGoldAction(int goldAction) {
        this.goldAction = String.valueOf(goldAction);
    }

    public String getShareAction() {
        return getShareAction;
    }

    public void setShareAction(String getShareAction) {
        this.getShareAction = getShareAction;
    }

    public void setGetShareNum(String getShareNum) {
        this.getShareNum = getShareNum;
    }

    public int getGetShareAction() {
        return XesConvertUtils.stringToInt(getShareAction);
    }

    public void setGetShareAction(int getShareAction) {
        this.getShareAction = String.valueOf(getShareAction);
    }


    /**
     * Prints only stuInfo, result, answers, expUrl and the raw goldAction text. The other fields
     * are left out, so two instances can print alike while differing.
     */
    @Override
    public String toString() {
        return "StatisticsResult{" +
                "stuInfo=" + stuInfo +
                ", result=" + result +
                ", answers=" + answers +
                ", expUrl='" + expUrl + '\'' +
                ", goldAction=" + goldAction +
                '}';
    }

    /**
     * Student name and avatar, read from the stuInfo object by matching field names.
     */
    public static class StuInfo {

        private String name;
        private String avatar;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return "StuInfo{" +
                    "avatar='" + avatar + '\'' +
                    ", name='" + name + '\'' +
                    '}';
        }
    }

    /**
     * Summary of the student's result. Every value here, including rank and the counts, stays a
     * String exactly as parsed, with no numeric conversion.
     */
    public static class Result {

        private String answerStatus;

        private String rank;
        private String surpass;
        private String words;

        /**
         * Reads the JSON key rightRate into the field rightRage, whose accessors keep that
         * spelling.
         */
        @SerializedName("rightRate")
        private String rightRage;
        private String cheerWords;

        @SerializedName("rightNum")
        private String rightNum;
        private String subject;

        public String getRightNum() {
            return rightNum;
        }

        public void setRightNum(String rightNum) {
            this.rightNum = rightNum;
        }

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public String getAnswerStatus() {
            return answerStatus;
        }

        public void setAnswerStatus(String answerStatus) {
            this.answerStatus = answerStatus;
        }

        public String getCheerWords() {
            return cheerWords;
        }

        public void setCheerWords(String cheerWords) {
            this.cheerWords = cheerWords;
        }

        public String getRank() {
            return rank;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        public String getSurpass() {
            return surpass;
        }

        public void setSurpass(String surpass) {
            this.surpass = surpass;
        }

        public String getWords() {
            return words;
        }

        public void setWords(String words) {
            this.words = words;
        }

        public String getRightRage() {
            return rightRage;
        }

        public void setRightRage(String rightRage) {
            this.rightRage = rightRage;
        }

        private String encourageWords;
        private String shareText;
        private String shareClickText;

        private String errorTips;

        public String getEncourageWords() {
            return encourageWords;
        }

        public void setEncourageWords(String encourageWords) {
            this.encourageWords = encourageWords;
        }

        public String getShareText() {
            return shareText;
        }

        public void setShareText(String shareText) {
            this.shareText = shareText;
        }

        /**
         * Substitutes an empty string for null on read. The setter does the same, but a value Gson
         * sets bypasses the setter, so this getter is what covers parsed data.
         */
        public String getShareClickText() {
            return shareClickText == null ? "" : shareClickText;
        }

        public void setShareClickText(String shareClickText) {
            this.shareClickText = shareClickText == null ? "" : shareClickText;
        }

        public String getErrorTips() {
            return errorTips;
        }

        public void setErrorTips(String errorTips) {
            this.errorTips = errorTips;
        }

        /**
         * Covers only rank, surpass and words.
         */
        @Override
        public String toString() {
            return "Result{" +
                    "rank='" + rank + '\'' +
                    ", surpass='" + surpass + '\'' +
                    ", words='" + words + '\'' +
                    '}';
        }
    }

    /**
     * One entry of the answers array; indexNum is read from the JSON key indexNo.
     */
    public static class Answer {

        @SerializedName("text")
        private String text;
        @SerializedName("indexNo")
        private String indexNum;
        @SerializedName("isRight")
        private String isRight;

        public String getIndexNum() {
            return indexNum;
        }

        public void setIndexNum(String indexNum) {
            this.indexNum = indexNum;
        }

        /**
         * isRight must hold a decimal integer string, for example "1" returns 1. It is converted
         * with stringToInt, like the converting getters in the outer class.
         */
        public int getIsRight() {
            return XesConvertUtils.stringToInt(isRight);
        }

        public void setIsRight(String isRight) {
            this.isRight = isRight;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        @Override
        public String toString() {
            return "Answer{" +
                    "indexNum='" + indexNum + '\'' +
                    ", isRight='" + isRight + '\'' +
                    ", text='" + text + '\'' +
                    '}';
        }
    }

    /**
     * Contents of the pk object; both values remain Strings.
     */
    public static class PkEntity {
        private String buff;
        private String buffText;

        public String getBuff() {
            return buff;
        }

        public void setBuff(String buff) {
            this.buff = buff;
        }

        public String getBuffText() {
            return buffText;
        }

        public void setBuffText(String buffText) {
            this.buffText = buffText;
        }
    }

    /**
     * Image-related values from the images object, each mapped by field name with no conversion.
     */
    public static class Images {

        private String image;

        private String newImage;
        private String qrcode;
        private String subjectIcon;
        private String logo;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getNewImage() {
            return newImage;
        }

        public void setNewImage(String newImage) {
            this.newImage = newImage;
        }

        public String getQrcode() {
            return qrcode;
        }

        public void setQrcode(String qrcode) {
            this.qrcode = qrcode;
        }

        public String getSubjectIcon() {
            return subjectIcon;
        }

        public void setSubjectIcon(String subjectIcon) {
            this.subjectIcon = subjectIcon;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }
    }

}
