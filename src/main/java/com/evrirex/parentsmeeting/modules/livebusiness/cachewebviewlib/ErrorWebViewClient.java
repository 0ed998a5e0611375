package com.evrirex.parentsmeeting.modules.livebusiness.cachewebviewlib;

import com.evrirex.parentsmeeting.module.examquestion.widget.ExamErrorWebViewClient;

/**
 * Web view client that reports load, http and ssl errors under the given tag: the app's error
 * reporting web view client, under the name the live pages use.
 */
public class ErrorWebViewClient extends ExamErrorWebViewClient {
    public ErrorWebViewClient(String tag) {
        super(tag);
    }
}
