package com.evrirex.parentsmeeting.modules.livevideo.entity;

/**
 * A member of the live room's chat, as the room's user list gives it.
 */
public class User {
    private final String nick;

    public User(String nick) {
        this.nick = nick;
    }

    public String getNick() {
        return nick;
    }

    @Override
    public String toString() {
        return nick;
    }
}
