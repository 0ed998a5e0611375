package com.evrirex.parentsmeeting.modules.livevideo.groupgame.config;

/**
 * Settings of the group voice games.
 */
public class GroupGameConfig {
    /**
     * Seconds the hot-air-balloon and voice-cannon games wait on a page after the first for the
     * courseware's page-turn animation before listening. The animations' lengths are not in the
     * tree, so no wait is made.
     */
    public static final double HOT_AIR_BALLAN_END_ANMITION_TIME = 0;
    public static final double VOICE_CANNON_END_ANMITION_TIME = 0;
}
