/*
 * Carries an audio recording file path and an int status code between the page and native code.
 */
package com.garrora.publish.monkeybook.web.jsbean;

import com.garrora.publish.monkeybook.web.base.JsBaseEventBean;

public class AudioRecorderBean extends JsBaseEventBean {

    /**
     * START and STOP are int codes of the same type as status, with the distinct values 0x10 and
     * 0x20.
     */
    public static final int START = 0x10;
    public static final int STOP = 0x20;

    private String path;
    /**
     * status is public and has no accessors, so it is read and written directly, unlike path.
     */
    public int status;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }


}
