package com.evrirex.parentsmeeting.util;

import android.content.Context;

/**
 * The older shell's name for the app's Home key watcher ({@link com.evrirex.common.broadcast.HomeWatcher}).
 */
public class HomeWatcher extends com.evrirex.common.broadcast.HomeWatcher {

    public HomeWatcher(Context context) {
        super(context);
    }
}
