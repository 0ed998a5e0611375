package com.evrirex.parentsmeeting.modules.contentcenter.mvp.share;

import java.io.Serializable;

/**
 * A creator's share business card: the address of its poster image.
 */
public class ShareBusinessCardEntity implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
