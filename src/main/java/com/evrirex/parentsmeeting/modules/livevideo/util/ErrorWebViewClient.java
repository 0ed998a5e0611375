package com.evrirex.parentsmeeting.modules.livevideo.util;

/**
 * Web view client that reports load, http and ssl errors under the given tag (the live pages'
 * error reporting client).
 */
public class ErrorWebViewClient extends com.evrirex.parentsmeeting.modules.livebusiness.cachewebviewlib.ErrorWebViewClient {
    public ErrorWebViewClient(String tag) {
        super(tag);
    }
}
