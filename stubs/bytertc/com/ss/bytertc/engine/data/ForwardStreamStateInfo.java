// Stand-in for the byte RTC engine SDK (com.ss.bytertc.engine.data.ForwardStreamStateInfo): state of a cross-room forward.
package com.ss.bytertc.engine.data;

public class ForwardStreamStateInfo {
    public String roomId;
    public ForwardStreamState state;
    public ForwardStreamError error;

    public enum ForwardStreamState {
        FORWARD_STREAM_STATE_IDLE,
        FORWARD_STREAM_STATE_SUCCESS,
        FORWARD_STREAM_STATE_FAILURE
    }

    public enum ForwardStreamError {
        FORWARD_STREAM_ERROR_INVALID_ARGUMENT,
        FORWARD_STREAM_ERROR_INVALID_TOKEN,
        FORWARD_STREAM_ERROR_RESPONSE,
        FORWARD_STREAM_ERROR_REMOTE_KICKED,
        FORWARD_STREAM_ERROR_NOT_SUPPORT
    }
}
