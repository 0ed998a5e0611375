// Stand-in for the Xiaohongshu share SDK's video resource: a content Uri or a file path/URL.
package com.xingin.xhssharesdk.model.sharedata;

import android.net.Uri;

public class XhsVideoResourceBean {
    private final Uri uri;
    private final String url;

    public XhsVideoResourceBean(Uri uri) {
        this.uri = uri;
        this.url = null;
    }

    private XhsVideoResourceBean(String url) {
        this.uri = null;
        this.url = url;
    }

    public static XhsVideoResourceBean fromUrl(String url) {
        return new XhsVideoResourceBean(url);
    }
}
