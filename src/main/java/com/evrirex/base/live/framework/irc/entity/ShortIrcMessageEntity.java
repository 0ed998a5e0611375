package com.evrirex.base.live.framework.irc.entity;

/**
 * An irc message of the room snapshot with its send time; sorts by send time, oldest first.
 */
public class ShortIrcMessageEntity implements Comparable<ShortIrcMessageEntity> {

    private final String ircKey;
    private final long sendTime;
    private final String message;

    public ShortIrcMessageEntity(String ircKey, long sendTime, String message) {
        this.ircKey = ircKey;
        this.sendTime = sendTime;
        this.message = message;
    }

    public String getIrcKey() {
        return ircKey;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public int compareTo(ShortIrcMessageEntity other) {
        return Long.compare(sendTime, other.sendTime);
    }
}
