/*
 * Callback receiving the uploaded object's URL on success, or an error code or message on failure.
 */
package com.garrora.publish.third.oss;

public interface OssCallback {
    void onSuccess(String url);

    void onFailed(String error);

}
