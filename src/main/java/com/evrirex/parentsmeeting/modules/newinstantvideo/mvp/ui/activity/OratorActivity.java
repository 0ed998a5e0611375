/*
 * Base for the orator screens, generic over a view type V and a presenter bound to it. onCreate
 * runs a fixed sequence: the status bar hook, then the layout, presenter creation and attach,
 * intent params and status bar colour, and finally the subclass's initView and initData. Because
 * of that order, subclasses can rely on views, presenter and params being ready in initData. The
 * presenter is detached in onDestroy.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.framework.UIData;
import com.evrirex.parentsmeeting.modules.newinstantvideo.R;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.paramentity.OratorParams;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.presenter.OratorPresenter;

/**
 * 描述: Activity基类
 *
 */
public abstract class OratorActivity<V, P extends OratorPresenter<V>> extends XesBaseActivity {
    // 统一P操作
    protected P mPresenter;

    /**
     * Static and shared by every subclass: each onCreate overwrites it, with null when its intent
     * lacks the extra, and each onResume sets it back to the resumed activity's own value.
     */
    protected static OratorParams oratorParams;

    // 本Activity自己的参数
    protected OratorParams mOratorParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar();
        setContentLayout(getLayoutResource());
        mPresenter = createPresenter();
        // Unchecked cast: the subclass itself must implement V, as the screens here do by
        // implementing their contract's View.
        mPresenter.attachView((V)this);
        initIntentData();
        XesBarUtils.setColor(this, getResources().getColor(R.color.ORATOR_COLOR_FFF9D486));
        initView();
        initData(savedInstanceState);
    }

    protected void setStatusBar() {

    }

    protected void initIntentData(){
        // Reads the shared params extra; this is null when the intent does not carry it.
        mOratorParams = (OratorParams) getIntent().getSerializableExtra("ORATOR_COMMON_ARGS_KEY");
        oratorParams = mOratorParams;
    }

    @Override
    protected UIData initUIData() {
        return null;
    }

    //初始化view
    protected abstract void initView();

    //初始化数据
    protected void initData(Bundle savedInstanceState){
    }

    private void setContentLayout(Object contentLayout) {
        // getLayoutResource may return a View or a layout id; any other type leaves the content
        // view unset.
        if (contentLayout instanceof View) {
            super.setContentView((View) contentLayout);
        } else if (contentLayout instanceof Integer) {
            super.setContentView((Integer) contentLayout);
        }
    }

    //返回layout
    public abstract Object getLayoutResource();

    @Override
    protected void onResume() {
        // Restores the shared static params to this activity's own before resuming, since another
        // screen's onCreate may have replaced them.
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
}
