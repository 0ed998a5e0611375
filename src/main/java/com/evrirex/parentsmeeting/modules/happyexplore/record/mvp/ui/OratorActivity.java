/*
 * Base activity that creates a presenter, binds the activity to it as the view, and runs setup in
 * a fixed order in onCreate: status bar, content, presenter attach, intent parameters, bar color,
 * initView, then initData. Subclasses supply the presenter, the layout and the views, and the
 * presenter is detached in onDestroy.
 */
package com.evrirex.parentsmeeting.modules.happyexplore.record.mvp.ui;

import static com.evrirex.parentsmeeting.modules.happyexplore.record.utils.Constants.ORATOR_ARGS_COMMON_PARAM;

import android.os.Bundle;
import android.view.View;

import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.framework.UIData;
import com.evrirex.parentsmeeting.modules.happyexplore.R;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.paramentity.OratorParams;
import com.evrirex.parentsmeeting.modules.happyexplore.record.mvp.presenter.OratorPresenter;

/**
 * 界面基类<br/>
 * 1、读取 Intent 传递过来的参数</br>
 * 2、内容可以是实例化的 view，也可以是布局资源
 */
public abstract class OratorActivity<V, P extends OratorPresenter<V>> extends XesBaseActivity {

    protected P mPresenter;
    /**
     * Shared by all instances: each activity writes its own params here in initIntentData and
     * again in onResume, so the value belongs to whichever instance was created or resumed last.
     */
    protected static OratorParams oratorParams;
    // 本Activity自己的参数
    private OratorParams mOratorParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar();
        setContentLayout(getLayoutResource());
        mPresenter = createPresenter();
        // Unchecked cast: the subclass must implement V, because erasure hides a mismatch until
        // the presenter calls a V method and a ClassCastException is thrown.
        mPresenter.attachView((V) this);
        // Runs before initView and initData, so both hooks can already read oratorParams.
        initIntentData();
        XesBarUtils.setColor(this, getResources().getColor(R.color.ORATOR_COLOR_FFF9D486));
        initView();
        initData(savedInstanceState);
    }

    protected void initIntentData() {
        mOratorParams = (OratorParams) getIntent().getSerializableExtra(ORATOR_ARGS_COMMON_PARAM);
        oratorParams = mOratorParams;
    }

    private void setContentLayout(Object layoutResource) {
        // An Integer is taken as a layout resource ID; any other type, null included, leaves no
        // content view set.
        if (layoutResource instanceof View){
            super.setContentView((View) layoutResource);
        } else if (layoutResource instanceof Integer){
            super.setContentView((Integer) layoutResource);
        }
    }

    /**
     * 使用状态时，可以设置成 公开Bar 或者 隐藏Bar
     */
    protected void setStatusBar() {
    }

    @Override
    protected void onResume() {
        // Restores the static to this activity's own params, since another instance may have
        // replaced them while this one was in the background.
        oratorParams = mOratorParams;
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    public abstract P createPresenter();

    @Override
    protected UIData initUIData() {
        return null;
    }

    /**
     * 到底是view还是资源布局
     */
    public abstract Object getLayoutResource();

    protected abstract void initView();

    protected void initData(Bundle savedInstanceState) {
    }
}
