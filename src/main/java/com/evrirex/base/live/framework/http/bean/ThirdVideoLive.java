package com.evrirex.base.live.framework.http.bean;


import java.util.List;

/**
 * Live played from a third party video (configs.thirdVideoLive).
 */
public class ThirdVideoLive {

    private List<String> urls;

    public List<String> getUrls() {
        return urls;
    }
}
