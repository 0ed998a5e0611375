package com.evrirex.parentsmeeting.modules.chinesepreview.courseware;

/**
 * Told of an HTTP code other than 200 met while the courseware page is loaded through the cache.
 */
public interface ExamOnHttpCode {
    void onHttpCode(String url, int code);
}
