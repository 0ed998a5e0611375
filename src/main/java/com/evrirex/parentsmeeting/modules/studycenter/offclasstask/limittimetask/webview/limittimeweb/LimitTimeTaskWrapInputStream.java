package com.evrirex.parentsmeeting.modules.studycenter.offclasstask.limittimetask.webview.limittimeweb;

import android.content.Context;

import com.evrirex.parentsmeeting.module.browser.webviewpreloading.CommonWrapInputStream;

import java.io.InputStream;

/**
 * The stream the timed task page's injected script is served from (see CommonWrapInputStream).
 */
public class LimitTimeTaskWrapInputStream extends CommonWrapInputStream {

    public LimitTimeTaskWrapInputStream(Context context, InputStream inputStream) {
        super(context, inputStream);
    }
}
