package com.evrirex.parentsmeeting.modules.studycenter.mvp.entity;

/**
 * The answer of the paged plan list: version tells which of the two plan lists holds the plans, the page bounds and whether more pages follow.
 */
public class PlanResponseV3 {
    private int version;
    private PlanResponse planListV2;
    private PlanResponse planListV3;
    private int startIndex;
    private int endIndex;
    private int pageSize;
    private boolean hasMore;

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public PlanResponse getPlanListV2() {
        return planListV2;
    }

    public void setPlanListV2(PlanResponse planListV2) {
        this.planListV2 = planListV2;
    }

    public PlanResponse getPlanListV3() {
        return planListV3;
    }

    public void setPlanListV3(PlanResponse planListV3) {
        this.planListV3 = planListV3;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public void setEndIndex(int endIndex) {
        this.endIndex = endIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

}
