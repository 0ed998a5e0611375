/*
 * Fetches an OrationScore for a student, course and plan through OrationNetworkApi and forwards
 * the outcome to an optional TaskCallback. The callback field is read when the response arrives,
 * not when sync is called. If it is null at that moment, the result is dropped without notice.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.model.uploadmanager;

import android.content.Context;

import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationScore;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.model.HttpCallback;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.model.OrationNetworkApi;

public class OratorSyncScoreTask implements ISyncScoreTask {
    private Context context;

    public void setCallback(TaskCallback callback) {
        this.callback = callback;
    }

    private TaskCallback callback;

    public OratorSyncScoreTask(Context context) {
        this.context = context;
    }

    @Override
    public void sync(String stuID, String courseId, String planId) {
        // Server errors and transport failures both end in onFailure with only a message, and the
        // Throwable is not passed on.
        OrationNetworkApi.getInstance(context).getVideoScoreInfo(stuID, "1", courseId, planId, new HttpCallback<OrationScore>() {
            @Override
            public void onPmError(ResponseEntity responseEntity) {
                if (null != callback) {
                    callback.onFailure(responseEntity.getErrorMsg());
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                if (null != callback) {
                    callback.onFailure(msg);
                }
            }

            @Override
            public void onPmSuccess(OrationScore data) {
                if (null != callback) {
                    callback.onSuccess(data);
                }
            }
        });
    }

    /**
     * Listener for one score request: onSuccess gets the parsed score, and onFailure gets a
     * message from either error path.
     */
    public interface TaskCallback {
        void onSuccess(OrationScore data);

        void onFailure(String msg);
    }
}
