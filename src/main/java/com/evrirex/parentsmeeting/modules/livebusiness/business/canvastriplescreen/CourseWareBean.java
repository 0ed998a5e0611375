package com.evrirex.parentsmeeting.modules.livebusiness.business.canvastriplescreen;

import android.text.TextUtils;

/**
 * One courseware page of the canvas triple screen: the courseware and page, the picture shown,
 * the live key it belongs to and the time (ms) from which it shows.
 */
public class CourseWareBean {
    public String courseWareId;
    public String pageId;
    public String imgUrl;
    public String specificLiveKey;
    public long timestamp;

    /** True when other shows the same page: same courseware, page and picture. */
    public boolean equal(CourseWareBean other) {
        if (other == null) {
            return false;
        }
        return TextUtils.equals(courseWareId, other.courseWareId)
                && TextUtils.equals(pageId, other.pageId)
                && TextUtils.equals(imgUrl, other.imgUrl);
    }
}
