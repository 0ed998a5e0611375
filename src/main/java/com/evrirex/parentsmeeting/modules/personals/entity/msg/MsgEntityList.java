package com.evrirex.parentsmeeting.modules.personals.entity.msg;

import java.util.List;

/**
 * 会话内一页消息：会话 sid、是否可回复（openChatStatus 1 可回复）、输入框提示、是否到底（isBottom 1 到底）
 */
public class MsgEntityList {
    public String sid;
    private int openChatStatus;
    private String inputPlaceholder;
    private int isBottom;
    private List<MsgItemEntity> list;

    public int getOpenChatStatus() {
        return openChatStatus;
    }

    public String getInputPlaceholder() {
        return inputPlaceholder;
    }

    public int getIsBottom() {
        return isBottom;
    }

    public List<MsgItemEntity> getList() {
        return list;
    }

    public void setList(List<MsgItemEntity> list) {
        this.list = list;
    }
}
