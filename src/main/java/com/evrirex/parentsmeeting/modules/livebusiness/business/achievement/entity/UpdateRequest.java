/*
 * Carries one update for an achievement view. getUpdateType decides how the pagers read the gold
 * number: as an absolute total for UPDATE_TYPE_INIT, or as an amount to add for UPDATE_TYPE_ADD.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.entity;

public class UpdateRequest {
    private int mEffectLevel;
    /**
     * Starts at -1, which the pagers treat as no label change, so a request that never sets it
     * keeps the current label.
     */
    private int mRightLabel = -1;
    private int mContiRights;
    private int mGoldNum;
    /**
     * Defaults to 0, which matches none of the constants, so the pagers do nothing with a request
     * whose type was never set.
     */
    private int mUpdateType;
    //初始化刷新
    public static final int UPDATE_TYPE_INIT = 1;
    //正常增加进度
    public static final int UPDATE_TYPE_ADD = 2;
    ///连对动画，不需要刷新UI
    public static final int UPDATE_TYPE_CONTIRIGHT_ANIM = 3;

    public void setEffectLevel(int level){
        mEffectLevel = level;
    }

    public int getEffectLevel(){
        return mEffectLevel;
    }

    public void setRightLabel(int level){
        mRightLabel = level;
    }

    public int getRightLabel(){
        return mRightLabel;
    }

    public void setContiRights(int level){
        mContiRights = level;
    }

    public int getContiRights(){
        return mContiRights;
    }


    public void setUpdateType(int type){
        this.mUpdateType = type;
    }

    public int getUpdateType(){
        return mUpdateType;
    }

    /**
     * 金币数量变更
     */
    public void setGoldNum(int num){
        mGoldNum = num;
    }

    public int getGoldNum(){
        return mGoldNum;
    }
}
