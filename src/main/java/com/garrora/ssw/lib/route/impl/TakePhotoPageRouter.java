/*
 * Opens PhotoActivity, passing true whenever the text "func" appears anywhere in the url, path or
 * query alike; the data argument is ignored.
 */
package com.garrora.ssw.lib.route.impl;

import android.app.Activity;

import com.garrora.ssw.lib.route.i.IRouter;
import com.garrora.ssw.lib.search.take.PhotoActivity;

/**
 * 相机页
 */
public class TakePhotoPageRouter implements IRouter {

    @Override
    public void schemeTo(Activity activity, String url, String data) {
        PhotoActivity.Companion.openActivity(activity,url.contains("func"));
    }
}
