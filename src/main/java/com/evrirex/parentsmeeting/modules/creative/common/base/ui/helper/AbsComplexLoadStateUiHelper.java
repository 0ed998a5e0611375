package com.evrirex.parentsmeeting.modules.creative.common.base.ui.helper;

import com.evrirex.parentsmeeting.modules.creative.common.base.entity.CtLoadReturnData;
import com.evrirex.parentsmeeting.modules.creative.common.base.vmode.CtLoadViewModel;
import com.evrirex.parentsmeeting.modules.creative.common.widget.pageState.CtPageError;

/**
 * Turns the steps of a data load (request sent, error, result error, empty result, data) into
 * UI changes of the load ViewModel it works for; each kind of load has its own helper.
 */
public abstract class AbsComplexLoadStateUiHelper<LRD extends CtLoadReturnData> {
    protected CtLoadViewModel model;

    public AbsComplexLoadStateUiHelper(CtLoadViewModel model) {
        this.model = model;
    }

    public abstract void handUIWhenRequest(int loadingStyle, int loadingType);

    public abstract void handUIWhenResponseError(CtPageError error);

    public abstract void handUIWhenResponseSuccessResultError(CtPageError error);

    public abstract void handUIWhenResponseSuccessResultEmpty();

    public abstract void handUIWhenResponseSuccessResultNotEmpty(LRD loadReturnData);
}
