/*
 * Reader subclass of ErrorWebViewClient that only passes its log tag to the superclass
 * constructor.
 */
package com.evrirex.parentsmeeting.modules.liverecord.plugin.reader.webview;

import com.evrirex.parentsmeeting.modules.livebusiness.cachewebviewlib.ErrorWebViewClient;

/**
 * web view client
 */
public class ReaderH5WebViewClient extends ErrorWebViewClient {

    public ReaderH5WebViewClient(String TAG) {
        super(TAG);
    }

}
