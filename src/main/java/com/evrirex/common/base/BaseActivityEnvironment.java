/*
 * Binds values to one activity. put and get pass the held activity as the key to the
 * ContextInstance singleton, so each activity gets its own set of values by type. onDestory asks
 * ContextInstance to clear all entries stored under that activity.
 */
package com.evrirex.common.base;

import android.app.Activity;

import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;

public class BaseActivityEnvironment implements ActivityEnvironment {
    protected Logger logger = LoggerFactory.getLogger("BaseActivityEnvironment");
    private Activity activity;

    public BaseActivityEnvironment(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    @Override
    public <T> void put(Class<T> tClass, T t) {
        Activity activity = getActivity();
        ContextInstance.getInstance().put(activity, tClass, t);
    }

    @Override
    public <T> T get(Class<T> tClass) {
        return ContextInstance.getInstance().get(getActivity(), tClass);
    }

    public void onDestory() {
        ContextInstance.getInstance().clear(getActivity());
    }
}
