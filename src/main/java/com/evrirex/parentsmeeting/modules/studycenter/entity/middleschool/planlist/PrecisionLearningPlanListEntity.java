package com.evrirex.parentsmeeting.modules.studycenter.entity.middleschool.planlist;

import java.util.List;

/**
 * One page of the precision-learning plan list (read with Gson): the plans, the pages loaded so far, the page count, the plan to scroll to, and whether the course was removed (with its tip).
 */
public class PrecisionLearningPlanListEntity {
    private List<PrecisionLearningPlanEntity> list;
    private List<Integer> curPage;
    private int totalPage;
    private int position;
    private boolean del;
    private String delTips;

    public List<PrecisionLearningPlanEntity> getList() {
        return list;
    }

    public void setList(List<PrecisionLearningPlanEntity> list) {
        this.list = list;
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

    public boolean isDel() {
        return del;
    }

    public void setDel(boolean del) {
        this.del = del;
    }

    public String getDelTips() {
        return delTips;
    }

    public void setDelTips(String delTips) {
        this.delTips = delTips;
    }
}
