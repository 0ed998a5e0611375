package com.evrirex.parentsmeeting.modules.creative.videodetail.entity;

/**
 * 关注接口结果：接口状态（1 成功）、提示信息、对应的请求，以及界面上的关注状态
 * （exoFollowState：1 已关注，0 未关注，3 操作失败）
 */
public class FollowInfo {

    private int stat;
    private String msg;
    private FollowInfoRequestObj subObj;
    private int exoFollowState;

    public int getStat() {
        return stat;
    }

    public void setStat(int stat) {
        this.stat = stat;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public FollowInfoRequestObj getSubObj() {
        return subObj;
    }

    public void setSubObj(FollowInfoRequestObj subObj) {
        this.subObj = subObj;
    }

    public int getExoFollowState() {
        return exoFollowState;
    }

    public void setExoFollowState(int exoFollowState) {
        this.exoFollowState = exoFollowState;
    }
}
