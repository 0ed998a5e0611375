package com.evrirex.parentsmeeting.modules.studycenter.entity.middleschool.knowledgelist;

/**
 * A knowledge node of the list (read with Gson; a single node is fetched again when it is opened): its number, name, plan, tip and sections, and whether it is shown opened.
 */
public class NodeListEntity {
    private String knowledgeId;
    private String planId;
    private String nodeNum;
    private String nodeName;
    private String tip;
    private SubNodeListEntity subNodeList;
    private boolean expand;
    /** The node's test state ("1", "2"...) and its text. */
    private String status;
    private String statusName;
    /** Marks the "no more" row at the end of the list. */
    private boolean footer;

    public String getKnowledgeId() {
        return knowledgeId;
    }

    public void setKnowledgeId(String knowledgeId) {
        this.knowledgeId = knowledgeId;
    }

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getNodeNum() {
        return nodeNum;
    }

    public void setNodeNum(String nodeNum) {
        this.nodeNum = nodeNum;
    }

    public String getNodeName() {
        return nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public SubNodeListEntity getSubNodeList() {
        return subNodeList;
    }

    public void setSubNodeList(SubNodeListEntity subNodeList) {
        this.subNodeList = subNodeList;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public boolean isFooter() {
        return footer;
    }
}
