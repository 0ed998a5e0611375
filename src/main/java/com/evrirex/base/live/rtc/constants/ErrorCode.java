package com.evrirex.base.live.rtc.constants;

/**
 * Results of the rtc room; engine results pass through unchanged, 0 is success.
 */
public class ErrorCode {

    /**
     * The room is already joined or joining; nothing was asked of the engine.
     */
    public static final int CODE_ROOM_EXISTED = 1;
    /**
     * The room was built with missing parameters (token, room id or user).
     */
    public static final int ERROR_ILLEGAL_ARGUMENT = -2;
    /**
     * The engine was asked to init again after the room left its first state.
     */
    public static final int ERROR_INIT_WITH_TOKEN_FAIL = -7;
    /**
     * The engine refuses to join a room it has already joined.
     */
    public static final int ERROR_EXIST_UNCONTROLLABLE_ROOM = -17;
}
