package com.evrirex.parentsmeeting.modules.chinesepaterner.pager;

import android.content.Context;
import android.view.View;

/**
 * 视图容器
 */
public interface ViewContainer {
    /**
     * 获得上下文对象
     * @return 上下文对象
     *
     */
    public Context getContext();

    /**
     * 添加组件
     * @param _resId 资源ID
     * @param _flag 组件的标志
     * @return view的对象
     *
     */
    public View addComponent(int _resId, ViewLayoutFlag _flag);

    /**
     * Delete Component
     * @param _view
     */
    public void delComponent(View _view);

    /**
     * Root view where the retry UI appears; TopicPageView builds its ErrorRetryEntity on it.
     */
    public View getRetryRoot();
}
