/*
 * Maps each stage of a load-more request onto the view model's load-more finish calls and leaves
 * the full-page state untouched. A request changes nothing, and either kind of error finishes as a
 * failure with more still available. An empty result finishes with no more, and data finishes as a
 * success with more or no more, depending on hasMore.
 */
package com.evrirex.parentsmeeting.modules.creative.common.base.ui.helper;

import com.evrirex.parentsmeeting.modules.creative.common.base.entity.CtLoadReturnData;
import com.evrirex.parentsmeeting.modules.creative.common.base.vmode.CtLoadViewModel;
import com.evrirex.parentsmeeting.modules.creative.common.widget.pageState.CtPageError;

/**
 * Description :加载更多时ui变化辅助类
 */
public class LoadFromLoadMoreStateUiHelper<LRD extends CtLoadReturnData> extends AbsComplexLoadStateUiHelper<LRD> {

    public LoadFromLoadMoreStateUiHelper(CtLoadViewModel loadViewModel) {
        super(loadViewModel);
    }

    @Override
    public void handUIWhenRequest(int loadingStyle, int loadingType) {
    }

    @Override
    public void handUIWhenResponseError(CtPageError error) {
        model.vmucFinishLoadMoreWithHasMoreAndFail();
    }

    @Override
    public void handUIWhenResponseSuccessResultError(CtPageError error) {
        model.vmucFinishLoadMoreWithHasMoreAndFail();
    }

    @Override
    public void handUIWhenResponseSuccessResultEmpty() {
        model.vmucFinishLoadMoreWithNoMoreAndSuccess();
    }

    @Override
    public void handUIWhenResponseSuccessResultNotEmpty(LRD loadReturnData) {
        // The new page's hasMore picks the finish call, so a last page that still holds data ends
        // load-more in one step.
        if (loadReturnData.hasMore()) {
            model.vmucFinishLoadMoreWithHasMoreAndSuccess();
        } else {
            model.vmucFinishLoadMoreWithNoMoreAndSuccess();
        }
    }
}
