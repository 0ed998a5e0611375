/*
 * Maps each stage of a first, non-refresh load onto the view model's full-page state calls. A
 * request shows the loading state with the given style and type, and a network or result error
 * shows the error page. An empty result shows the empty page, and data updates the no-more-data
 * flag from hasMore.
 */
package com.evrirex.parentsmeeting.modules.creative.common.base.ui.helper;

import com.evrirex.parentsmeeting.modules.creative.common.base.entity.CtLoadReturnData;
import com.evrirex.parentsmeeting.modules.creative.common.base.vmode.CtLoadViewModel;
import com.evrirex.parentsmeeting.modules.creative.common.widget.pageState.CtPageError;

/**
 * Description :首次加载（开始加载数据）时ui变化辅助类
 */
public class LoadFromFirstNormalStateUiHelper<LRD extends CtLoadReturnData> extends AbsComplexLoadStateUiHelper<LRD> {

    public LoadFromFirstNormalStateUiHelper(CtLoadViewModel loadViewModel) {
        super(loadViewModel);
    }

    @Override
    public void handUIWhenRequest(int loadingStyle, int loadingType) {
        model.vmucShowLoading(loadingStyle, loadingType);
    }

    @Override
    public void handUIWhenResponseError(CtPageError error) {
        model.vmucShowError(error);
    }

    @Override
    public void handUIWhenResponseSuccessResultError(CtPageError error) {
        model.vmucShowError(error);
    }

    @Override
    public void handUIWhenResponseSuccessResultEmpty() {
        model.vmucShowEmpty();
    }

    @Override
    public void handUIWhenResponseSuccessResultNotEmpty(LRD loadReturnData) {
        // For example, hasMore true is passed as true, which vmucSetNoMoreData then posts as a
        // no-more value of false.
        model.vmucSetNoMoreData(loadReturnData.hasMore());
    }
}
