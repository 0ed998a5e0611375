package com.evrirex.parentsmeeting.modules.livevideo.message.config;

/** Settings of the live room's chat. */
public class LiveMessageConfig {
    /** chat nick prefix of the tutor (counselor) teacher; the main teacher's is "t_" */
    public static final String COUNTTEACHER_PREFIX = "f_";
}
