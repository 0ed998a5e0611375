/*
 * Contract that an interaction option can use to reach its host: shared read data, the container
 * for its view, whether the current task is last, the home web view and a context.
 */
package com.evrirex.parentsmeeting.modules.readpartner;

import android.content.Context;
import android.view.ViewGroup;

import com.evrirex.parentsmeeting.modules.readpartner.data.ReadPartnerData;
import com.evrirex.parentsmeeting.modules.readpartner.webview.ReadPartnerWebView;

public interface IReadProvide {
    ReadPartnerData getReadData();

    ViewGroup getContentParent();

    boolean isLastOpt();

    ReadPartnerWebView getHomeWeb();

    Context getContext();
}
