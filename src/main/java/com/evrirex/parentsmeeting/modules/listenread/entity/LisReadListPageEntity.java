package com.evrirex.parentsmeeting.modules.listenread.entity;

import com.evrirex.parentsmeeting.modules.listenread.base.LrLoadReturnData;
import com.evrirex.parentsmeeting.modules.listenread.widget.pageState.LrPageError;

import java.util.List;

/**
 * 听说读某题型的试卷列表（一页）：试卷条目、总数、已完成数、是否报名直播课（1 已报名，0 未报名）、H5 报告地址；
 * page 为本页页码（请求参数 page）
 */
public class LisReadListPageEntity implements LrLoadReturnData<LisReadItemPageEntity> {
    public int page;
    public int totalCount;
    public int completedNum;
    public int isAvailLive;
    public String paperH5Url;
    public List<LisReadItemPageEntity> paperList;

    public String getPaperH5Url() {
        return paperH5Url;
    }

    public List<LisReadItemPageEntity> getDataList() {
        return paperList;
    }

    @Override
    public int getDataPage() {
        return page;
    }

    /**
     * 本页有条目时还可以再取下一页，取到空页为止
     */
    @Override
    public boolean hasMore() {
        return paperList != null && !paperList.isEmpty();
    }

    @Override
    public LrPageError checkResultError() {
        return null;
    }

    @Override
    public boolean checkResultEmpty() {
        return paperList == null || paperList.isEmpty();
    }

    @Override
    public boolean checkResultSuccess() {
        return paperList != null && !paperList.isEmpty();
    }

    @Override
    public String toString() {
        return "LisReadListPageEntity{page=" + page + ", totalCount=" + totalCount + ", completedNum=" + completedNum
                + ", isAvailLive=" + isAvailLive + ", paperH5Url='" + paperH5Url + "', paperList=" + paperList + '}';
    }
}
