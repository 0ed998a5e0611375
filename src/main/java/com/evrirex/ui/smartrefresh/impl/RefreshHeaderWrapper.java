/*
 * Adapts any given view into a refresh header by handing it to the InternalAbstract constructor,
 * adding nothing of its own.
 */
package com.evrirex.ui.smartrefresh.impl;

import android.view.View;

import com.evrirex.ui.smartrefresh.api.RefreshHeader;
import com.evrirex.ui.smartrefresh.internal.InternalAbstract;

/**
 * 下拉刷新头部包装
 */
public class RefreshHeaderWrapper extends InternalAbstract implements RefreshHeader {

    public RefreshHeaderWrapper(View wrapper) {
        super(wrapper);
    }

}
