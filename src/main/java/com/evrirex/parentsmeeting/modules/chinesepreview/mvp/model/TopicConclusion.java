package com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model;

import java.util.List;

/**
 * The closing node of a preview; its contents carry the audio played when the preview ends.
 */
public class TopicConclusion {
    private List<Content> content;

    public List<Content> getContent() {
        return content;
    }

    public static class Content {
        private String audioUrl;

        public String getAudioUrl() {
            return audioUrl;
        }
    }
}
