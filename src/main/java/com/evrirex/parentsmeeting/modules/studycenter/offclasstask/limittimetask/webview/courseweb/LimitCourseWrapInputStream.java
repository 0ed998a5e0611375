package com.evrirex.parentsmeeting.modules.studycenter.offclasstask.limittimetask.webview.courseweb;

import android.content.Context;

import com.evrirex.parentsmeeting.module.browser.webviewpreloading.CommonWrapInputStream;

import java.io.InputStream;

/**
 * The stream the timed-task courseware page's injected script is served from (see CommonWrapInputStream).
 */
public class LimitCourseWrapInputStream extends CommonWrapInputStream {

    public LimitCourseWrapInputStream(Context context, InputStream inputStream) {
        super(context, inputStream);
    }
}
