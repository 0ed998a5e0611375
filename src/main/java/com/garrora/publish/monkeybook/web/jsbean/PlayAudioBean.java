/*
 * Describes an audio play request from the page: file name, URL, type, volume, loop flag,
 * background flag, local path and an action. Every string getter turns null into an empty string,
 * so callers need not check for null. isLoop reads the loop string as true only when it is "1".
 * The action constants give the play, stop and stopall values.
 */
package com.garrora.publish.monkeybook.web.jsbean;

import com.garrora.publish.monkeybook.web.base.JsBaseEventBean;

public class PlayAudioBean extends JsBaseEventBean {

    private String file_name;
    private String url;
    private String type;
    private String volume;
    private String loop;
    /**
     * A primitive boolean, so it defaults to false; its accessors are isBackground and
     * setBackground.
     */
    private boolean isBackground;

    private String action;
    private String path;

    /**
     * The action values defined for this request.
     */
    public static final String PLAY = "play";
    public static final String STOP = "stop";
    public static final String STOPALL = "stopall";


    public PlayAudioBean() {
        super();
    }

    public PlayAudioBean(String actionId) {
        super(actionId);
    }


    public String getAction() {
        return action == null ? "" : action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getFile_name() {
        return file_name == null ? "" : file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVolume() {
        return volume == null ? "" : volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    /**
     * Returns the raw string, or an empty string when unset, while isLoop gives the boolean view.
     */
    public String getLoop() {
        return loop == null ? "" : loop;
    }

    public void setLoop(String loop) {
        this.loop = loop;
    }

    public boolean isBackground() {
        return isBackground;
    }

    public void setBackground(boolean background) {
        isBackground = background;
    }

    /**
     * Reads the field directly: "1" gives true, while null, "0" and "true" all give false.
     */
    public boolean isLoop() {
        return "1".equals(loop);
    }

    public String getPath() {
        return path == null ? "" : path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Prints raw field values, so unset fields show as null even though their getters return an
     * empty string.
     */
    @Override
    public String toString() {
        return "PlayAudioBean{" +
                ", file_name='" + file_name + '\'' +
                ", url='" + url + '\'' +
                ", type='" + type + '\'' +
                ", volume='" + volume + '\'' +
                ", loop='" + loop + '\'' +
                ", action='" + action + '\'' +
                ", isBackground=" + isBackground +
                ", path=" + path +
                '}';
    }
}
