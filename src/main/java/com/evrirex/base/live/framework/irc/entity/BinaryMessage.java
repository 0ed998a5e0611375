package com.evrirex.base.live.framework.irc.entity;

import java.util.List;

/**
 * Binary messages handed to the plugins: one received message, or the answer to a history
 * request (isHistory), with its result code.
 */
public class BinaryMessage {

    /**
     * Result of a history request; -1 when no answer came.
     */
    public int code;
    public String info;
    public String key;
    public String traceId;
    public long keyMsgId;
    public long msgId;
    public long timestamp;
    public byte[] content;
    /**
     * Order of a history answer, as requested.
     */
    public int order;
    public boolean isHistory;
    public List<BinaryMessageInfo> contents;
}
