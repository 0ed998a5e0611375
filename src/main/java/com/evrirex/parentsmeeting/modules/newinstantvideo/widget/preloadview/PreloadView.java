package com.evrirex.parentsmeeting.modules.newinstantvideo.widget.preloadview;

import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationPreloadRes;

/**
 * What PreloadManager shows while it fetches and unpacks the speech resources: a tip, the progress
 * (0 to 100), the end result or a failure message.
 */
public interface PreloadView {

    void show(String tip);

    void hide();

    void success(OrationPreloadRes res);

    void failure(String tip);

    void progress(int progress);

    void setTip(String tip);
}
