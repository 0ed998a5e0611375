/*
 * Declares what a feedback step needs from its host: the feedback data, a web view, an Android
 * context, a parent view group and a last-step flag.
 */
package com.evrirex.parentsmeeting.modules.feedback.option.base;

import android.content.Context;
import android.view.ViewGroup;

import com.evrirex.parentsmeeting.modules.feedback.data.FeedbackData;
import com.evrirex.parentsmeeting.modules.feedback.webview.FeedbackWebView;

public interface IFeedbackProvide {
    FeedbackData getReadData();

    FeedbackWebView getHomeWeb();

    Context getContext();

    ViewGroup getContentParent();

    boolean isLastOpt();
}
