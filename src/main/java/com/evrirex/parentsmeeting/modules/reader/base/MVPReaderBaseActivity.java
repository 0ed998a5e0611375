/*
 * Base activity for reader screens that ties a presenter to the screen's lifecycle. onCreate
 * registers on the default EventBus, styles the status bar, inflates getLayoutResId, creates and
 * attaches the presenter, then runs initView and initData; onDestroy unregisters and detaches the
 * presenter.
 */
package com.evrirex.parentsmeeting.modules.reader.base;

import android.os.Bundle;

import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.parentsmeeting.modules.reader.presenter.BasePresenter;

import org.greenrobot.eventbus.EventBus;

public abstract class MVPReaderBaseActivity<V, D extends BasePresenter<V>> extends XesBaseActivity {

    /**
     * presenter
     */
    protected D mPresenter;

    protected abstract void initView();

    protected void initData(Bundle savedInstanceState){}
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        setStatusBarStatus();
        setContentView(getLayoutResId());
        mPresenter = createPresenter();
        // The cast is unchecked, so a subclass is expected to implement V itself.
        mPresenter.attachView((V) this);
        // The layout and presenter are ready before the superclass onCreate runs, and initView
        // only runs after it.
        super.onCreate(savedInstanceState);
        initView();
        initData(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    /**
     * app status bar
     */
    private void setStatusBarStatus(){
        if(XesBarUtils.supportStatusBar()){
            XesBarUtils.setTransparentForImageView(this,null);
            XesBarUtils.setLightStatusBar(this,true);
        }
    }

    public abstract int getLayoutResId();

    public abstract D createPresenter();
}
