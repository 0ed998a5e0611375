/*
 * Builds the empty-state page: it sets a default image, the tip text "暂无课程" and the button text
 * "去选课", then lets any caller config override them. The button opens the home course tab, and a
 * background is applied when the config supplies one.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.view;

import android.content.Context;
import android.view.View;

import com.evrirex.common.MainEnter;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.GeneralPageConfig;

public class EmptyPageView extends BaseGeneralPage {

    public EmptyPageView(Context context) {
        super(context);
        setStatus(3);
    }

    @Override
    public BaseGeneralPage initData(GeneralPageConfig config) {
        GeneralPageConfig pageConfig = new GeneralPageConfig();
        pageConfig.setImage(R.drawable.bg_web_request_empty).setTipText("暂无课程").setButtonText("去选课");
        // The defaults are set first so that the caller's config can override them; the loading
        // background is copied separately from the other attributes.
        if (config != null) {
            pageConfig.coverAttrByConfig(config);
            pageConfig.setLoadingBackground(config.getLoadingBackground());
        }
        setAttrByConfig(pageConfig);
        setButtonClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                MainEnter.gotoHomeCourseTab(getContext());
            }
        });

        // -1 is the value that means no background, so the page keeps its current background in
        // that case.
        if (pageConfig.getLoadingBackground() != -1) {
            setGeneralPageBackground(pageConfig.getLoadingBackground());
        }
        return this;
    }
}
