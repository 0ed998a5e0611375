package com.evrirex.parentsmeeting.modules.contentcenter.follow.bean;

import java.io.Serializable;

/**
 * The "next" button of the morning-read card: the scheme it opens.
 */
public class NextButton implements Serializable {
    private String scheme;

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }
}
