package com.evrirex.base.live.framework.callback;

import android.view.View;

/**
 * A click handler shared by plugins. Listeners run by priority, highest first, and the first one
 * that returns true consumes the click.
 */
public interface PluginClickListener {

    boolean onClick(View view);

    int getPriority();
}
