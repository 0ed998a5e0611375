// Stand-in for the video player SDK class com.aliyun.player.source.UrlSource (play by address).
package com.aliyun.player.source;

public class UrlSource {
    private String uri;

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
