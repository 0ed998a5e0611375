package com.evrirex.base.live.framework.live.entity;

import com.evrirex.base.live.framework.playback.bean.MetaDataEvent;

/**
 * Videos of a real-person question section (the "videoIds" object of its metadata): the question,
 * and the answers for a right, a wrong and no answer.
 */
public class VideoIdsEntry {

    private QuesVideo quesVideo;
    private CorrectVideo correctVideo;
    private WrongVideo wrongVideo;
    private NoAnsVideo noAnsVideo;

    public QuesVideo getQuesVideo() {
        return quesVideo;
    }

    public CorrectVideo getCorrectVideo() {
        return correctVideo;
    }

    public WrongVideo getWrongVideo() {
        return wrongVideo;
    }

    public NoAnsVideo getNoAnsVideo() {
        return noAnsVideo;
    }

    /**
     * One video: its file id, the protocol of its player and its metadata event.
     */
    public static class Video {
        private String fid;
        private int protocol;
        private MetaDataEvent metadata;

        public String getFid() {
            return fid;
        }

        public int getProtocol() {
            return protocol;
        }

        public MetaDataEvent getMetadata() {
            return metadata;
        }
    }

    public static class QuesVideo extends Video {
    }

    public static class CorrectVideo extends Video {
    }

    public static class WrongVideo extends Video {
    }

    public static class NoAnsVideo extends Video {
    }
}
