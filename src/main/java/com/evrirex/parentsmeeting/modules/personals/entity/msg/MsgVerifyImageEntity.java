package com.evrirex.parentsmeeting.modules.personals.entity.msg;

/**
 * 图片消息的审核结果：1 审核中，2 通过，3 未通过。
 */
public class MsgVerifyImageEntity {
    private int auditStatus;

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }
}
