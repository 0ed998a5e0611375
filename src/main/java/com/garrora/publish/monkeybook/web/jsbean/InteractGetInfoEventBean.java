/*
 * Event bean with public request and result fields: type selects what is asked for, and code,
 * data, extra and msg carry the answer.
 */
package com.garrora.publish.monkeybook.web.jsbean;

import com.garrora.publish.monkeybook.web.base.JsBaseEventBean;

/**
 * 获取互动类信息 eg：星星数，分数等
 */
public class InteractGetInfoEventBean extends JsBaseEventBean {

    /**
     * type is a String, so it is matched against these codes as strings, "1" through "7"; the KEY
     * constants name data entries.
     */
    public static final String TYPE_STAR = "1", TYPE_KNOW_INTERACT = "2", TYPE_AUDIO_FELLOW_READ = "3", TYPE_AUDIO = "4", TYPE_SCORE = "5", TYPE_SCORE_AVG = "6", TYPE_SCENE_AUDIO = "7";
    public static final String KEY_STAR = "star", KEY_INTERACT = "know_interact", KEY_AUDIO = "audio_fellow_read";
    public String type;
    public int order;
    public String code;
    public String data;
    public String extra;
    public String msg;
}
