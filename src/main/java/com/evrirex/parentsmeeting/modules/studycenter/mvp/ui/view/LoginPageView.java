package com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.view;

import android.content.Context;

import com.evrirex.common.util.LoginClickListener;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.GeneralPageConfig;

/**
 * The page shown to a user who is not signed in (state 1): a tip and a button that opens the
 * sign-in page. A config is applied over the defaults.
 */
public class LoginPageView extends BaseGeneralPage {

    public LoginPageView(Context context) {
        super(context);
        setStatus(1);
    }

    @Override
    public BaseGeneralPage initData(GeneralPageConfig config) {
        GeneralPageConfig pageConfig = new GeneralPageConfig();
        pageConfig.setImage(R.drawable.bg_web_request_empty).setTipText("登录后查看课程").setButtonText("登录");
        if (config != null) {
            pageConfig.coverAttrByConfig(config);
            pageConfig.setLoadingBackground(config.getLoadingBackground());
        }
        setAttrByConfig(pageConfig);
        setButtonClickListener(new LoginClickListener());
        if (pageConfig.getLoadingBackground() != -1) {
            setGeneralPageBackground(pageConfig.getLoadingBackground());
        }
        return this;
    }
}
