/*
 * Loading-state page that hands the spinner display to DataLoadManager, which draws inside
 * rlLoadingPage. initView creates the DataLoadEntity that describes the loading style. showView
 * makes the page visible and starts the loading state, and hideView hides it and reports success.
 * setBackground and initData depend on that entity, so they work only after initView has run.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.view;

import android.content.Context;
import android.view.View;

import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.GeneralPageConfig;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.ContextUtil;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dataload.DataLoadManager;

public class LoadingPageView extends BaseGeneralPage {

    private DataLoadEntity mDataLoadEntity;

    public LoadingPageView(Context context) {
        super(context);
        setStatus(6);
    }

    @Override
    public BaseGeneralPage initData(GeneralPageConfig config) {
        // A null config leaves the current loading background unchanged.
        if (config == null) {
            return this;
        }
        setBackground(config.getLoadingBackground());
        return this;
    }

    @Override
    protected void initView() {
        super.initView();
        // The entity is bound to rlLoadingPage's id. It is created here, so setBackground would
        // fail on a null entity if it were called before initView.
        mDataLoadEntity = new DataLoadEntity(rlLoadingPage.getId(), 1);
        mDataLoadEntity.setOverrideBackgroundColor();
        mDataLoadEntity.setShowLoadingBackground(false);
    }

    public void setBackground(int resId) {
        mDataLoadEntity.setOverrideBackgroundColor(resId);
    }

    @Override
    public void showView() {
        this.setVisibility(View.VISIBLE);
        // The app-wide context from ContextUtil is used instead of this view's own context.
        DataLoadManager.newInstance().loadDataStyle(ContextUtil.getContext(), rlLoadingPage, mDataLoadEntity.beginLoading());
    }

    @Override
    public void hideView() {
        this.setVisibility(View.GONE);
        // Marking the load as successful clears the loading display at the same moment the page is
        // hidden.
        DataLoadManager.newInstance().loadDataStyle(ContextUtil.getContext(), rlLoadingPage, mDataLoadEntity.webDataSuccess());
    }
}
