/*
 * Receives each upload result along with the number of retries made before it.
 */
package com.garrora.publish.monkeybook.utils.videoPlayTime;

import com.garrora.publish.common.network.rxjava.BookException;

public interface VideoPlayTimeTaskListener {
    void onSuccess(int count);
    void onFailure(int count, BookException bookException);
}
