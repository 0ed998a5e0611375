/*
 * Serializable result for an audio play request that holds file name, URL, duration and code as
 * strings. Each getter turns null into an empty string, so a freshly built instance reports all
 * four as empty.
 */
package com.garrora.publish.monkeybook.web.jsbean;

import java.io.Serializable;

public class PlayAudioCallBack implements Serializable {

    private String file_name;
    private String url;
    private String duration;
    private String code;

    public PlayAudioCallBack() {
    }

    public String getFile_name() {
        return file_name == null ? "" : file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * The duration is kept as a string and is not parsed here; when unset it comes back as an
     * empty string.
     */
    public String getDuration() {
        return duration == null ? "" : duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getCode() {
        return code == null ? "" : code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
