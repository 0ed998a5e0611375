/*
 * Maps each stage of a pull-to-refresh reload onto the view model. The request shows nothing, and
 * errors end the refresh as failed without changing the page. Successes end it as succeeded, then
 * show the empty page or reset the no-more flag from the new first page's hasMore.
 */
package com.evrirex.parentsmeeting.modules.creative.common.base.ui.helper;

import com.evrirex.parentsmeeting.modules.creative.common.base.entity.CtLoadReturnData;
import com.evrirex.parentsmeeting.modules.creative.common.base.vmode.CtLoadViewModel;
import com.evrirex.parentsmeeting.modules.creative.common.widget.pageState.CtPageError;

/**
 * Description :有“刷新加载”要求的“刷新”时ui变化辅助类
 */
public class LoadFromRefreshStateUiHelper<LRD extends CtLoadReturnData> extends AbsComplexLoadStateUiHelper<LRD> {

    public LoadFromRefreshStateUiHelper(CtLoadViewModel loadViewModel) {
        super(loadViewModel);
    }

    @Override
    public void handUIWhenRequest(int loadingStyle, int loadingType) {
    }

    @Override
    public void handUIWhenResponseError(CtPageError error) {
        // A failed refresh only ends the refresh indicator, unlike a first load, which shows the
        // error page.
        model.vmucFinishRefresh(false);
    }

    @Override
    public void handUIWhenResponseSuccessResultError(CtPageError error) {
        model.vmucFinishRefresh(false);
    }

    @Override
    public void handUIWhenResponseSuccessResultEmpty() {
        model.vmucFinishRefresh(true);
        model.vmucShowEmpty();
    }

    @Override
    public void handUIWhenResponseSuccessResultNotEmpty(LRD loadReturnData) {
        model.vmucFinishRefresh(true);
        model.vmucSetNoMoreData(loadReturnData.hasMore());

    }
}
