/*
 * Shows a home tab whose content is a web page picked from the current tab configuration.
 * onCreateView inflates the layout, then onViewCreated finds the web view before loading data;
 * initData depends on that order because it uses mWebView. The URL comes from TabBll's tab entity,
 * and only when that entity exists and reports itself online. Otherwise the web view stays empty.
 * The HomeTab callbacks do nothing.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.tabs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.evrirex.parentsmeeting.module.browser.view.AreaWebView;
import com.evrirex.parentsmeeting.module.business.TabBll;
import com.evrirex.parentsmeeting.module.entity.HomeTabNewEntity;
import com.evrirex.parentsmeeting.module.entity.HomeTabResultEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.share.business.home.HomeEnvironment;
import com.evrirex.parentsmeeting.share.business.home.HomeTab;

public class ConfigureFragment extends Fragment implements HomeTab {
    /**
     * Root view kept from onCreateView so initViews can find the web view inside it.
     */
    private View mContainer;
    private AreaWebView mWebView;

    @Override
    public void setHomeEnvironment(HomeEnvironment homeEnvironment) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContainer = inflater.inflate(R.layout.fragment_configure, container, false);
        return mContainer;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        initData();
    }

    private void initViews() {
        mWebView = (AreaWebView) mContainer.findViewById(R.id.tab_configure_webview);
    }

    private void initData() {
        HomeTabResultEntity entity = TabBll.getInstance().getTabEntity();
        // A null entity, or one that is not online, loads nothing.
        if (entity != null && entity.isOnline()) {
            // load the url of the first tab with item id 4
            for (HomeTabNewEntity tabNewEntity : entity.getList()) {
                if (tabNewEntity != null && tabNewEntity.getItemId() == 4) {
                    mWebView.loadUrl(tabNewEntity.getTabUrl());
                    // Returning after the first match means later tabs with the same id are
                    // ignored; when nothing matches, the page stays blank.
                    return;
                }
            }

        }
    }


    @Override
    public void onTabSelect(boolean select) {

    }

    @Override
    public void onTabClick() {

    }
}
