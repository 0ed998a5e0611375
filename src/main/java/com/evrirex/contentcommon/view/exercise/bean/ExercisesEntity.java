package com.evrirex.contentcommon.view.exercise.bean;

import java.io.Serializable;

/**
 * 一道练习
 */
public class ExercisesEntity implements Serializable {
    private String id;
    private String title;
    private String url;
    private boolean click;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }
}
