package com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.model.audioprocessor;

/**
 * One sound for AudioPlayManager: the file or url to play and its priority. A task with a higher
 * priority replaces the one playing; the spoken comments are added with priority 2, above the
 * plain tips.
 */
public class AudioPlayTask {

    private static final int DEFAULT_PRIORITY = 1;

    private final int priority;
    private final String source;

    public AudioPlayTask(String source) {
        this(DEFAULT_PRIORITY, source);
    }

    public AudioPlayTask(int priority, String source) {
        this.priority = priority;
        this.source = source;
    }

    public int getPriority() {
        return priority;
    }

    public String getSource() {
        return source;
    }
}
