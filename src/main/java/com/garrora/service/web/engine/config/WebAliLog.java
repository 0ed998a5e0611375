/*
 * Page-load and error listener; WebClientHelp forwards each event to the instance ConfigProvider
 * holds and returns onReceivedSslError's result.
 */
package com.garrora.service.web.engine.config;

public interface WebAliLog {
    void onPageStarted(String url);

    void onPageFinished(String url);

    void onReceivedHttpError(String url,int errCode,String desp);

    void onReceivedError(String url,int errCode,String desp);

    boolean onReceivedSslError(String url,int errCode,String desp);

}
