package com.evrirex.parentsmeeting.modules.livevideo.message;

import java.util.Map;

/**
 * State of the live room's chat connection as the message pagers see it: the teacher's mode,
 * whether chat is open or the student is muted, and sending a chat message.
 */
public interface IRCState {
    /** the room's current mode (teacher in class or tutor) */
    String getMode();

    /** the mode the last notice came under */
    String getLKNoticeMode();

    /** whether the teacher opened the chat for the current mode */
    boolean openchat();

    /** whether the student is muted */
    boolean isDisable();

    /** whether the student belongs to a team */
    boolean isHaveTeam();

    /** sends a chat message under the given name; false when it was not sent */
    boolean sendMessage(String msg, String name);

    /** sends a chat message with extra data; false when it was not sent */
    boolean sendMessage(String msg, String name, Map<String, String> extra);
}
