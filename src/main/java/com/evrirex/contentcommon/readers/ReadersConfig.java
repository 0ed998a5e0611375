package com.evrirex.contentcommon.readers;

import com.evrirex.contentcommon.readers.ReadersRecorder.OnDismissListener;
import java.io.Serializable;

/**
 * 朗读录音配置：朗读内容、时长限制、展示方式和关闭回调
 */
public class ReadersConfig implements Serializable {
    private String content;
    private int cornerRadius;
    private String creator;
    private boolean h5Open;
    private String itemId;
    private long maxDuration;
    private long minDuration;
    private OnDismissListener onDismissListener;
    private String sourceType;
    private String title;
    private boolean english;
    private boolean fullscreen;
    private boolean persistence;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public boolean getH5Open() {
        return h5Open;
    }

    public void setH5Open(boolean h5Open) {
        this.h5Open = h5Open;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public long getMaxDuration() {
        return maxDuration;
    }

    public void setMaxDuration(long maxDuration) {
        this.maxDuration = maxDuration;
    }

    public long getMinDuration() {
        return minDuration;
    }

    public void setMinDuration(long minDuration) {
        this.minDuration = minDuration;
    }

    public OnDismissListener getOnDismissListener() {
        return onDismissListener;
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isEnglish() {
        return english;
    }

    public void setEnglish(boolean english) {
        this.english = english;
    }

    public boolean isFullscreen() {
        return fullscreen;
    }

    public void setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
    }

    public void setPersistence(boolean persistence) {
        this.persistence = persistence;
    }
}
