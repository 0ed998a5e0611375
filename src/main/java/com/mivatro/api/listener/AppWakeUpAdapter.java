package com.mivatro.api.listener;

import com.mivatro.api.model.AppData;
import com.mivatro.api.model.Error;

/**
 * 唤起参数回调：App 被唤起但未获取到参数时，appData 为 null，error 说明原因
 */
public abstract class AppWakeUpAdapter {
    public abstract void onWakeUp(AppData appData);

    public void onWakeUpFinish(AppData appData, Error error) {
        if (appData != null) {
            onWakeUp(appData);
        }
    }
}
