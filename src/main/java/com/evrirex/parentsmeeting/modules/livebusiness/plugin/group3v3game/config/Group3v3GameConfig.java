package com.evrirex.parentsmeeting.modules.livebusiness.plugin.group3v3game.config;

/** Settings of the group (3v3) game courseware pages; the log tag their page bridges report under. */
public class Group3v3GameConfig {
    public static final String TAG = "Group3v3Game";
}
