package com.evrirex.parentsmeeting.modules.studycenter.mvp.entity;

import com.google.gson.annotations.SerializedName;

/**
 * A secondary entry of a course's plan page (study materials, reports and the like): its code,
 * name, icon, state, the action that opens it and the log parameters sent with its clicks.
 * "new" marks an entry to show with a new badge; the word is a Java keyword, so the field is
 * named isNew and read with getNew().
 */
public class Secondary {
    private String code;
    private String name;
    private String appIcon;
    private String status;
    private String toastMsg;
    private String dataInfo;
    @SerializedName("new")
    private boolean isNew;
    private Action action;
    private PromptEntity prompt;
    private LogParam logParam;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getToastMsg() {
        return toastMsg;
    }

    public void setToastMsg(String toastMsg) {
        this.toastMsg = toastMsg;
    }

    public String getDataInfo() {
        return dataInfo;
    }

    public void setDataInfo(String dataInfo) {
        this.dataInfo = dataInfo;
    }

    public boolean getNew() {
        return isNew;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public PromptEntity getPrompt() {
        return prompt;
    }

    public void setPrompt(PromptEntity prompt) {
        this.prompt = prompt;
    }

    public LogParam getLogParam() {
        return logParam;
    }

    public void setLogParam(LogParam logParam) {
        this.logParam = logParam;
    }

    /**
     * The values the entry's show and click logs carry.
     */
    public static class LogParam {
        private String study_task;

        public String getStudy_task() {
            return study_task;
        }

        public void setStudy_task(String study_task) {
            this.study_task = study_task;
        }
    }
}
