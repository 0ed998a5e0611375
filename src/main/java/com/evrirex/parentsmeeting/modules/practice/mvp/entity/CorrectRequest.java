package com.evrirex.parentsmeeting.modules.practice.mvp.entity;

/**
 * 查询批改结果的请求：uniqueId、commitId、status（以 realStatus 发给服务器）和作业类型
 */
public class CorrectRequest {

    private String uniqueId;
    private String commitId;
    private String status;
    private int type;

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getCommitId() {
        return commitId;
    }

    public void setCommitId(String commitId) {
        this.commitId = commitId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
