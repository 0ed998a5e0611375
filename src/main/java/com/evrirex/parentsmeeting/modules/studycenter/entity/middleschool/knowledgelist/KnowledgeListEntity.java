package com.evrirex.parentsmeeting.modules.studycenter.entity.middleschool.knowledgelist;

import java.util.List;

/**
 * One page of the precision-learning knowledge list (read with Gson): its knowledge nodes, the pages loaded so far, the page count and the node to scroll to.
 */
public class KnowledgeListEntity {
    private List<NodeListEntity> nodeList;
    private List<Integer> curPage;
    private int totalPage;
    private int position;

    public List<NodeListEntity> getNodeList() {
        return nodeList;
    }

    public void setNodeList(List<NodeListEntity> nodeList) {
        this.nodeList = nodeList;
    }

    public List<Integer> getCurPage() {
        return curPage;
    }

    public void setCurPage(List<Integer> curPage) {
        this.curPage = curPage;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
