/*
 * Callbacks from VideoPlayTimeTask. count is the task's retry counter at the moment the upload
 * succeeds or fails.
 */
package com.garrora.publish.course.manager.videoPlayTime;

import com.garrora.publish.common.network.rxjava.BookException;

public interface VideoPlayTimeTaskListener {
    void onSuccess(int count);

    void onFailure(int count, BookException e);
}
