package com.evrirex.parentsmeeting.modules.livebusiness.business.videochat.entity;

import android.graphics.drawable.Drawable;

/**
 * A student shown in the link-micro list: id, name, head image (url or loaded drawable), on mic,
 * volume, whether it is the student himself and the default entry.
 */
public class StuStatusShowEntity {
    private int id;
    private String name;
    private String img;
    private Drawable drawable;
    private boolean onMic;
    private int volume;
    private boolean me;
    private boolean isDefault;
    private boolean showLine;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public boolean isOnMic() {
        return onMic;
    }

    public void setOnMic(boolean onMic) {
        this.onMic = onMic;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public boolean isMe() {
        return me;
    }

    public void setMe(boolean me) {
        this.me = me;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public boolean isShowLine() {
        return showLine;
    }

    public void setShowLine(boolean showLine) {
        this.showLine = showLine;
    }

}
