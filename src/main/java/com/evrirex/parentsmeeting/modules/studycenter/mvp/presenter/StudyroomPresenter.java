/*
 * Same plan loading, paging and single-plan behavior as PlanPresenter, with nothing overridden;
 * only the view callback is passed up.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.presenter;

import com.evrirex.parentsmeeting.modules.studycenter.mvp.contract.PlanContract;

public class StudyroomPresenter extends PlanPresenter {
    public StudyroomPresenter(PlanContract.ViewCallBack viewCallBack) {
        super(viewCallBack);
    }
}
