/*
 * Serializable holder for a back_time string; the getter returns an empty string instead of null
 * when unset.
 */
package com.garrora.publish.monkeybook.web.jsbean;

import java.io.Serializable;

public class InitFinishBean implements Serializable {
    private String back_time;

    public String getBack_time() {
        return back_time == null ? "" : back_time;
    }

    public void setBack_time(String back_time) {
        this.back_time = back_time;
    }
}
