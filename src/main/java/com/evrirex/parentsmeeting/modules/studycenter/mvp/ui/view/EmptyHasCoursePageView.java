package com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.view;

import android.content.Context;

import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.GeneralPageConfig;

/**
 * The empty page of a course tab when the user has courses elsewhere (state 4): the empty picture,
 * the tip and a button whose click the general page view hands to its callback (the good-course
 * page). Defaults as the plain empty page; a config is applied over them.
 */
public class EmptyHasCoursePageView extends BaseGeneralPage {

    public EmptyHasCoursePageView(Context context) {
        super(context);
        setStatus(4);
    }

    @Override
    public BaseGeneralPage initData(GeneralPageConfig config) {
        GeneralPageConfig pageConfig = new GeneralPageConfig();
        pageConfig.setImage(R.drawable.bg_web_request_empty).setTipText("暂无课程").setButtonText("去选课");
        if (config != null) {
            pageConfig.coverAttrByConfig(config);
            pageConfig.setLoadingBackground(config.getLoadingBackground());
        }
        setAttrByConfig(pageConfig);
        if (pageConfig.getLoadingBackground() != -1) {
            setGeneralPageBackground(pageConfig.getLoadingBackground());
        }
        return this;
    }
}
