/*
 * Holds one student answer record as Gson parses it: the user's answer content, the correct answer
 * content, the question type, right and wrong counts kept as Strings, and the lists isRight and
 * times. The two content lists use separate DTO classes of the same id-and-text shape.
 */
package com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StuAnswerDataEntity {

    /**
     * id : 1
     * userAnswerContent : [{"id":"A","text":"杞核"},{"id":"B","text":"核枣"}]
     * rightAnswerContent : [{"id":"A","text":"杞核"},{"id":"B","text":"核枣"}]
     * type : single
     * rightnum : 0
     * wrongnum : 1
     */

    private int id;
    private List<UserAnswerContentDTO> userAnswerContent;
    private List<RightAnswerContentDTO> rightAnswerContent;
    private String type;
    /**
     * rightNum and wrongNum come from the lower-case keys rightnum and wrongnum and stay as text,
     * so callers must convert them if they need numbers.
     */
    @SerializedName("rightnum")
    private String rightNum;
    @SerializedName("wrongnum")
    private String wrongNum;

    /**
     * Filled from the keys isRight and times; nothing here ties their lengths to each other or to
     * the content lists.
     */
    private List<String> isRight;
    private List<String> times;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<UserAnswerContentDTO> getUserAnswerContent() {
        return userAnswerContent;
    }

    public void setUserAnswerContent(List<UserAnswerContentDTO> userAnswerContent) {
        this.userAnswerContent = userAnswerContent;
    }

    public List<RightAnswerContentDTO> getRightAnswerContent() {
        return rightAnswerContent;
    }

    public void setRightAnswerContent(List<RightAnswerContentDTO> rightAnswerContent) {
        this.rightAnswerContent = rightAnswerContent;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRightNum() {
        return rightNum;
    }

    public void setRightNum(String rightNum) {
        this.rightNum = rightNum;
    }

    public String getWrongNum() {
        return wrongNum;
    }

    public void setWrongNum(String wrongNum) {
        this.wrongNum = wrongNum;
    }

    public List<String> getIsRight() {
        return isRight;
    }

    public void setIsRight(List<String> isRight) {
        this.isRight = isRight;
    }

    public List<String> getTimes() {
        return times;
    }

    public void setTimes(List<String> times) {
        this.times = times;
    }

    /**
     * The two DTO classes do not override toString, so their list elements print as the default
     * class name and hash code, not as their id and text.
     */
    @Override
    public String toString() {
        return "StuAnswerDataEntity{" +
                "id=" + id +
                ", userAnswerContent=" + userAnswerContent +
                ", rightAnswerContent=" + rightAnswerContent +
                ", type='" + type + '\'' +
                ", rightNum='" + rightNum + '\'' +
                ", wrongNum='" + wrongNum + '\'' +
                ", isRight=" + isRight +
                ", times=" + times +
                '}';
    }

    /**
     * Although shaped exactly like RightAnswerContentDTO, it is a distinct type, so a list of one
     * cannot be assigned where a list of the other is expected.
     */
    public static class UserAnswerContentDTO {
        /**
         * id : A
         * text : 杞核
         */
        private String id;
        private String text;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    /**
     * One correct-answer option, holding an id such as A together with its text.
     */
    public static class RightAnswerContentDTO {
        /**
         * id : A
         * text : 杞核
         */

        private String id;
        private String text;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
