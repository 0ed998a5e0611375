/*
 * Mutable holder of task and refresh flags passed around as one view-model value; isRefreshV3
 * starts true, and every other field starts at its Java default.
 */
package com.evrirex.parentsmeeting.modules.studycenter.readgame.entity;

public class OrientationTaskViewModelEntity {
    /**
     * 方向任务：语音、拍照、视频、Unity
     */
    public String type;
    public boolean isRefreshV3 = true;
    public String planId;
    public boolean isUnityBack;
    public String backUnityScheme;
    public boolean isRefreshPlanFinishReward;
    public boolean isClassLiving;
    public String taskUniqId;
    public int taskType;
    public int isPauseIndex;
}
