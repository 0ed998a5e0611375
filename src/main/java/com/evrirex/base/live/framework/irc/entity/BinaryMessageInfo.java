package com.evrirex.base.live.framework.irc.entity;

/**
 * One binary message of a room: its key, ids, time, sender and bytes.
 */
public class BinaryMessageInfo {

    public String key;
    public long keyMsgId;
    public long msgId;
    public long timestamp;
    public byte[] content;
    /**
     * Nickname of the sender.
     */
    public String from;
    public int order;
}
