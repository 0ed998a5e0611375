/*
 * Gives empty bodies for the five PAGView animation callbacks, so it can be passed where a
 * listener is required or subclassed to override only the events needed.
 */
package com.garrora.publish.monkeybook.utils;

import org.libpag.PAGView;

public class SimplePagListener implements PAGView.PAGViewListener {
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
