/*
 * Serializable piece of question content: a text or value with display attributes (size, width,
 * height, zoom, local file path and flag, resize), plus an optional list of accepted answers.
 * checkAnswer grades a user's answer first against that list and then against the text itself.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.entity;

import com.evrirex.lib.frameutils.string.XesEmptyUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class MutuallyTextEntity implements Serializable {
    private ArrayList<String> rightAnswers;
    private String text;
    private int sourceWhere;
    private int type;
    private String textSize;
    private int width;
    private int height;
    private boolean enableZoom;
    private boolean local;
    private String loaclPath;
    private boolean resize = false;

    public MutuallyTextEntity() {
    }

    /**
     * Creates and stores an empty list on first call, so callers never get null.
     * setRightAnswers(null) resets it, and the next call creates a fresh empty list.
     */
    public ArrayList<String> getRightAnswers() {
        if (rightAnswers == null) {
            rightAnswers = new ArrayList<>();
        }
        return rightAnswers;
    }

    public void setRightAnswers(ArrayList<String> rightAnswers) {
        this.rightAnswers = rightAnswers;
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

    public boolean isEnableZoom() {
        return enableZoom;
    }

    public void setEnableZoom(boolean enableZoom) {
        this.enableZoom = enableZoom;
    }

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

    public boolean isResize() {
        return resize;
    }

    public void setResize(boolean resize) {
        this.resize = resize;
    }

    /**
     * Comparison trims both sides and is otherwise exact, so case and inner spaces count. For
     * example, " 12 " matches an accepted answer "12 ". With no accepted answers, it matches a
     * text of "12". A null answer is always false.
     */
    public boolean checkAnswer(String userAnswer) {
        if (userAnswer == null) {
            return false;
        }
        // Reads the field rather than the getter, so checking an answer never attaches a new empty
        // list to this entity.
        if (XesEmptyUtils.isNotEmpty(rightAnswers)) {
            for (String rightAnswer : rightAnswers) {
                if (userAnswer.trim().equals(rightAnswer.trim())) {
                    return true;
                }
            }
        }
        // Reached when no accepted answer matched or none exist; a null text then means nothing
        // can match.
        if (text == null) {
            return false;
        }
        return userAnswer.trim().equals(text.trim());
    }
}
