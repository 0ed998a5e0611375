/*
 * Builds the error page with two buttons. The right button opens the local course list, and the
 * left one is a "重试" button whose look the caller may override. The tip text comes from the caller
 * only when it is one of the two known network or server error tips; otherwise a fixed default is
 * shown. Caller config is applied on top of the defaults before the page is updated.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.evrirex.common.config.HttpErrorConfig;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.GeneralPageConfig;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.activity.LocalCourseActivity;

public class ErrorPageView extends BaseGeneralPage {

    public ErrorPageView(Context context) {
        super(context);
        setStatus(2);
    }

    @Override
    public BaseGeneralPage initData(GeneralPageConfig config) {
        GeneralPageConfig pageConfig = new GeneralPageConfig();
        String errorTips;
        // The caller's tip text is kept only when it exactly matches one of the two
        // HttpErrorConfig tips. A null config, empty text or any other text falls back to the
        // default message.
        if (config == null || TextUtils.isEmpty(config.getTipText()) || !(TextUtils.equals(config.getTipText(), HttpErrorConfig.ERROR_NET_TIPS) || TextUtils.equals(config.getTipText(), HttpErrorConfig.ERROR_SERVER_TIPS))) {
            errorTips = "网络异常，请重试";
        } else {
            errorTips = config.getTipText();
        }
        pageConfig.setImage(R.drawable.bg_web_request_error).setTipText(errorTips).setButtonText("查看本地课程");
        if (config != null) {
            pageConfig.coverAttrByConfig(config);
            pageConfig.setLoadingBackground(config.getLoadingBackground());
        }
        setAttrByConfig(pageConfig);
        setButtonClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                LocalCourseActivity.start((Activity) getContext());
            }
        });

        // The right button is hidden only when a config is given and it asks for no right button;
        // with a null config the button stays visible.
        if (config != null && !config.isHasRightButton()) {
            setButtonVisible(View.GONE);
        }


        // The left button has its own config: it defaults to 14-size text in the red colour with
        // the red-bordered shape, and then takes any left-button config the caller passed in.
        GeneralPageConfig config2 = new GeneralPageConfig();
        config2.setButtonText("重试").
                setButtonTextSize(14).setButtonTextColor(R.color.studycenter_color_eb002a).
                setButtonBackground(R.drawable.shape_corners_1dp_stock_e02727);

        if (config != null && config.getLeftButtonConfig() != null) {
            config2.coverAttrByConfig(config.getLeftButtonConfig());
        }

        // The right button's visibility flag is passed along, so the placement of the left button
        // can depend on whether the right one is shown.
        showLeftButton(config2, pageConfig.isHasRightButton());

        // -1 means no background, so the background is left unchanged.
        if (pageConfig.getLoadingBackground() != -1) {
            setGeneralPageBackground(pageConfig.getLoadingBackground());
        }
        return this;
    }
}
