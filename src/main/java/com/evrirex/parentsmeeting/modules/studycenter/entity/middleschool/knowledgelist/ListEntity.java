package com.evrirex.parentsmeeting.modules.studycenter.entity.middleschool.knowledgelist;

import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.Action;

/**
 * A video of a knowledge node: number, name, length, level tag (text and colours), button text and status, a toast shown instead of opening, and the page it opens.
 */
public class ListEntity {
    private String subKnowledgeId;
    private String nodeNum;
    private String name;
    private String videoDuration;
    private String levelName;
    private String levelColor;
    private String levelBgColor;
    private String realLevel;
    private String buttonText;
    private int status;
    private String toast;
    private Action action;

    public String getSubKnowledgeId() {
        return subKnowledgeId;
    }

    public void setSubKnowledgeId(String subKnowledgeId) {
        this.subKnowledgeId = subKnowledgeId;
    }

    public String getNodeNum() {
        return nodeNum;
    }

    public void setNodeNum(String nodeNum) {
        this.nodeNum = nodeNum;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(String videoDuration) {
        this.videoDuration = videoDuration;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public String getLevelColor() {
        return levelColor;
    }

    public void setLevelColor(String levelColor) {
        this.levelColor = levelColor;
    }

    public String getLevelBgColor() {
        return levelBgColor;
    }

    public void setLevelBgColor(String levelBgColor) {
        this.levelBgColor = levelBgColor;
    }

    public String getRealLevel() {
        return realLevel;
    }

    public void setRealLevel(String realLevel) {
        this.realLevel = realLevel;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getToast() {
        return toast;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }
}
