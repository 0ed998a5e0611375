/*
 * Event bean with no fields of its own; its constructors either call the base default or pass an
 * action id.
 */
package com.garrora.publish.monkeybook.web.jsbean;

import com.garrora.publish.monkeybook.web.base.JsBaseEventBean;

public class AudioRecordingResultBean extends JsBaseEventBean {

    public AudioRecordingResultBean() {
        super();
    }

    public AudioRecordingResultBean(String actionId) {
        super(actionId);
    }
}
