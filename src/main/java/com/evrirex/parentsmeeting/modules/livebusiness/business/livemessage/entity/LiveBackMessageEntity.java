package com.evrirex.parentsmeeting.modules.livebusiness.business.livemessage.entity;

/**
 * One chat message of a playback. id is the send time in milliseconds (messages are shown when
 * the playback reaches it); type "130" is a chat line. from: 0 own message, 1 teacher, 2 other
 * student, 3 system.
 */
public class LiveBackMessageEntity {
    private long id;
    private String type;
    private String name;
    private CharSequence text;
    private int from;
    /** Continuous-right label ("evenexc"), empty when none */
    private String evenNum;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public CharSequence getText() {
        return text;
    }

    public void setText(CharSequence text) {
        this.text = text;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public String getEvenNum() {
        return evenNum;
    }

    public void setEvenNum(String evenNum) {
        this.evenNum = evenNum;
    }
}
