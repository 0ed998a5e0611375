// Stand-in for the video player SDK enum com.aliyun.player.bean.ErrorCode (the stand-in's own numbering).
package com.aliyun.player.bean;

public enum ErrorCode {
    ERROR_SERVER_POP_TOKEN_EXPIRED(1),
    ERROR_SERVER_POP_SECURITYTOKEN_MAILFORMED(2),
    /** Reported by the stand-in: no decoder and no network to load the media. */
    ERROR_NETWORK_UNREACHABLE(3);

    private final int value;

    ErrorCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
