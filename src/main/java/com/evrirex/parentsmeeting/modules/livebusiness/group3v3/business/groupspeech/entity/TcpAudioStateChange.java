package com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.groupspeech.entity;

/**
 * Tcp message (type 11, action 18) that a student's camera or microphone changed.
 */
public class TcpAudioStateChange {

    /**
     * The change (parsed with Gson): the student id, type 1 camera / 2 microphone, enable 1 on.
     */
    public static class AudioStateChangeData {
        public String id;
        public int type;
        public int enable;

        @Override
        public String toString() {
            return "AudioStateChangeData{id='" + id + "', type=" + type + ", enable=" + enable + '}';
        }
    }
}
