package com.evrirex.parentsmeeting.modules.creative.newdiscover.entity;

import com.evrirex.parentsmeeting.modules.creative.common.base.entity.CtLoadReturnData;
import com.evrirex.parentsmeeting.modules.creative.common.widget.pageState.CtPageError;

import java.util.List;

/**
 * 免费课（小班课）列表接口返回：小班课数据、学习工具头部、年级筛选及共享信息
 */
public class CtWenLiKeRD implements CtLoadReturnData<CtDiscoverGeneral<CtDiscoverSmallClassChild>> {

    /** 每页条数，与请求的 pageSize 一致 */
    private static final int PAGE_SIZE = 10;

    private List<CtDiscoverGeneral<CtDiscoverSmallClassChild>> dataList;
    private List<CtDiscoverGeneral<CtDiscoverLearnToolChild>> headList;
    private List<CtWenLiKeGradeInfo> gradeInfoList;
    private CtDiscoverShared shared;

    private transient int curPage;
    private transient int curGradeId;
    private transient List<Object> extraObjects;

    @Override
    public List<CtDiscoverGeneral<CtDiscoverSmallClassChild>> getDataList() {
        return dataList;
    }

    public List<CtDiscoverGeneral<CtDiscoverLearnToolChild>> getHeadList() {
        return headList;
    }

    public List<CtWenLiKeGradeInfo> getGradeInfoList() {
        return gradeInfoList;
    }

    public CtDiscoverShared getShared() {
        return shared;
    }

    public void setShared(CtDiscoverShared shared) {
        this.shared = shared;
    }

    public void setCurGradeId(int curGradeId) {
        this.curGradeId = curGradeId;
    }

    /**
     * 当前年级在 gradeInfoList 中的位置；找不到时为第一个
     */
    public int getCurGradeIndex() {
        if (gradeInfoList != null) {
            for (int i = 0; i < gradeInfoList.size(); i++) {
                if (gradeInfoList.get(i) != null && gradeInfoList.get(i).getGradeId() == curGradeId) {
                    return i;
                }
            }
        }
        return 0;
    }

    @Override
    public void setExtraObjects(List<Object> objects) {
        this.extraObjects = objects;
    }

    @Override
    public int getDataPage() {
        return curPage;
    }

    @Override
    public void setDataPage(int pageNum) {
        curPage = pageNum;
    }

    @Override
    public boolean hasMore() {
        return dataList != null && dataList.size() >= PAGE_SIZE;
    }

    @Override
    public CtPageError checkResultError() {
        return null;
    }

    @Override
    public boolean checkResultEmpty() {
        return (dataList == null || dataList.isEmpty()) && (headList == null || headList.isEmpty());
    }

    @Override
    public boolean checkResultSuccess() {
        return true;
    }
}
