/*
 * Null-safe wrapper around the shared general page used for middle and high school screens. For
 * statuses 6, 2 and 3 it makes sure a config exists, gives it a fixed light-grey loading
 * background and passes it on. Any other status is forwarded with the status alone, so a config
 * given for it is ignored. Every method does nothing when no page view was supplied.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.view;

import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.GeneralPageConfig;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.interf.GeneralPageClickCallBack;

/**
 * 初高中 通用布局的wrapper
 */
public class MiddleSchoolLoadingViewWrapper {

    private final StudyCenterGeneralPageView pageView;

    public MiddleSchoolLoadingViewWrapper(StudyCenterGeneralPageView pageView) {
        this.pageView = pageView;
    }

    public void showView(int status, GeneralPageConfig config) {
        if (pageView == null) {
            return;
        }
        // A missing config is replaced with a new one so the background can be set. When a config
        // is passed in, the caller's object itself is changed.
        if (config == null) {
            config = new GeneralPageConfig();
        }
        switch (status) {
            case 6:
                config.setLoadingBackground(R.color.COLOR_F7F7F8);
                pageView.showView(6, config);
                break;
            case 2:
                config.setLoadingBackground(R.color.COLOR_F7F7F8);
                pageView.showView(2, config);
                break;
            case 3:
                config.setLoadingBackground(R.color.COLOR_F7F7F8);
                pageView.showView(3, config);
                break;
            // Other statuses go to the status-only overload, so the config built or passed above
            // is not used.
            default:
                pageView.showView(status);
                break;
        }
    }


    /**
     * Shorthand for showing a status with no config; statuses 6, 2 and 3 still get the grey
     * background.
     */
    public void showView(int loadingFailure) {
        this.showView(loadingFailure, null);
    }

    public void hideView() {
        if (pageView != null) {
            pageView.hideView();
        }
    }

    public void setGeneralPageClickCallback(GeneralPageClickCallBack generalPageClickCallBack) {
        if (pageView != null) {
            pageView.setGeneralPageClickCallback(generalPageClickCallBack);
        }
    }
}
