package com.evrirex.parentsmeeting.modules.studycenter.offclasstask.groundass.webview;

import android.content.Context;

import com.evrirex.parentsmeeting.module.browser.webviewpreloading.CommonWrapInputStream;

import java.io.InputStream;

/**
 * The stream the ground assignment page's injected script is served from (see CommonWrapInputStream).
 */
public class GroundAssWrapInputStream extends CommonWrapInputStream {

    public GroundAssWrapInputStream(Context context, InputStream inputStream) {
        super(context, inputStream);
    }
}
