/*
 * Fetches AQ practice data through the DataManager singleton and passes the result or error
 * message to the view callback, skipping the call when the callback is null. filterData works
 * separately: it reorders a game list around a chosen entry. As a side effect it records the
 * report entry's URL and unlock state in fields read by getReportUrl and isReportUnlock. Those two
 * getters therefore reflect only the most recent filterData call.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.presenter;

import com.evrirex.parentsmeeting.modules.studycenter.entity.AQGetEntity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.contract.AQPracticeContract;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.data.DataManager;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.AQPracticeBean;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class AQiuHomePresenter extends BasePresenter implements AQPracticeContract.IRequestCallback {

    private final AQPracticeContract.ViewCallBack mViewCallBack;
    private String mReportUrl;
    private boolean isReportUnlock;

    public AQiuHomePresenter(AQPracticeContract.ViewCallBack viewCallBack) {
        this.mViewCallBack = viewCallBack;
    }

    public String getReportUrl() {
        // Never returns null: until filterData has met a type 2 entry, an empty string is
        // returned.
        return mReportUrl == null ? "" : mReportUrl;
    }

    public boolean isReportUnlock() {
        return isReportUnlock;
    }

    public void getAQPractice(final AQGetEntity aqGetEntity) {
        DataManager.getInstance().getAQPractice(aqGetEntity, this);
    }

    @Override
    public void onRequestSuccess(AQPracticeBean response) {
        if (mViewCallBack != null) {
            mViewCallBack.onLoadSuccess(response);
        }
    }

    @Override
    public void onRequestFailure(String msg) {
        if (mViewCallBack != null) {
            mViewCallBack.onLoadFailure(msg);
        }
    }

    /**
     * 以position处的条目为首，其后与其前的条目依次排列，
     * 去掉已解锁的条目和报告条目（同时记录报告地址与解锁状态）
     */
    public List<AQPracticeBean.GameBean> filterData(final List<AQPracticeBean.GameBean> originalList, final int position) {
        // An index past the end yields an empty list and leaves the report fields unchanged;
        // position must be at least 0 for the subList calls below.
        if (position >= originalList.size()) {
            return new LinkedList<>();
        }
        List<AQPracticeBean.GameBean> footerList = originalList.subList(position + 1, originalList.size());
        List<AQPracticeBean.GameBean> headerList = originalList.subList(0, position);
        // Copying both subList views into a new LinkedList lets the removals below leave
        // originalList untouched. Example: five items with position 2 give the order [3, 4, 0, 1].
        List<AQPracticeBean.GameBean> dataList = new LinkedList<>(footerList);
        dataList.addAll(headerList);
        Iterator<AQPracticeBean.GameBean> iterator = dataList.listIterator();
        while (iterator.hasNext()) {
            AQPracticeBean.GameBean temp = iterator.next();
            // Only type 1 entries whose status is not "1" are kept; everything else, report
            // entries included, is removed.
            if (temp.getType() == 1 && !"1".equals(temp.getStatus())) {
                continue;
            }
            // If several type 2 entries appear, the last one iterated decides the report URL and
            // unlock state.
            if (temp.getType() == 2) {
                mReportUrl = temp.getH5url();
                isReportUnlock = "1".equals(temp.getStatus());
            }
            iterator.remove();
        }
        // The entry at position goes to the head unfiltered, so it stays even if it would have
        // been removed. The example gives item 2 followed by whichever of 3, 4, 0, 1 passed.
        final AQPracticeBean.GameBean gameBean = originalList.get(position);
        dataList.add(0, gameBean);
        return dataList;
    }
}
