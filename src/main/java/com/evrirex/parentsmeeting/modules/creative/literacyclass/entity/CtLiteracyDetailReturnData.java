/*
 * Base class for the literacy detail load responses. It supplies paging state and default answers:
 * always successful, no page error, and no data list unless a subclass overrides getDataList.
 */
package com.evrirex.parentsmeeting.modules.creative.literacyclass.entity;

import com.evrirex.contentcommon.comment.dialog.entity.CommentInfo;
import com.evrirex.parentsmeeting.modules.creative.common.base.entity.CtLoadReturnData;
import com.evrirex.parentsmeeting.modules.creative.common.widget.pageState.CtPageError;

import java.util.List;

public abstract class CtLiteracyDetailReturnData implements CtLoadReturnData<CommentInfo> {
    /**
     * Threshold compared with the number of loaded items in hasMore.
     */
    protected int pageCount;
    protected int curPage;
    protected boolean isCreateLoad;//数据是否是createload接口返回的

    @Override
    public int getDataPage() {
        return curPage;
    }

    @Override
    public void setDataPage(int pageNum) {
        curPage = pageNum;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public boolean isCreateLoad() {
        return isCreateLoad;
    }

    public void setCreateLoad(boolean createLoad) {
        isCreateLoad = createLoad;
    }

    @Override
    public CtPageError checkResultError() {
        return null;
    }

    @Override
    public boolean checkResultSuccess() {
        return true;
    }

    @Override
    public boolean hasMore() {
        // Reports more data when the list holds at least pageCount items. With pageCount 10, a
        // list of 10 gives true and a list of 7 gives false. A null list always gives false, while
        // a pageCount of 0 makes any non-null list, even an empty one, give true.
        return getDataList() != null && getDataList().size() >= pageCount;
    }

    @Override
    public List<CommentInfo> getDataList() {
        return null;
    }
}
