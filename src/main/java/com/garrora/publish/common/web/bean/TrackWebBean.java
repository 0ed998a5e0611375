/*
 * Carries a tracking event id with a string-to-string map of extra info.
 */
package com.garrora.publish.common.web.bean;

import java.util.HashMap;

public class TrackWebBean {
    public String event_id;
    public HashMap<String, String> info;

}
