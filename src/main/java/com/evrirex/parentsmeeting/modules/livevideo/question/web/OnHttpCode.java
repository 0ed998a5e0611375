package com.evrirex.parentsmeeting.modules.livevideo.question.web;

/**
 * Told of an HTTP code other than 200 met while a courseware page is loaded through the cache.
 */
public interface OnHttpCode {
    void onHttpCode(String url, int code);
}
