package com.evrirex.parentsmeeting.modules.studycenter.mvp.ui;

import android.os.Bundle;

import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.presenter.BasePresenter;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dataload.DataLoadManager;

/**
 * Base activity of the study centre pages, the activity side of MVPBaseFragment. onCreate runs
 * initView first and then builds the presenter and passes the activity to it as the view, so a
 * presenter may read what initView set up, and then initData. The presenter lets go of the view
 * in onDestroy. A page that names its loading area (getRootLoadingId) gets the loading, error and
 * retry views there through startLoading, stopLoading and webError; retry calls reload.
 */
public abstract class MVPBaseActivity<V, T extends BasePresenter> extends XesBaseActivity {

    protected Logger logger = LoggerFactory.getLogger("sclog");
    protected T mPresenter;
    /** The loading view of getRootLoadingId, made in onCreate; null when the page names none. */
    protected DataLoadEntity mDataLoadEntity;
    /** The page's name, sent on as the refer page of what it opens. */
    protected String referPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logger.d(getClass().getSimpleName() + "onCreate");
        referPage = getClass().getSimpleName();
        if (getRootLoadingId() != 0) {
            mDataLoadEntity = new DataLoadEntity(getRootLoadingId(), 1);
        }
        initView();
        // a page without a presenter returns null from createPresenter (RoomListActivityV3)
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        initData(savedInstanceState);
    }

    /**
     * Runs from onCreate once the presenter is attached.
     */
    protected void initData(Bundle savedInstanceState) {
    }

    /**
     * The id of the view the loading, error and retry views are shown in; 0 (the default) shows
     * none.
     */
    protected int getRootLoadingId() {
        return 0;
    }

    protected void startLoading() {
        DataLoadEntity entity = mDataLoadEntity;
        if (entity != null) {
            DataLoadManager.newInstance().loadDataStyle(this, entity.beginLoading());
        }
    }

    protected void stopLoading() {
        DataLoadEntity entity = mDataLoadEntity;
        if (entity != null) {
            DataLoadManager.newInstance().loadDataStyle(this, entity.webDataSuccess());
        }
    }

    /**
     * Shows the error view with the message; its retry runs reload.
     */
    protected void webError(String error) {
        DataLoadEntity entity = mDataLoadEntity;
        if (entity != null) {
            entity.setRunableRefresh(new Runnable() {
                @Override
                public void run() {
                    reload();
                }
            });
            DataLoadManager.newInstance().loadDataStyle(this, entity.webDataError(error));
        }
    }

    /**
     * The retry of the error view: shows the loading view again. Pages add their request.
     */
    protected void reload() {
        startLoading();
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
