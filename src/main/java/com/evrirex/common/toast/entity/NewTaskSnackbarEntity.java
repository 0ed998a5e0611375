package com.evrirex.common.toast.entity;

/**
 * 新手任务完成提示条的数据
 */
public class NewTaskSnackbarEntity {
    /** 任务进度 */
    private int progress;
    private String levelText;
    private String rewardText;
    private String rewardValue;
    private String progressRewardText;
    private String progressRewardValue;
    /** 点击跳转 */
    private String redirect;

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getLevelText() {
        return levelText;
    }

    public void setLevelText(String levelText) {
        this.levelText = levelText;
    }

    public String getRewardText() {
        return rewardText;
    }

    public void setRewardText(String rewardText) {
        this.rewardText = rewardText;
    }

    public String getRewardValue() {
        return rewardValue;
    }

    public void setRewardValue(String rewardValue) {
        this.rewardValue = rewardValue;
    }

    public String getProgressRewardText() {
        return progressRewardText;
    }

    public void setProgressRewardText(String progressRewardText) {
        this.progressRewardText = progressRewardText;
    }

    public String getProgressRewardValue() {
        return progressRewardValue;
    }

    public void setProgressRewardValue(String progressRewardValue) {
        this.progressRewardValue = progressRewardValue;
    }

    public String getRedirect() {
        return redirect;
    }

    public void setRedirect(String redirect) {
        this.redirect = redirect;
    }
}
