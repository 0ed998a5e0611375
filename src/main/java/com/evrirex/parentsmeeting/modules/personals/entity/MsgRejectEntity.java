package com.evrirex.parentsmeeting.modules.personals.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息设置：不接收的消息类型（"4" 交易、"5" 签到通知、"6" 物流 …）。
 */
public class MsgRejectEntity {
    private List<String> rejectList = new ArrayList<>();

    public List<String> getRejectList() {
        return rejectList;
    }

    public void setRejectList(List<String> rejectList) {
        this.rejectList = rejectList;
    }
}
