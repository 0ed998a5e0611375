package com.garrora.evrirex.hybrid.webkit;

/**
 * Start and end of the pages of one hybrid web view, with the offline package serving them
 * ("" when none).
 */
public interface IHybridPageState extends IHybridWebStatistics {
    void onPageStart(String url, String appId);

    void onPageFinished(String url, String appId);
}
