package com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.mainclass.config;

/**
 * State of the 3v3 interaction on this device: which permissions the student has, whether the
 * streams were paused, and the interaction mode the pager picked.
 */
public class InteractivingStatus {
    /**
     * SINGLE: only the student's own stream; FLUENT: teammates' audio only; MULTI: teammates' audio and video.
     */
    public enum InteractiveMode {
        SINGLE, FLUENT, MULTI
    }

    private boolean haveCamera;
    private boolean haveAudio;
    private boolean havePause;
    private InteractiveMode interactiveMode;

    public boolean isHaveCamera() {
        return haveCamera;
    }

    public InteractivingStatus setHaveCamera(boolean haveCamera) {
        this.haveCamera = haveCamera;
        return this;
    }

    public boolean isHaveAudio() {
        return haveAudio;
    }

    public InteractivingStatus setHaveAudio(boolean haveAudio) {
        this.haveAudio = haveAudio;
        return this;
    }

    public boolean isHavePause() {
        return havePause;
    }

    public InteractivingStatus setHavePause(boolean havePause) {
        this.havePause = havePause;
        return this;
    }

    public InteractiveMode getInteractiveMode() {
        return interactiveMode;
    }

    public InteractivingStatus setInteractiveMode(InteractiveMode interactiveMode) {
        this.interactiveMode = interactiveMode;
        return this;
    }
}
