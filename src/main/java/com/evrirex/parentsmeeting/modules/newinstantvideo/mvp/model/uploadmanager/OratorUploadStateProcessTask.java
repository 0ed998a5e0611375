/*
 * Turns phase results from OratorUploadService into EventBus events and keeps the upload cache in
 * step with them. The argument's runtime type picks the action. The start param posts a start
 * event, and a file success refreshes the cache with remote URLs. A URL success clears the cache
 * and posts the final success event, and either failure type posts a failure event. Other types
 * are only logged, and since every method calls getClass on its argument, the argument must be
 * non-null.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.model.uploadmanager;

import android.util.Log;

import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OratorUploadParam;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.event.uploadevent.OratorUploadFailureEvent;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.event.uploadevent.OratorUploadProgressEvent;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.event.uploadevent.OratorUploadStartEvent;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.event.uploadevent.OratorUploadSuccessEvent;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.event.uploadfileevent.OratorUploadFileFailure;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.event.uploadfileevent.OratorUploadFileProgress;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.event.uploadfileevent.OratorUploadFileSuccess;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.event.uploadurlevent.OratorUploadUrlFailure;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.event.uploadurlevent.OratorUploadUrlSuccess;
import com.evrirex.parentsmeeting.modules.newinstantvideo.utils.OratorUploadCacheUtils;

import org.greenrobot.eventbus.EventBus;

public class OratorUploadStateProcessTask implements IUploadStateProcessTask {
    private static final String TAG = "OratorUploadState";

    @Override
    public void onUploadStart(Object o) {
        Log.e(TAG, "onUploadStart: " + o.getClass().getSimpleName());
        if (o instanceof OratorUploadParam) {
            EventBus.getDefault().post(new OratorUploadStartEvent((OratorUploadParam) o));
        }
    }

    @Override
    public void onUploadProgress(Object o) {
        Log.e(TAG, "onUploadProgress: " + o.getClass().getSimpleName());
        // This method has no type check and casts directly, so anything other than
        // OratorUploadFileProgress throws ClassCastException.
        int progress = ((OratorUploadFileProgress) o).getProgress();
        EventBus.getDefault().post(new OratorUploadProgressEvent(progress));
    }

    @Override
    public void onUploadSuccess(Object o, Object url) {
        Log.e(TAG, "onUploadSuccess: " + o.getClass().getSimpleName());
        // A file success is only a middle step: no event is posted, and the cached param is
        // replaced by one that now carries remote URLs.
        if (o instanceof OratorUploadFileSuccess) {
            OratorUploadCacheUtils.updateCache(((OratorUploadFileSuccess) o).getData());
        }
        // Final success: the cache is cleared before the event goes out, and url is passed through
        // unchanged as the event payload, either the parsed entity or the raw response.
        if (o instanceof OratorUploadUrlSuccess) {
            OratorUploadCacheUtils.clearCache();
            EventBus.getDefault().post(new OratorUploadSuccessEvent(((OratorUploadUrlSuccess) o).getData(), url));
        }
    }

    /**
     * Same logic as the Object overload. This overload is chosen when the caller's argument is
     * statically a String, as with the plan-branch response in OratorUploadService.
     */
    @Override
    public void onUploadSuccess(Object o, String response) {
        Log.e(TAG, "onUploadSuccess: " + o.getClass().getSimpleName());
        if (o instanceof OratorUploadFileSuccess) {
            OratorUploadCacheUtils.updateCache(((OratorUploadFileSuccess) o).getData());
        }
        if (o instanceof OratorUploadUrlSuccess) {
            OratorUploadCacheUtils.clearCache();
            EventBus.getDefault().post(new OratorUploadSuccessEvent(((OratorUploadUrlSuccess) o).getData(), response));
        }
    }


    @Override
    public void onUploadFailure(Object o) {
        Log.e(TAG, "onUploadFailure: " + o.getClass().getSimpleName());
        // Both failure types become the same OratorUploadFailureEvent, so subscribers cannot tell
        // the phase from the event class. The file failure exposes its param through getParam, and
        // the URL failure through getData.
        if (o instanceof OratorUploadFileFailure) {
            OratorUploadFileFailure failure = (OratorUploadFileFailure) o;
            String msg = failure.getMessage();
            OratorUploadParam data = failure.getParam();
            EventBus.getDefault().post(new OratorUploadFailureEvent(data, msg));
        }
        if (o instanceof OratorUploadUrlFailure) {
            OratorUploadUrlFailure failure = (OratorUploadUrlFailure) o;
            String msg = failure.getMessage();
            OratorUploadParam data = failure.getData();
            EventBus.getDefault().post(new OratorUploadFailureEvent(data, msg));
        }
    }

}
