package com.evrirex.parentsmeeting.modules.studycenter.mvp.ui;

import android.os.Bundle;

import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.presenter.BasePresenter;

/**
 * Base activity of the study centre pages, the activity side of MVPBaseFragment. onCreate runs
 * initView first and then builds the presenter and passes the activity to it as the view, so a
 * presenter may read what initView set up. The presenter lets go of the view in onDestroy.
 */
public abstract class MVPBaseActivity<V, T extends BasePresenter> extends XesBaseActivity {

    protected Logger logger = LoggerFactory.getLogger("sclog");
    protected T mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logger.d(getClass().getSimpleName() + "onCreate");
        initView();
        // createPresenter must return non-null, or attachView throws NullPointerException.
        mPresenter = createPresenter();
        mPresenter.attachView(this);
    }

    /**
     * Runs from onCreate after super.onCreate and before the presenter is built. Pages that set
     * their layout before super.onCreate find their views here.
     */
    protected void initView() {
    }

    protected abstract T createPresenter();

    @Override
    protected void onDestroy() {
        logger.d(getClass().getSimpleName() + "onDestroy");
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
