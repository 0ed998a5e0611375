package com.evrirex.parentsmeeting.modules.livebusiness.plugin.programencourage.view;

import org.libpag.PAGView;

/**
 * PAGView 动画监听的空实现，子类只覆写需要的回调。
 */
public class SimplePagViewListener implements PAGView.PAGViewListener {

    @Override
    public void onAnimationStart(PAGView view) {
    }

    @Override
    public void onAnimationEnd(PAGView view) {
    }

    @Override
    public void onAnimationCancel(PAGView view) {
    }

    @Override
    public void onAnimationRepeat(PAGView view) {
    }

    @Override
    public void onAnimationUpdate(PAGView view) {
    }
}
