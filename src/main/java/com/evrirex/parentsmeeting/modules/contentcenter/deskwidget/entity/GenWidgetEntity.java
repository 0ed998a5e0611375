package com.evrirex.parentsmeeting.modules.contentcenter.deskwidget.entity;

import java.util.List;

/**
 * Data of a desktop widget, read from the widget request: the message header (title, text, icon,
 * jump and message type), the audio card and the tool entries.
 */
public class GenWidgetEntity {
    private String title;
    private String desc;
    private String titleIcon;
    /** Picture of the notice widget's message. */
    private String cover;
    /** Jump of the message header. */
    private String titleScheme;
    /** Kind of the message, sent to the launch screen with the header click. */
    private String msgType;
    private String audioTitle;
    private String audioDesc;
    private String audioIcon;
    private String audioScheme;
    private List<GenWidgetToolEntity> tools;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getTitleIcon() {
        return titleIcon;
    }

    public void setTitleIcon(String titleIcon) {
        this.titleIcon = titleIcon;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getTitleScheme() {
        return titleScheme;
    }

    public void setTitleScheme(String titleScheme) {
        this.titleScheme = titleScheme;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getAudioTitle() {
        return audioTitle;
    }

    public void setAudioTitle(String audioTitle) {
        this.audioTitle = audioTitle;
    }

    public String getAudioDesc() {
        return audioDesc;
    }

    public void setAudioDesc(String audioDesc) {
        this.audioDesc = audioDesc;
    }

    public String getAudioIcon() {
        return audioIcon;
    }

    public void setAudioIcon(String audioIcon) {
        this.audioIcon = audioIcon;
    }

    public String getAudioScheme() {
        return audioScheme;
    }

    public void setAudioScheme(String audioScheme) {
        this.audioScheme = audioScheme;
    }

    public List<GenWidgetToolEntity> getTools() {
        return tools;
    }

    public void setTools(List<GenWidgetToolEntity> tools) {
        this.tools = tools;
    }
}
