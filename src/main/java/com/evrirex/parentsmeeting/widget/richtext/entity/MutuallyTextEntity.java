/*
 * Holds one slot of a rich-text question (its text or image address, the accepted answers, type,
 * display size and zoom flag) and checks a learner's answer against it. checkAnswer tries each
 * accepted answer first and falls back to the slot's own text, trimming both sides in every
 * comparison.
 */
package com.evrirex.parentsmeeting.widget.richtext.entity;

import com.evrirex.lib.frameutils.string.XesEmptyUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class MutuallyTextEntity implements Serializable {
    /**
     * 唯一标识
     */
    private int mutuallyId;
    /**
     * 标识该空应该存在的答案
     */
    private ArrayList<String> rightAnswers;

    /**
     * Creates the list on first call and keeps it in the field, so callers can add answers to the
     * returned list and later reads see them.
     */
    public ArrayList<String> getRightAnswers() {
        if (rightAnswers == null) {
            rightAnswers = new ArrayList<>();
        }
        return rightAnswers;
    }

    /**
     * 判断是不是提示文字
     */
    public boolean isHintText() {
        return isHintText;
    }

    public void setHintText(boolean hintText) {
        isHintText = hintText;
    }

    private boolean isHintText;
    private String text;
    private String loaclPath;

    private int sourceWhere;
    /**
     * 10 挖空
     */
    private int type;
    /**
     * 题目宽
     */
    private int width;
    /**
     * 题目高
     */
    private int height;
    /**
     * 字体大小
     */
    private String textSize;
    /**
     * 是否可以放大
     */
    private boolean enableZoom;
    private boolean local;

    public boolean isLocal() {
        return local;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }

    public String getLoaclPath() {
        return loaclPath;
    }

    public void setLoaclPath(String loaclPath) {
        this.loaclPath = loaclPath;
    }

    /**
     * 是否可以放大显示
     */
    public boolean isEnableZoom() {
        return enableZoom;
    }

    public void setEnableZoom(boolean enableZoom) {
        this.enableZoom = enableZoom;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getSourceWhere() {
        return sourceWhere;
    }

    public void setSourceWhere(int sourceWhere) {
        this.sourceWhere = sourceWhere;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTextSize() {
        return textSize;
    }

    public void setTextSize(String textSize) {
        this.textSize = textSize;
    }

    /**
     * 题目宽
     */
    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * 题目高
     */
    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * 先匹配正确答案列表，再与文本比较
     */
    public boolean checkAnswer(String userAnswer) {
        // A null answer fails at once, before either the answer list or the text is looked at.
        if (userAnswer == null) {
            return false;
        } else {
            // Reads the field rather than the getter, so a list that was never created is skipped
            // instead of allocated. Example: answers ["3", "three"] and input " three " match the
            // second entry once both sides are trimmed.
            if (XesEmptyUtils.isNotEmpty(rightAnswers)){
                for (String r:rightAnswers
                     ) {
                    if (userAnswer.trim().equals(r.trim())){
                        return true;
                    }
                }
            }
        }
        // Without text only the answer list can match. Both sides are trimmed here too, so " 3"
        // matches text "3".
        if (text==null){
            return false;
        }
        return userAnswer.trim().equals(text.trim());
    }

    public int getMutuallyId() {
        return mutuallyId;
    }

    public void setMutuallyId(int mutuallyId) {
        this.mutuallyId = mutuallyId;
    }
}
