/*
 * Holds integer view-type codes that tell read-game list items apart; the values are spaced, not
 * consecutive.
 */
package com.evrirex.parentsmeeting.modules.studycenter.readgame.constant;

/**
 * 阅读游戏化-ViewType
 */
public class ReadGameViewType {
    public static final int ITEM_READ_GAME_DEFAULT = 0;
    public static final int ITEM_READ_GAME_ASSESS = 10;
    public static final int ITEM_READ_GAME_BEFORE_CLASS = 12;
    public static final int ITEM_READ_GAME_INTERIM_REPORT = 13;
    public static final int ITEM_READ_GAME_RECORDING_CONSUMER_GOODS = 18;
    /**
     * Codes from 100 sit apart from the lower ones; a new code must not reuse a taken value.
     */
    public static final int ITEM_READ_GAME_LAST_LECTURE = 100;
    public static final int ITEM_READ_GAME_NEXT_LECTURE = 101;
    public static final int ITEM_READ_GAME_LAST_SPACE = 103;
}
