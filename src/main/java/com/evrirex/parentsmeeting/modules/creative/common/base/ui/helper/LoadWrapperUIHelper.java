/*
 * Routes every load-stage callback to one of three stage helpers, chosen per request by the load
 * source. All three are built once in the constructor around the same view model.
 * switchUiHelperByLoadDataFromType must run before handUIWhenRequest, as CtLoadViewModel.loadData
 * does, and each later callback goes to whichever helper was selected last. With an unknown source
 * no helper is selected and every callback does nothing.
 */
package com.evrirex.parentsmeeting.modules.creative.common.base.ui.helper;

import com.evrirex.parentsmeeting.modules.creative.common.base.entity.CtLoadReturnData;
import com.evrirex.parentsmeeting.modules.creative.common.base.vmode.CtLoadViewModel;
import com.evrirex.parentsmeeting.modules.creative.common.widget.pageState.CtPageError;

/**
 * Description :LoadWrapper的Ui变化辅助类
 */
public class LoadWrapperUIHelper<LRD extends CtLoadReturnData> extends AbsComplexLoadStateUiHelper<LRD> {

    private LoadFromFirstNormalStateUiHelper<LRD> firstNormalStateUiHelper;

    private LoadFromRefreshStateUiHelper<LRD> refreshStateUiHelper;

    private LoadFromLoadMoreStateUiHelper<LRD> loadMoreStateUiHelper;
    /**
     * 未知的加载来源时为null
     */
    protected AbsComplexLoadStateUiHelper curUiHelper = null;


    public LoadWrapperUIHelper(CtLoadViewModel loadViewModel) {
        super(loadViewModel);
        firstNormalStateUiHelper = new LoadFromFirstNormalStateUiHelper<>(loadViewModel);
        refreshStateUiHelper = new LoadFromRefreshStateUiHelper<>(loadViewModel);
        loadMoreStateUiHelper = new LoadFromLoadMoreStateUiHelper<>(loadViewModel);
    }

    /**
     * For example, LOAD_DATA_FROM_REFRESH selects the refresh helper, so a later empty result ends
     * the refresh as successful and shows the empty page. Any value other than the three source
     * constants clears the selection.
     */
    public void switchUiHelperByLoadDataFromType(int loadDataFromType) {
        switch (loadDataFromType) {
            case CtLoadViewModel.LOAD_DATA_FROM_NORMAL:
                curUiHelper = firstNormalStateUiHelper;
                break;
            case CtLoadViewModel.LOAD_DATA_FROM_REFRESH:
                curUiHelper = refreshStateUiHelper;
                break;
            case CtLoadViewModel.LOAD_DATA_FROM_LOADMORE:
                curUiHelper = loadMoreStateUiHelper;
                break;
            default:
                curUiHelper = null;
                break;
        }
    }

    /**
     * The same null check guards each delegating method below, so callbacks that follow an unknown
     * source are dropped without effect.
     */
    @Override
    public void handUIWhenRequest(int loadingStyle, int loadingType) {
        if (curUiHelper != null) {
            curUiHelper.handUIWhenRequest(loadingStyle, loadingType);
        }
    }

    @Override
    public void handUIWhenResponseError(CtPageError error) {
        if (curUiHelper != null) {
            curUiHelper.handUIWhenResponseError(error);
        }
    }

    @Override
    public void handUIWhenResponseSuccessResultError(CtPageError error) {
        if (curUiHelper != null) {
            curUiHelper.handUIWhenResponseSuccessResultError(error);
        }
    }

    @Override
    public void handUIWhenResponseSuccessResultEmpty() {
        if (curUiHelper != null) {
            curUiHelper.handUIWhenResponseSuccessResultEmpty();
        }
    }

    @Override
    public void handUIWhenResponseSuccessResultNotEmpty(LRD loadReturnData) {
        if (curUiHelper != null) {
            curUiHelper.handUIWhenResponseSuccessResultNotEmpty(loadReturnData);
        }
    }
}
