/*
 * Shows a reading-partner chapter as a web page. The constructor inflates a layout that holds a
 * ReadPartnerWebView, zeroes its load counters, gives it the live and preview-plan ids, and loads
 * the chapter's task URL. startOption and onNext do nothing. retry and releaseOption tear the page
 * down the same way: they pause and destroy the web view, then detach the inflated view from the
 * provider's content parent.
 */
package com.evrirex.parentsmeeting.modules.readpartner.option.web;

import android.graphics.Color;
import android.view.View;

import com.evrirex.parentsmeeting.modules.readpartner.IReadProvide;
import com.evrirex.parentsmeeting.modules.readpartner.R;
import com.evrirex.parentsmeeting.modules.readpartner.data.ReadPartnerData;
import com.evrirex.parentsmeeting.modules.readpartner.option.base.BaseOption;
import com.evrirex.parentsmeeting.modules.readpartner.webview.ReadPartnerWebView;

public class WebOption extends BaseOption
{

    private View webOption;

    ReadPartnerWebView webView;

    private int liveId, previewPlanId;

    public WebOption(IReadProvide readProvide, ReadPartnerData.ChapterItem chapterItem,int liveId,int previewPlanId)
    {
        super(readProvide, chapterItem);
        this.liveId = liveId;
        this.previewPlanId = previewPlanId;
        // On this first call getView inflates the layout and caches it, so initView can look up
        // the web view inside it.
        webOption = getView();
        if (webOption != null)
        {
            initView();
        }
    }

    private void initView()
    {
        webView = (ReadPartnerWebView) webOption.findViewById(R.id.webView);
        webView.getWvBrowser().setBackgroundColor(Color.BLACK);
        // startLoad zeroes the counters and schedules a report five seconds later, so it comes
        // before loadUrl. setLiveInfo also comes first, so the cache gets both ids before the
        // first request and the reports carry this live id rather than "0".
        webView.startLoad();
        webView.setLiveInfo(liveId,previewPlanId);
        webView.loadUrl(chapterItem.getTaskUrl());
    }

    @Override
    public void startOption()
    {

    }

    @Override
    public void onNext()
    {

    }

    @Override
    public void retry()
    {
        webView.onPause();
        webView.onDestroy();
        getProvide().getContentParent().removeView(getView());
    }

    @Override
    public View getView()
    {
        // The layout is inflated only once, and later calls return the same view, so teardown
        // removes the instance that was added.
        if (webOption == null)
        {
            webOption = View.inflate(getProvide().getContext(), R.layout.view_web_option, null);
        }
        return webOption;
    }

    @Override
    public void releaseOption()
    {
        webView.onPause();
        webView.onDestroy();
        getProvide().getContentParent().removeView(getView());
    }
}
