/*
 * Base activity for landscape orator screens that fixes the start-up order: status bar, content
 * layout, presenter creation and view attachment, intent arguments, view setup, then saved-state
 * handling. Subclasses supply the layout, the presenter and the view setup. The presenter is
 * attached with the activity cast to its view type V and is detached on destroy.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.evrirex.common.base.BaseCompatActivity;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.paramentity.OratorParams;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.presenter.OratorPresenter;

public abstract class BaseLandActivity<V, P extends OratorPresenter<V>> extends BaseCompatActivity {

    protected OratorParams oratorParams;
    protected P mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar();
        setContentLayout(getLayoutResource());

        mPresenter = createPresenter();
        // The cast is unchecked because of erasure, so this line does not verify that the subclass
        // implements V.
        mPresenter.attachView((V) this);

        initIntentData();
        initViews();
        initData(savedInstanceState);
    }

    protected void initIntentData() {
        // Each activity instance keeps its own value, read from its own intent.
        // It becomes null when the intent has no such extra.
        oratorParams = (OratorParams) getIntent().getSerializableExtra("ORATOR_COMMON_ARGS_KEY");
    }

    /**
     * 设置状态栏
     */
    protected void setStatusBar() {
    }

    /**
     * 布局xml
     *
     * @return layoutResID or LayoutView
     */
    public abstract Object getLayoutResource();

    /**
     * 设置布局
     *
     * @param layoutResource object
     */
    private void setContentLayout(Object layoutResource) {
        // A layout given as neither a View nor an Integer id is ignored, and no content view is
        // set.
        if (layoutResource instanceof View) {
            super.setContentView((View) layoutResource);
        } else if (layoutResource instanceof Integer) {
            super.setContentView((Integer) layoutResource);
        }
    }

    /**
     * 子View初始化
     */
    protected abstract void initViews();

    /**
     * 处理savedInstanceState
     */
    protected void initData(@Nullable Bundle savedInstanceState) {
    }

    /**
     * 创建presenter层
     *
     * @return presenter
     */
    public abstract P createPresenter();

    @Override
    protected void onDestroy() {
        // The null check guards a destroy that comes before onCreate has created the presenter.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
