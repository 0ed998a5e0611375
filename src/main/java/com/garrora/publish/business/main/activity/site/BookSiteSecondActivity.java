/*
 * Account sub-page with two actions: account log-off opens DsWebViewActivity through ARouter with
 * the URL from H5WebConfig, and the close view finishes the activity. getPresenter returns null,
 * so this screen runs without a presenter.
 */
package com.garrora.publish.business.main.activity.site;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.publish.business.main.R;
import com.garrora.publish.common.base.BaseActivity;
import com.garrora.publish.common.base.BasePresenter;
import com.garrora.publish.common.config.H5WebConfig;

public class BookSiteSecondActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected int getLayout() {
        return R.layout.main_site_second;
    }

    private View accountLogOffV;
    private View backView;


    @Override
    protected void onViewCreate() {
        super.onViewCreate();
        accountLogOffV = findViewById(R.id.account_log_off);
        accountLogOffV.setOnClickListener(this);
        backView = findViewById(R.id.common_web_close_view_layout);
        backView.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.account_log_off) {
            // The URL is read from H5WebConfig at click time and passed under web_url_load_key.
            ARouter.getInstance().build("/bookcommon/DsWebViewActivity")
                    .withString("web_url_load_key", H5WebConfig.getDestoryAccountUrl()).navigation();
        } else if (v.getId() == R.id.common_web_close_view_layout) {
            finish();
        }
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }
}
